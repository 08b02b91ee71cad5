/*
 * Click listener that closes its popup; the isShowing check makes a click on an already hidden
 * popup do nothing.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalBasePopupView;

public class PopupDismissClickListener implements View.OnClickListener
{
    final ApprovalBasePopupView popupView;
    
    public PopupDismissClickListener(ApprovalBasePopupView param0)
    {
        this.popupView = param0;
    }

    public void onClick(View paramView)
    {
        if (this.popupView.isShowing())
            this.popupView.dismiss();
    }
}
