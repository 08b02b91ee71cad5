/*
 * Passes each value selected in the picker view to the owning common picker dialog as its selected
 * value; the index is dropped and only the string is kept.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalCommonPickerDialog;
import com.sydatra.widget.DingdongPickerView;

public class CommonPickerSelectListener
	implements DingdongPickerView.onSelectListener
{
	final ApprovalCommonPickerDialog pickerDialog;

	public CommonPickerSelectListener(ApprovalCommonPickerDialog approvalcommonpickerdialog)
	{
		pickerDialog = approvalcommonpickerdialog;
	}

	@Override
	public void onSelect(int i, String s)
	{
		ApprovalCommonPickerDialog.setSelectedValue(pickerDialog, s);
	}
}
