/*
 * Shows the details of an expense approval and forwards decisions on it. showLoadedContent stores
 * the loaded approval as an IApproval<IExpense> in approval2. updateActions reads approval2 to
 * show the formatted total and to feed an ApprovalExpenseDetailItemAdapter with the expense
 * details, and getAccessoryDetails reads it for the attachments. Each action override runs the
 * base behaviour first, then makes one engine call with approval2 and a callback built from this
 * activity. Examples are withdrawApproval on deliver and commentApproval with the reason on
 * refuse.
 */
package com.sydatra.business.approval.activity;

import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.adapter.ApprovalExpenseDetailItemAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessory;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpense;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpenseDetail;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;
import com.sydatra.business.approval.widget.ApprovalListView;

import java.util.List;

import unnamed.ExpenseUrgeCallback;
import unnamed.ExpenseWithdrawCallback;
import unnamed.ExpenseShareCallback;
import unnamed.ExpenseApproveCallback;
import unnamed.ExpenseRejectCallback;
import unnamed.ExpenseTransferCallback;

public class ApprovalExpenseDetailActivity extends ApprovalBaseapproDetailActivity
{
	static final String TAG = "ApprovalExpenseDetailActivity";
	
	private TextView allValueView;
	private ApprovalListView itemListView;
	
	/**
	 * Owned by this activity: it is released when replaced in updateActions and again in
	 * onDestroy.
	 */
	private ApprovalExpenseDetailItemAdapter expenseAdapter;
	
	/**
	 * Typed view of the inherited approval field; it stays null until showLoadedContent runs.
	 */
	protected IApproval<IExpense> approval2;

	@Override
	public void showLoadedContent()
	{
		// Set before the base call because getAccessoryDetails uses approval2 without a null
		// check.
		this.approval2 = (IApproval<IExpense>)this.approval;
		super.showLoadedContent();
	}

	@Override
	protected int getTitleResId()
	{
		return R.string.appro_expense_title;
	}

	@Override
	protected List<IAccessoryDetail> getAccessoryDetails()
	{
		// Null when the approval has no extra data or no accessories; the attachment view still
		// receives the approval.
		List<IAccessoryDetail> list = null;
		IExpense expense = this.approval2.getExtra();
		this.attachmentView.setApproval(this.approval2);
		if(expense != null)
		{
			IAccessory ac = expense.getAccessories();
			if(ac != null)
				list = ac.getDetails();
		}
		return list;
	}

	@Override
	protected void updateActions()
	{
		// Nothing is shown until showLoadedContent has stored the approval and it carries expense
		// data.
		if(this.approval2 == null)
			return;

		IExpense expense = this.approval2.getExtra();
		if(expense == null)
			return;
		
		// The total is shown before the detail list is handled, even when that list turns out to
		// be null.
		String total = ApprovalUtil.formatAmount(expense.getTotal());
		this.allValueView.setText(total);
		
		List<IExpenseDetail> list = expense.getExpenseDetails();
		// The adapter is rebuilt from each non-null list, releasing the previous one. When no list
		// is present, the existing adapter is only refreshed.
		if(list != null)
		{
			if(this.expenseAdapter != null)
				this.expenseAdapter.release();
			this.expenseAdapter = new ApprovalExpenseDetailItemAdapter(this, list);
			this.itemListView.setAdapter(expenseAdapter);
			
			this.expenseAdapter.notifyDataSetChanged();
		}
		else if(this.expenseAdapter != null)
			this.expenseAdapter.notifyDataSetChanged();
	}

	@Override
	protected ApprovalAttachmentRevealItemView createAttachmentView()
	{
		return (ApprovalAttachmentRevealItemView)this.findView(R.id.attachments);
	}

	@Override
	protected void prepareContent()
	{
		setContentView(R.layout.approval_expense_detail_activity);
		
		this.allValueView = (TextView)this.findView(R.id.allvalue);
		this.itemListView = (ApprovalListView)this.findView(R.id.expenseitems);
	}
	

	@Override
	public void reportCommitted(String serialNo)
	{
		super.reportCommitted(serialNo);
		// The urge call runs after the base commit report, with approval2 as loaded.
		engine.processWithResult(approval2, new ExpenseUrgeCallback(this));
	}

	@Override
	protected ApprovalContactRevealItemView createContactView()
	{
		return (ApprovalContactRevealItemView)this.findView(R.id.contactlist);
	}

	@Override
	protected View getActionBarView()
	{
		return this.findViewById(R.id.opbar);
	}

	@Override
	public void onDeliverClicked()
	{
		super.onDeliverClicked();
		engine.withdrawApproval(approval2, new ExpenseWithdrawCallback(this));
	}
	
	@Override
	protected void submitWithSharer(String sharerId, int shareGroupId, String sigData, String shareSigData)
	{
		super.submitWithSharer(sharerId, shareGroupId, sigData, shareSigData);
		// sigData and sharerId must be decimal numbers, or Long.valueOf throws after super has
		// run; shareSigData only reaches the callback.
		engine.operateWithResult(approval2, shareGroupId, Long.valueOf(sigData), Long.valueOf(sharerId), new ExpenseShareCallback(this, sharerId, shareGroupId, sigData, shareSigData));
	}

	@Override
	public void onAgreeClicked()
	{
		super.onAgreeClicked();
		engine.revokeApproval(approval2, new ExpenseApproveCallback(this));
	}

	@Override
	protected void onRefuseRequested(String reason)
	{
		super.onRefuseRequested(reason);
		engine.commentApproval(approval2, reason, new ExpenseRejectCallback(this));
	}
	
	@Override
	protected void submitWithApprover(String approverId, int shareGroupId, String sigData)
	{
		super.submitWithApprover(approverId, shareGroupId, sigData);
		// The same parsing rule applies here: sigData and approverId must be decimal numbers
		// before the transfer call is made.
		engine.operateWithStep(approval2, shareGroupId, Long.valueOf(sigData), Long.valueOf(approverId), new ExpenseTransferCallback(this));
	}
	
	@Override
	protected void onDestroy()
	{
		// The adapter is released before the base teardown; it is null if updateActions never
		// received a detail list.
		if(expenseAdapter != null)
			this.expenseAdapter.release();
		
		super.onDestroy();
	}
}
