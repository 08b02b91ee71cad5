/*
 * Popup menu entry holding the views of one row: container, icon, selection mark and title.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.business.approval.widget.ApprovalPopupView;

public class SessionClassMenuItem extends ApprovalPopupView.MenuItem {
    public View container;
    public ImageView iconView;
    public ImageView selectedMark;
    public TextView titleText;
}
