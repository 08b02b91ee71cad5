package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBaseItemView;

/**
 * Clears the item view's background on every click; the clicked view itself is ignored.
 */
public class ItemViewClickListener implements View.OnClickListener
{
    
    final ApprovalBaseItemView itemView;
    
    public ItemViewClickListener(ApprovalBaseItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v)
    {
        itemView.clearBackground();
    }

}
