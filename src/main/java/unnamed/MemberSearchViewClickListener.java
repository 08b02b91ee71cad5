package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder.OnClickListener;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter;

/**
 * Keeps at most one tracked holder. Clicking a different holder closes the previous holder's
 * slidable layout first.
 */
public class MemberSearchViewClickListener implements OnClickListener {

    final DingdongMemberManagerSearchViewAdapter adapter;

    public MemberSearchViewClickListener(DingdongMemberManagerSearchViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onHolderClick(DingdongMemberManagerAdapterViewHolder holder, int id, int position) {
        if (holder != DingdongMemberManagerSearchViewAdapter.getHolder(adapter)) {
            if (DingdongMemberManagerSearchViewAdapter.getHolder(adapter) != null) {
                DingdongMemberManagerSearchViewAdapter.getHolder(adapter).slidableLayout.close(true);
            }
            DingdongMemberManagerSearchViewAdapter.setHolder(adapter, holder);
        }

        switch (id) {
            // Only id 2131298121 deletes. With no delete listener it falls through and returns.
            case 2131298121:
                if (adapter.deleteListener != null) {
                    adapter.deleteListener.onDeleteClicked(position);
                    return;
                }
            default:
                return;
        }
    }

}
