/*
 * Backs a horizontal row for a submitted approval. Each IMember becomes an approver cell with a
 * head image, display name and state line, plus a marker and possibly a cuiban button when still
 * pending, and arrow cells sit between neighbours. setMembers stores the member list and
 * buildEntries turns it into ContactRevealHorTag entries; refresh rebuilds from the same list.
 * setOwner records the owner's uin and time and whether the signed-in account is that owner, which
 * getView uses for the state text and the cuiban button. Icons and cuiban buttons share one click
 * listener and carry their entry in the view tag.
 */
package com.sydatra.business.approval.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;
import com.sydatra.widget.DingdongHeadImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRevealHorClickListener;
import unnamed.ContactRevealHorTag;

public class ApprovalContactRevealHorListViewAdapter extends DingdongBaseAdapter
{
    // 审批人列表的形式：头像 + 名字 + （图标）||（箭头）
    private List<ContactRevealHorTag> entries = new ArrayList<ContactRevealHorTag>();
    /**
     * The source list, held by reference; refresh and getMemberUins re-read it.
     */
    private List<IMember> members = new ArrayList<IMember>();

    private View.OnClickListener clickListener = new ContactRevealHorClickListener(this);
    private String ownerAccount;
    /**
     * Time shown on the owner's cell in place of that member's operation time.
     */
    private long currentTime;

    static public final int TYPE_APPROVER = 0;
    static public final int TYPE_ARROW = 1;
    static final int TYPE_EXTRA = 2;
    static final String TAG = "ApprovalContactRevealHorListViewAdapter";

    public class Entry {
        int type;  // How it is displayed: as an approver or as an arrow
        public IMember member;

        Entry() {}
    }

    static public interface onItemClickListener
    {
        void onItemClick(IMember item);
        void onItemAction(IMember item);
    }

    private ApprovalBaseActivity activity;
    private onItemClickListener itemClickListener;
    /**
     * Set only in setOwner. It is false until then, so the cuiban button stays hidden.
     */
    private boolean isCurrentUserOwner;

    public onItemClickListener getItemClickListener()
    {
        return itemClickListener;
    }

    public ApprovalContactRevealHorListViewAdapter(ApprovalBaseActivity activity, onItemClickListener onitemClicklistener)
    {
        this.activity = activity;
        itemClickListener = onitemClicklistener;
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }

    @Override
    public Object getItem(int position)
    {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Approver (0) and arrow (1) are the only types; getView returns null for any other.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        ContactRevealHorTag entry = (ContactRevealHorTag)getItem(position);
        return entry.type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View useView = null;
        ViewHolder viewHolder = null;

        int itemViewType = getItemViewType(position);
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            if (itemViewType == TYPE_APPROVER) {
                useView = activity.getLayoutInflater().inflate(R.layout.approval_approver_hor_view_item, null);
                viewHolder.stateView = (TextView)useView.findViewById(R.id.state);
                viewHolder.cuibanButton = (Button)useView.findViewById(R.id.cuiban);
                viewHolder.iconView = (ImageView) useView.findViewById(R.id.icon);
                viewHolder.nameView = (ApprovalDisplayNameView) useView.findViewById(R.id.name);
                // iconwrap is the marker shown for a pending approver in the status switch below.
                viewHolder.iconWrapView = (ImageView) useView.findViewById(R.id.iconwrap);
                viewHolder.iconView.setOnClickListener(clickListener);
                viewHolder.cuibanButton.setOnClickListener(clickListener);
            } else if (TYPE_ARROW == itemViewType) {
                useView = activity.getLayoutInflater().inflate(R.layout.approval_approver_hor_arrow_item, null);
                viewHolder.iconView = (ImageView) useView.findViewById(R.id.icon);
                // The arrow's original drawable is saved at inflation so a recycled arrow can be
                // reset to it before the status check may swap it.
                viewHolder.arrowDrawable = viewHolder.iconView.getDrawable();
            } else {
                return useView;
            }
            useView.setTag(viewHolder);
        }
        else
        {
            useView = convertView;
            viewHolder = (ViewHolder)useView.getTag();
        }

        ContactRevealHorTag entry = (ContactRevealHorTag)getItem(position);
        if (entry == null) {
            return useView;
        }

        if (itemViewType == TYPE_APPROVER) {
            // An approver entry without a member keeps whatever the recycled view last showed.
            if (entry.member == null)
            {
                return useView;
            }

            DingdongHeadImageView headView = (DingdongHeadImageView)viewHolder.iconView;
            headView.setUin(entry.member.getUin());
            viewHolder.nameView.setDisplayName(ApprovalUtil.toTypeCode(entry.member.getUinType()),entry.member.getGroupdisc(),entry.member.getUin(),null,null);
            viewHolder.iconView.setTag(entry);
            viewHolder.cuibanButton.setTag(entry);

            // The state text is the formatted date followed by a label. The owner's cell uses
            // currentTime; other cells use the operation time only when it is non-zero, so a zero
            // time leaves just the label, such as " 通过".
            String state = "";

            if (ownerAccount != null && ownerAccount.equalsIgnoreCase(entry.member.getUin())) {
                state = ApprovalUtil.formatMonthDay(currentTime);
            } else {
                if (0 != entry.member.getOperatTime())
                    state = ApprovalUtil.formatMonthDay(entry.member.getOperatTime());
            }

            // All three views are hidden first so a recycled cell does not keep visibility from
            // the member it showed before. INVISIBLE keeps their layout space.
            viewHolder.stateView.setVisibility(View.INVISIBLE);
            viewHolder.cuibanButton.setVisibility(View.INVISIBLE);
            viewHolder.iconWrapView.setVisibility(View.INVISIBLE);

            // User type 0 gets " 发起". For type 1, status 0 shows the marker and either the cuiban
            // button when the signed-in user is the owner or " 审批中"; statuses 3, 1 and 2 get their
            // labels; 4 and any other status show no state. Other user types show nothing.
            switch (entry.member.getUserType()) {
                case 0: // 发起人
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    viewHolder.stateView.setText(state + " 发起");
                    break;
                case 1: // 审批人
                    if (0 == entry.member.getStatus()) {
                        viewHolder.iconWrapView.setVisibility(View.VISIBLE);
                        if (isCurrentUserOwner) {
                            viewHolder.cuibanButton.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.stateView.setVisibility(View.VISIBLE);
                            viewHolder.stateView.setText(" 审批中");
                        }
                    } else if (3 == entry.member.getStatus()) {
                        // 已转交
                        viewHolder.stateView.setVisibility(View.VISIBLE);
                        viewHolder.stateView.setText(state + " 已转交");
                    } else if (1 == entry.member.getStatus()) {
                        viewHolder.stateView.setVisibility(View.VISIBLE);
                        viewHolder.stateView.setText(state + " 通过");
                    } else if (2 == entry.member.getStatus()) {
                        viewHolder.stateView.setVisibility(View.VISIBLE);
                        viewHolder.stateView.setText(state + " 驳回");
                    } else if (4 == entry.member.getStatus()) {
                    }
                    break;
                default:
                    break;
            }
        } else {
            // An arrow's look depends on the entry just before it, which buildEntries makes the
            // approver on its left. If that member's status is 1, 2 or 3, or its user type is 0,
            // the arrow uses approval_jiantou_2; otherwise it keeps the saved drawable.
            if (TYPE_ARROW == itemViewType && position >= 1) {
                viewHolder.iconView.setImageDrawable(viewHolder.arrowDrawable);
                ContactRevealHorTag oldEntry = (ContactRevealHorTag)getItem(position - 1);
                if (oldEntry != null && oldEntry.member != null) {
                    if (1 == oldEntry.member.getStatus() || 3 == oldEntry.member.getStatus() || 2 == oldEntry.member.getStatus()) {
                        viewHolder.iconView.setImageResource(R.drawable.approval_jiantou_2);
                    } else if (oldEntry.member.getUserType() == 0){
                        viewHolder.iconView.setImageResource(R.drawable.approval_jiantou_2);
                    }
                }
            }
        }

        return useView;
    }

    public void setMembers(List<IMember> members)
    {
        // A null argument clears the entries but keeps the old members, so getMemberUins and
        // refresh still use the previous list.
        if(members != null) {
            this.members = members;
            buildEntries();
        } else {
            this.entries.clear();
        }

        this.notifyDataSetChanged();
    }

    /**
     * Members [P, A, B] build [P, →, A, →, B]. Each member adds an approver entry and an arrow,
     * and the final arrow is then removed so none trails. An empty list leaves lastEntry null and
     * the entries empty.
     */
    private void buildEntries() {
        this.entries.clear();

        ContactRevealHorTag lastEntry = null;
        for(IMember member : members) {
            ContactRevealHorTag entry = new ContactRevealHorTag(this);
            entry.type = TYPE_APPROVER;
            entry.member = member;

            lastEntry = new ContactRevealHorTag(this);
            lastEntry.type = TYPE_ARROW;

            entries.add(entry);
            entries.add(lastEntry);
        }
        if (lastEntry != null) {
            entries.remove(lastEntry);
        }
    }

    /**
     * Rebuilds the entries from the same member list, for example after member objects have
     * changed state.
     */
    public void refresh() {
        buildEntries();
        notifyDataSetChanged();
    }

    public ArrayList<String> getMemberUins()
    {
        ArrayList<String> uins = new ArrayList<String>();
        for (IMember member : members)
        {
            uins.add(member.getUin());
        }
        return uins;
    }

    /**
     * The owner check ignores case. A null signed-in account means not the owner. The redraw
     * updates the state text and cuiban visibility.
     */
    public void setOwner(String owner, long currentTime) {
        // Set the owner account and the time shown for the owner
        this.ownerAccount = owner;
        this.currentTime = currentTime;

        String currentAccount = activity.getAppInterface().getAccount();
        if (currentAccount == null || !currentAccount.equalsIgnoreCase(this.ownerAccount)) {
            isCurrentUserOwner = false;
        } else {
            isCurrentUserOwner = true;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public void release()
    {
        activity = null;
    }

    class ViewHolder
    {
        public ImageView iconView;
        public TextView stateView;
        public Button cuibanButton;
        public ApprovalDisplayNameView nameView;
        public ImageView iconWrapView;
        public Drawable arrowDrawable;
    }
}
