/*
 * Delete callback for search results. It takes the item at the position in the search adapter,
 * removes it from both the search adapter and the main member adapter, and records it in the
 * activity's deleted members. As a result, the deletion also shows in the full list.
 */
package unnamed;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter.OnDeleteBtnClickListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 删除条目点击侦听器
 */
public class MemberSearchDeleteClickListener implements OnDeleteBtnClickListener {

    final DingdongMemberManagerListActivity activity;

    public MemberSearchDeleteClickListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(int position) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSCOQVF/rCuxifikj8RjKKfzMATyBnTFkGXLlI5e11AxGyPYl75t5huPxcBdJrk5l083pPQlANlvQw==");
        DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem) activity.searchAdapter.getItem(position);
        // Null items are skipped and never added to deletedMembers.
        if (item != null) {
            activity.searchAdapter.removeItem(item);
            // Removal from the main adapter goes by the item object, not by position, because a
            // position in the filtered results differs from that item's position in the full list.
            activity.memberAdapter.removeItem(item);
            activity.deletedMembers.add(item);
        }
    }

}
