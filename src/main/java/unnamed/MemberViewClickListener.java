package unnamed;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder.OnClickListener;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter;

/**
 * Tracks a single open holder, closing the earlier one when another holder is clicked.
 */
public class MemberViewClickListener implements OnClickListener {

    final DingdongMemberManagerViewAdapter adapter;

    public MemberViewClickListener(DingdongMemberManagerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onHolderClick(DingdongMemberManagerAdapterViewHolder holder, int val, int position) {
        if (holder != DingdongMemberManagerViewAdapter.getHolder(adapter)) {
            if ( DingdongMemberManagerViewAdapter.getHolder(adapter) != null) {
                 DingdongMemberManagerViewAdapter.getHolder(adapter).slidableLayout.close(true);
            }
            DingdongMemberManagerViewAdapter.setHolder(adapter, holder);
        }

        switch (val) {
            // Only id 2131298121 reaches the delete listener, and only when one is set.
            case 2131298121:
                if (adapter.deleteListener != null) {
                    adapter.deleteListener.onDeleteClicked(position);
                    return;
                }
        }
    }

}
