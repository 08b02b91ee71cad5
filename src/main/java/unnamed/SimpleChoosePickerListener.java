/*
 * Receives a pick from the common picker dialog, storing the picked index as the view's
 * selectedIndex before applyValue writes the picked string into the simple choose item view.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalBasePickerDialog;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

class SimpleChoosePickerListener
	implements ApprovalBasePickerDialog.OnPickListener
{
	final SimpleChooseClickListener parent;

	SimpleChoosePickerListener(SimpleChooseClickListener simplechooseclicklistener)
	{
		parent = simplechooseclicklistener;
	}

	@Override
	public void onPick(int i, String s)
	{
		parent.chooseItemView.selectedIndex = i;
		ApprovalSimpleChooseItemView.applyValue(parent.chooseItemView, s);
	}
}
