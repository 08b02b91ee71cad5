/*
 * Re-evaluates the submit button on each change to the leave reason text and records a click
 * report when the field is cleared.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class HolidayReasonListener implements ApprovalTextEditItemView.onValueChangedListener {

    final ApprovalHolidayActivity activity;

    public HolidayReasonListener(ApprovalHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String s) {
        activity.updateSubmitButton();
    }

    @Override
    public void onValueCleared() {
        ApprovalUtil.reportClick("0X80062E4");
    }
}
