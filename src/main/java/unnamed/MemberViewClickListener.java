/*
 * Row action handler for the main member list, following the same steps as the search list
 * handler. It closes the previously selected row's slidable layout when another row reports an
 * action and records the new holder. Only the delete text id reaches the adapter's delete
 * listener.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder.OnClickListener;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter;

public class MemberViewClickListener implements OnClickListener {

    final DingdongMemberManagerViewAdapter adapter;

    public MemberViewClickListener(DingdongMemberManagerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemAction(DingdongMemberManagerAdapterViewHolder holder, int val, int position) {
        if (holder != DingdongMemberManagerViewAdapter.getSelectedHolder(adapter)) {
            if ( DingdongMemberManagerViewAdapter.getSelectedHolder(adapter) != null) {
                 DingdongMemberManagerViewAdapter.getSelectedHolder(adapter).slidableLayout.close(true);
            }
            // The new holder is recorded even when the action is not a delete, so the next action
            // from another row closes this one.
            DingdongMemberManagerViewAdapter.setSelectedHolder(adapter, holder);
        }

        switch (val) {
            // Only id R.id.dingdong_member_manager_delete_text reaches the delete listener, and only when one is set.
            case R.id.dingdong_member_manager_delete_text:
                if (adapter.deleteListener != null) {
                    adapter.deleteListener.onDeleteClick(position);
                    return;
                }
        }
    }

}
