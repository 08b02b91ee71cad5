/*
 * Click handler for the controls in a member row. First, if the holder has an action listener, it
 * forwards the clicked view's id and the row position to it. Then it opens or closes the row's
 * slidable layout depending on which control was clicked.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;

public class MemberActionClickListener implements View.OnClickListener {

    final DingdongMemberManagerAdapterViewHolder holder;

    public MemberActionClickListener(DingdongMemberManagerAdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The forwarded id is what the adapter action listeners switch on to decide whether a
        // delete happens.
        int id = view.getId();
        if (DingdongMemberManagerAdapterViewHolder.getListener(holder) != null) {
            DingdongMemberManagerAdapterViewHolder.getListener(holder).onItemAction(holder, id, holder.position);
        }


        // Id R.id.dingdong_member_manager_delete_image opens the slidable layout; every other id closes it.
        switch (id) {
            case R.id.dingdong_member_manager_delete_image:
                holder.slidableLayout.open(true);
                break;
            default:
                holder.slidableLayout.close(true);
                break;
        }
    }

}
