/*
 * Click handler for member grid cells. It passes the cell's tagged item to the adapter's item
 * click listener and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.adapter.DingdongMemberGridViewAdapter.Item;

public class MemberGridItemClickListener implements View.OnClickListener {

    final DingdongMemberGridViewAdapter adapter;

    public MemberGridItemClickListener(DingdongMemberGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (DingdongMemberGridViewAdapter.getItemClickListener(adapter) != null) {
            // The view's tag must hold an Item; otherwise this cast throws ClassCastException.
            DingdongMemberGridViewAdapter.getItemClickListener(this.adapter).onItemClick((Item) view.getTag());
        }
    }

}
