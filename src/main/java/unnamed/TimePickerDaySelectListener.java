/*
 * Picker callback for the day column: it stores the picked label as the dialog's selected day,
 * then logs the value read back from the dialog.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerDaySelectListener implements DingdongPickerView.onSelectListener {
    
    final ApprovalTimePickerDialog timePickerDialog;
    
    public TimePickerDaySelectListener(ApprovalTimePickerDialog dialog){
        this.timePickerDialog = dialog;
    }
    
    public void onSelect(int paramInt, String paramString){
        ApprovalTimePickerDialog.setSelectedDay(timePickerDialog, paramString);
        // The log reads through getSelectedDay, so it shows what the dialog actually holds.
        ApprovalUtil.log("ApprovalTimePickerDialog", 0, "kmorgan onSelect mSelectedRiItemData:" + ApprovalTimePickerDialog.getSelectedDay(timePickerDialog));
    }

}
