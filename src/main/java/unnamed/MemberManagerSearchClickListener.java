/*
 * Applies the full member list's row handling to the search results adapter. A different acting
 * row closes the previously selected one and becomes selected, and action id 2131364036 goes to
 * the adapter's delete listener with the row position.
 */
package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter;

public class MemberManagerSearchClickListener implements DingdongMemberManagerAdapterViewHolder.OnClickListener {
    final DingdongMemberManagerSearchViewAdapter adapter;

    public MemberManagerSearchClickListener(DingdongMemberManagerSearchViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemAction(DingdongMemberManagerAdapterViewHolder holder, int actionId, int position) {
        if (holder != DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter)) {
            if (DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter) != null) {
                DingdongMemberManagerSearchViewAdapter.getSelectedHolder(adapter).slidableLayout.close(true);
            }
            DingdongMemberManagerSearchViewAdapter.setSelectedHolder(adapter, holder);
        }

        // 处理事件
        if (2131364036 == actionId && adapter.deleteListener != null) {
            adapter.deleteListener.onDeleteClick(position);
        }
    }
}
