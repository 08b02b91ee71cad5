/*
 * Click handler that adds an expense line on the expense form. It refuses when the count is over
 * the limit, and when editing is not allowed, for example during a submit, it shows a throttled
 * toast. Otherwise it reports a click, appends an item and re-checks the submit button.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.util.DingdongHelper;

public class ExpenseAddItemClickListener implements View.OnClickListener {
	final ApprovalExpenseActivity activity;
	
	public ExpenseAddItemClickListener(ApprovalExpenseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.expenseCount > 10) {
			DingdongHelper.showToastText("最多只能添加10个报销明细", 0);
		} else if (!this.activity.editAllowed) {
			Resources res = this.activity.getResources();
			String errmsg = res.getString(R.string.approval_notallow_edit_commiting);
			long currTime = System.currentTimeMillis();
			// Throttles the toast to one per 1500 ms: with lastSubmit at t, a tap at t+1000 shows
			// nothing and a tap at t+1600 shows the toast and moves lastSubmit.
			if (currTime - this.activity.lastSubmit > 1500) {
				this.activity.lastSubmit = currTime;
				DingdongHelper.showToastText(errmsg, 0);
			}
		} else {
			ApprovalUtil.reportClick("0X80062EA");
			// The submit button is re-checked after the new item exists.
			ApprovalExpenseActivity.appendExpenseItem(this.activity);
			this.activity.updateSubmitButton();
		}
	}
}
