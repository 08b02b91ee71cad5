/*
 * Picker callback that passes the picked label to the time picker dialog as its am/pm selection;
 * the position index is ignored.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerHourSelectListener implements DingdongPickerView.onSelectListener {
    
    final ApprovalTimePickerDialog timePickerDialog;
    
    public TimePickerHourSelectListener(ApprovalTimePickerDialog dialog){
        this.timePickerDialog = dialog;
    }
    
    public void onSelect(int paramInt, String paramString)
    {
        ApprovalTimePickerDialog.setSelectedAmPm(timePickerDialog, paramString);
    }
}
