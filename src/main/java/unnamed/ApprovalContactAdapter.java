/*
 * Adapter that lists the activity's selected contacts. It reads that list through
 * ApprovalContactManagerActivity.getSelectedContacts on every call and keeps no copy of its own,
 * so the count, items and rows follow the activity's current list. getView reuses rows through a
 * holder kept in each view's tag. removeContact edits the same shared list, then calls
 * notifyDataSetChanged so the list view asks for getCount and getView again. Every method except
 * the constructor first writes a log entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalContactAdapter extends DingdongBaseAdapter {
    /**
     * Owning activity; it supplies the contact list, the layout inflater and the context handed to
     * each row holder.
     */
    final ApprovalContactManagerActivity contactManagerActivity;

    public ApprovalContactAdapter(ApprovalContactManagerActivity activity) {
        super();
        this.contactManagerActivity = activity;
    }

    @Override
    public int getCount() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE36IZBpGnmMoBwsG/YWV10k");
        // The row count is the current size of the activity's list. If that list changes without
        // notifyDataSetChanged, the view stays out of step with it.
        return ApprovalContactManagerActivity.getSelectedContacts(this.contactManagerActivity).size();
    }

    @Override
    public Object getItem(int position) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE2WF5/9qwcBxcP+sF54ZEwg");
        // The position indexes straight into the shared list, so a position taken from getCount
        // stays in range only while the list is unchanged between the two calls.
        return ApprovalContactManagerActivity.getSelectedContacts(this.contactManagerActivity).get(position);
    }

    @Override
    public long getItemId(int position) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE2WF5/9qwcBxenVL5l232vy");
        // The position doubles as the id, so after a removal the ids of all later rows shift down
        // by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE11P8SPNv4gUdkniTe44RMUVb0VIH4DtDVyDeLYpSdp+Q==");
        ApprovalContactViewHolder holder;
        ApprovalContactChooseItemView.Contact contact;
        View itemView = convertView;
        // A null convertView means no recycled row is available, so a new row is inflated and
        // given a holder with its own click listener. Otherwise the holder stored in the tag is
        // reused, so each row gets its holder and listener only once.
        if(itemView == null) {
            itemView = this.contactManagerActivity.getLayoutInflater().inflate(2130903308, null);
            holder = new ApprovalContactViewHolder(this.contactManagerActivity, itemView, new ContactManagerClickListener(this.contactManagerActivity));
            itemView.setTag(holder);
        }
        else {
            holder = (ApprovalContactViewHolder)itemView.getTag();
        }

        // The position is set on every bind, because a recycled holder may have served a different
        // row before.
        holder.setPosition(position);
        contact = (ApprovalContactChooseItemView.Contact)this.getItem(position);
        // 8 is View.GONE and 0 is View.VISIBLE. The header is hidden on every row, and a null
        // entry hides the whole slidable part instead of showing blank text.
        holder.headerText.setVisibility(8);
        if(contact != null) {
            holder.slidableLayout.setVisibility(0);
            holder.nameText.setText(contact.nickname);
            holder.headImage.setUin(contact.uin);
        }
        else {
            holder.slidableLayout.setVisibility(8);
        }

        return itemView;
    }

    @Override
    public void release() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE3kgNCfZSuw3sxRscquykUN");
    }

    @Override
    public int getViewTypeCount() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE11P8SPNv4gUXXg7rSkI7n2HCwb9hZXXSQ=");
        // getView inflates a single layout for every row, so one view type lets the list recycle
        // any row for any position.
        return 1;
    }

    public void removeContact(ApprovalContactChooseItemView.Contact contact) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc6yHceTaPJJGKQUrat3AqXYRSNcBL4TCE3zIH9748RhbLSaIXknkQJrMFFlBG2QMvI=");
        // A null list is skipped. Otherwise the contact is removed by equals and the view is told
        // to rebind; if the contact is not in the list, nothing is removed but the view is still
        // refreshed.
        if(ApprovalContactManagerActivity.getSelectedContacts(this.contactManagerActivity) != null) {
            ApprovalContactManagerActivity.getSelectedContacts(this.contactManagerActivity).remove(contact);
            this.notifyDataSetChanged();
        }
    }
}
