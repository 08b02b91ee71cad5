/*
 * Stores the picked month text on the time picker dialog and then rebuilds its day list.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class TimePickerMonthListener implements DingdongPickerView.onSelectListener {

	final ApprovalTimePickerDialog dialog;

	public TimePickerMonthListener(ApprovalTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSelect(int index, String text) {
		ApprovalTimePickerDialog.setSelectedMonth(dialog, text);
		// Runs after the month is stored, so the rebuilt days follow the new month.
		ApprovalTimePickerDialog.refreshDays(dialog);
	}
}
