/*
 * Forwards a click on a member grid cell to the adapter's item click listener, passing the item
 * stored in the view's tag. The tag must hold a DingdongMemberGridViewAdapter.Item or the cast
 * throws; with no listener set, the click is ignored.
 */
package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongMemberGridViewAdapter;

public class MemberGridClickListener implements View.OnClickListener {
    final DingdongMemberGridViewAdapter adapter;

    public MemberGridClickListener(DingdongMemberGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (DingdongMemberGridViewAdapter.getItemClickListener(adapter) != null) {
            DingdongMemberGridViewAdapter.getItemClickListener(adapter).onItemClick((DingdongMemberGridViewAdapter.Item)v.getTag());
        }
    }
}
