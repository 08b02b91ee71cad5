/*
 * Receives a pick from the time picker dialog and, like the common picker's listener, stores the
 * index in selectedIndex before passing the string to applyValue on the simple choose item view.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalBasePickerDialog;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

class SimpleChooseTimePickListener
	implements ApprovalBasePickerDialog.OnPickListener
{
	final SimpleChooseClickListener parent;

	SimpleChooseTimePickListener(SimpleChooseClickListener simplechooseclicklistener)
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
