package unnamed;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter;

public class MemberListDeleteClickListener implements DingdongMemberManagerViewAdapter.OnDeleteBtnClickListener {
    final DingdongMemberManagerListActivity activity;

    public MemberListDeleteClickListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    /**
     * index refers to memberAdapter. An index whose item is null is ignored; otherwise the item
     * leaves the list and joins deletedMembers.
     */
    @Override
    public void onDeleteClick(int index) {
        DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem)activity.memberAdapter.getItem(index);
        if (null == item) {
            return;
        }

        // 移出列表并加入选中项
        activity.memberAdapter.removeItem(item);
        activity.deletedMembers.add(item);
    }
}
