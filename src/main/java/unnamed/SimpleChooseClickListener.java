/*
 * Opens a picker for a simple choose item view when the view is editable. Value types 1 and 5 get
 * ApprovalTimePickerDialog, and every other type gets ApprovalCommonPickerDialog filled from a
 * fixed name table. Both are preselected from the current value text and given a pick listener
 * that writes the choice back into the view.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.widget.ApprovalCommonPickerDialog;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class SimpleChooseClickListener
	implements View.OnClickListener
{
	final ApprovalSimpleChooseItemView chooseItemView;

	public SimpleChooseClickListener(ApprovalSimpleChooseItemView approvalsimplechooseitemview)
	{
		chooseItemView = approvalsimplechooseitemview;
	}

	@Override
	public void onClick(View view)
	{
		if (!chooseItemView.checkEditable())
		{
			return;
		}
		// Types 1 and 5 take the time picker in the else branch.
		if (chooseItemView.valueType != 1 && 5 != chooseItemView.valueType)
		{
			List<String> arraylist = new ArrayList<String>();
			// Type 2 lists leave type names, 3 lists am/pm names and 4 lists expense type names;
			// any other type opens the common picker with an empty list.
			if (2 == chooseItemView.valueType)
			{
				for (int k = 0; k < ApprovalDefine.leaveTypeNames.length; k++)
				{
					arraylist.add(ApprovalDefine.leaveTypeNames[k]);
				}

			}
			else if (3 == chooseItemView.valueType)
			{
				for (int l = 0; l < ApprovalDefine.amPmNames.length; l++)
				{
					arraylist.add(ApprovalDefine.amPmNames[l]);
				}

			}
			else
			if (4 == chooseItemView.valueType)
			{
				int i1 = 0;
				while (i1 < ApprovalDefine.expenseTypeNames.length)
				{
					arraylist.add(ApprovalDefine.expenseTypeNames[i1]);
					i1++;
				}
			}
			ApprovalCommonPickerDialog approvalcommonpickerdialog = new ApprovalCommonPickerDialog(chooseItemView.activity, 2131493069, arraylist, chooseItemView.valueText.getText().toString());
			approvalcommonpickerdialog.setOnPickListener(new SimpleChoosePickerListener(this));
			approvalcommonpickerdialog.show();
		} else
		{
			// The last argument is true only for type 5 and false for type 1.
			ApprovalTimePickerDialog approvaltimepickerdialog = new ApprovalTimePickerDialog(chooseItemView.activity, 2131493069, chooseItemView.valueText.getText().toString(), 5 == chooseItemView.valueType);
			approvaltimepickerdialog.setOnPickListener(new SimpleChooseTimePickListener(this));
			approvaltimepickerdialog.show();
		}
	}
}
