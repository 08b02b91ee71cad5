/*
 * Stores the picked year text on the time picker dialog and then rebuilds its day list.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerYearListener implements DingdongPickerView.onSelectListener {

	final ApprovalTimePickerDialog dialog;

	public TimePickerYearListener(ApprovalTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSelect(int index, String text) {
		ApprovalTimePickerDialog.setSelectedYear(dialog, text);
		// Runs after the year is stored, so the rebuilt days follow the new year.
		ApprovalTimePickerDialog.refreshDays(dialog);
	}
}
