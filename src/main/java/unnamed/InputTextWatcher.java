/*
 * Keeps the schedule screen's save button enabled only while the title field holds some
 * non-whitespace text. The before-change and on-change callbacks only log. The decision is made in
 * afterTextChanged, which reads the title field itself rather than the Editable it is given.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class InputTextWatcher implements TextWatcher {
    final NewScheduleActivity activity;

    public InputTextWatcher(NewScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6c8+yRWZ5Z89nejv8nECl2XhkSfjh6XFR7ORw2ZJ5K0MxPxYLjrLS0YWGts3S3B41crNv4cEq14uN6T0JQDZb0M=");
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6c8+yRWZ5Z89nejv8nECl2UIFEGavRhB2sj997OJpzFhQ5g9aWrm387++XfDyVEODHg37MEFdF+I");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6c8+yRWZ5Z89nejv8nECl2VwSq+vymZhiWYP5U5gOUBd3qHoblvfg8OXoeisgJhWIA==");
        // Trimming makes a title of only spaces count as empty: "   " disables saving, while " a "
        // enables it.
        String title = NewScheduleActivity.getTitleEdit(activity).getText().toString().trim();
        if (title.length() == 0) {
            NewScheduleActivity.getSaveButton(this.activity).setEnabled(false);
        } else {
            NewScheduleActivity.getSaveButton(this.activity).setEnabled(true);
        }
    }
}
