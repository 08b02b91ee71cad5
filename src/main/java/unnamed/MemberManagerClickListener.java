/*
 * Tracks one selected row in the member manager list. A different acting row closes the previously
 * selected row's slidable layout and becomes the selected row, and delete actions go to the
 * adapter's delete listener.
 */
package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter;

public class MemberManagerClickListener implements DingdongMemberManagerAdapterViewHolder.OnClickListener {
    final DingdongMemberManagerViewAdapter adapter;

    public MemberManagerClickListener(DingdongMemberManagerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemAction(DingdongMemberManagerAdapterViewHolder holder, int actionId, int position) {
        // A repeated action on the already selected holder skips this step, so that row is not
        // closed here.
        if (holder != DingdongMemberManagerViewAdapter.getSelectedHolder(adapter)) {
            if (DingdongMemberManagerViewAdapter.getSelectedHolder(adapter) != null) {
                DingdongMemberManagerViewAdapter.getSelectedHolder(adapter).slidableLayout.close(true);
            }
            DingdongMemberManagerViewAdapter.setSelectedHolder(adapter, holder);
        }

        // 处理事件
        if (2131364036 == actionId && adapter.deleteListener != null) {
            adapter.deleteListener.onDeleteClick(position);
        }
    }
}
