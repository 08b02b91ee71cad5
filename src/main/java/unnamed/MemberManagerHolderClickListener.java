/*
 * Click listener on a member row's views. It reports the clicked view's id and the row position to
 * the holder's listener, then opens the slidable layout for id 2131364034 and closes it for any
 * other id.
 */
package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;

public class MemberManagerHolderClickListener implements View.OnClickListener {
    final DingdongMemberManagerAdapterViewHolder holder;

    public MemberManagerHolderClickListener(DingdongMemberManagerAdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int actionId = v.getId();

        // The listener runs first, so it sees the layout before this click opens or closes it.
        if (DingdongMemberManagerAdapterViewHolder.getListener(holder) != null) {
            DingdongMemberManagerAdapterViewHolder.getListener(holder).onItemAction(holder, actionId, holder.position);
        }

        switch (actionId) {
            case 2131364034: {
                holder.slidableLayout.open(true);
                break;
            }
            default: {
                holder.slidableLayout.close(true);
                break;
            }
        }
    }
}
