/*
 * Row action handler for the search result list. When a different row reports an action, it closes
 * the slidable layout of the previously selected row, if any, and records the new holder as
 * selected. Then, only for the delete text id, it hands the position to the adapter's delete
 * listener.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder.OnClickListener;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter;

public class MemberSearchViewClickListener implements OnClickListener {

    final DingdongMemberManagerSearchViewAdapter adapter;

    public MemberSearchViewClickListener(DingdongMemberManagerSearchViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemAction(DingdongMemberManagerAdapterViewHolder holder, int id, int position) {
        // An action on the row that is already selected skips the close, so its layout stays as
        // the row's own click handling left it.
        if (holder != DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter)) {
            if (DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter) != null) {
                DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter).slidableLayout.close(true);
            }
            DingdongMemberManagerSearchViewAdapter.setSelectedHolder(adapter, holder);
        }

        switch (id) {
            // Only id R.id.dingdong_member_manager_delete_text deletes. With no delete listener it falls through and returns.
            case R.id.dingdong_member_manager_delete_text:
                if (adapter.deleteListener != null) {
                    adapter.deleteListener.onDeleteClick(position);
                    return;
                }
            default:
                return;
        }
    }

}
