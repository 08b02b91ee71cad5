/*
 * Delete callback for the main member list. It finds the item at the given position in the
 * activity's member adapter, removes it from that adapter and appends it to the activity's deleted
 * members collection.
 */
package unnamed;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter.OnDeleteBtnClickListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 会员删除点击侦听器
 */
public class MemberDeleteClickListener implements OnDeleteBtnClickListener {

    /**
     * Removes the item from the main list and records it in deletedMembers.
     */
    final DingdongMemberManagerListActivity activity;

    public MemberDeleteClickListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(int position) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSCOQVF/rCuxidnmgFSmX0WHqNw8IOgv1jD4bqEu9XSzqD46vBcORxAzw/6wXnhkTCA=");
        // The item is looked up before removal because, once it is removed, the position no longer
        // points at it.
        DingdongMemberManagerAdapterItem item = (DingdongMemberManagerAdapterItem) activity.memberAdapter.getItem(position);
        // If the adapter yields null for this position, nothing is removed or recorded.
        if (item != null) {
            activity.memberAdapter.removeItem(item);
            activity.deletedMembers.add(item);
        }
    }

}
