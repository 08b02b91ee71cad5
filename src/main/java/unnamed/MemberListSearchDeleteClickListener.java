package unnamed;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter;

public class MemberListSearchDeleteClickListener implements DingdongMemberManagerSearchViewAdapter.OnDeleteBtnClickListener {
    final DingdongMemberManagerListActivity activity;

    public MemberListSearchDeleteClickListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    /**
     * index refers to searchAdapter. The item is removed from both adapters so the full list stops
     * showing it too, then added to deletedMembers.
     */
    @Override
    public void onDeleteClick(int index) {
        DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem)activity.searchAdapter.getItem(index);
        if (null == item) {
            return;
        }

        activity.searchAdapter.removeItem(item);
        activity.memberAdapter.removeItem(item);
        activity.deletedMembers.add(item);
    }
}
