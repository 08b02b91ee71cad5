package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBaseItemView;

/**
 * Forwards every click to handleClick on the item view; the clicked view itself is ignored.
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
