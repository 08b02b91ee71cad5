/*
 * Stores the picked text on the time picker dialog as its selected day and logs the value read
 * back from the dialog.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerRiItemListener implements DingdongPickerView.onSelectListener {

	final ApprovalTimePickerDialog dialog;

	public TimePickerRiItemListener(ApprovalTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSelect(int index, String text) {
		ApprovalTimePickerDialog.setSelectedDay(dialog, text);
		// Reads the day back through getSelectedDay, so the log shows what the dialog now holds.
		ApprovalUtil.log("ApprovalTimePickerDialog", 0,
				"jdoe onSelect mSelectedRiItemData:"
						+ ApprovalTimePickerDialog.getSelectedDay(dialog));
	}
}
