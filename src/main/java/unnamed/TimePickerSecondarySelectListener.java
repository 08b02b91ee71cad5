/*
 * Picker callback that stores the picked label as the dialog's month, then calls refreshDays, so
 * the refresh runs after the month is set; the index is unused.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerSecondarySelectListener implements DingdongPickerView.onSelectListener {
    
    final ApprovalTimePickerDialog timePickerDialog;
    
    public TimePickerSecondarySelectListener(ApprovalTimePickerDialog dialog){
        this.timePickerDialog = dialog;
    }
    
    public void onSelect(int paramInt, String paramString){
        ApprovalTimePickerDialog.setSelectedMonth(timePickerDialog, paramString);
        ApprovalTimePickerDialog.refreshDays(timePickerDialog);
    }

}
