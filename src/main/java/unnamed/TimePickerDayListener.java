/*
 * Stores the picked text on the time picker dialog as its am/pm value through setSelectedAmPm,
 * ignoring the index.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerDayListener implements DingdongPickerView.onSelectListener {

	final ApprovalTimePickerDialog dialog;

	public TimePickerDayListener(ApprovalTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSelect(int index, String text) {
		// Unlike the month and year listeners, it does not refresh the days.
		ApprovalTimePickerDialog.setSelectedAmPm(dialog, text);
	}
}
