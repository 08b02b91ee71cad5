/*
 * Contact chooser listener that re-evaluates the activity's submit button whenever the chosen
 * count changes; the new size itself is not passed on.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;

public class ApprovalItemClickListener implements ApprovalContactChooseItemView.ItemListener {
    final ApprovalBaseapproActivity activity;

    public ApprovalItemClickListener(ApprovalBaseapproActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int size) {
        this.activity.updateSubmitButton();
    }
}
