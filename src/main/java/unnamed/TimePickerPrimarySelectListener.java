/*
 * Picker callback that stores the picked label as the dialog's year, then calls refreshDays, so
 * the refresh runs after the year is set; the index is unused.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerPrimarySelectListener implements DingdongPickerView.onSelectListener {
    
    final ApprovalTimePickerDialog timePickerDialog;
    
    public TimePickerPrimarySelectListener(ApprovalTimePickerDialog dialog){
        this.timePickerDialog = dialog;
    }
    
    public void onSelect(int paramInt, String paramString)
    {
        ApprovalTimePickerDialog.setSelectedYear(timePickerDialog, paramString);
        ApprovalTimePickerDialog.refreshDays(timePickerDialog);
    }
}
