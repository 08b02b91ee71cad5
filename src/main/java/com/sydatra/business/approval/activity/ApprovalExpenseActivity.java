/*
 * Builds an expense approval from up to ten fixed entry blocks in the layout. Each block is
 * wrapped by an ExpenseItem whose active flag sets its visibility and moves the shared
 * expenseCount. Active entries form a run from slot 0: addExpenseItem grows it, and
 * shiftItemsAndHide closes it up after a removal. Listener classes get this activity or an item
 * and reach the private helpers through the three static methods. onSubmit turns the active
 * entries into expense details with a total, title and summary, adds members and attachments, and
 * sends the result to the engine.
 */
package com.sydatra.business.approval.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpense;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpenseDetail;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.widget.BounceScrollView;

import unnamed.ExpenseAddItemClickListener;
import unnamed.ExpenseSubmitCallback;
import unnamed.ExpenseItemTextListener;
import unnamed.ExpenseItemEditListener;
import unnamed.ExpenseItemClickListener;

public class ApprovalExpenseActivity extends ApprovalBaseapproActivity
{
	static final String		TAG6			= "ApprovalCommonActivity";
	
	/**
	 * Number of ExpenseItem slots; it matches the ten item views bound in initExpenseItems.
	 */
	static final int		MAX_ITEMS		= 10;
	
	public long approvalId;
	
	BounceScrollView scrollView;
	
	TextView addButton;
	TextView allButton;
	
	public ExpenseItem[] expenseItems = new ExpenseItem[MAX_ITEMS];
	//可见项的数量
	public int expenseCount = MAX_ITEMS;
	
	/**
	 * Both flags mirror the last argument passed to setEditable.
	 */
	boolean editable = true;
	public boolean editAllowed = true;
	public long lastSubmit;
	
	/**
	 * Static entry points for the listener classes, which cannot call the private helpers
	 * directly.
	 */
	public static void refreshTotal(ApprovalExpenseActivity activity)
	{
		activity.computeTotal();
	}
	
	public static void removeExpenseItem(ApprovalExpenseActivity activity, int index)
	{
		activity.shiftItemsAndHide(index);
	}
	
	public static void appendExpenseItem(ApprovalExpenseActivity activity)
	{
		activity.addExpenseItem();
	}
	
	@Override
	public void onDataChanged(boolean isInited)
	{
		// The scroll view's bottom margin is 0 once isInited is true, and 64 times getScale()
		// otherwise, e.g. 128 pixels at a scale of 2.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.scrollView.getLayoutParams();
		if(isInited)
			lp.bottomMargin = 0;
		else
			lp.bottomMargin = (int)(64 * this.getScale());
		this.scrollView.setLayoutParams(lp);
		this.scrollView.invalidate();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setTitle(R.string.appro_expense_title);
	}
	
	@Override
	protected void initLayout()
	{
		setContentView(R.layout.approval_expense_activity);
		
		this.scrollView = (BounceScrollView)findView(R.id.bsv_content);
		
		// Items are bound before allButton is looked up, so a computeTotal call made during
		// binding finds allButton null and returns.
		this.initExpenseItems();
		
		this.addButton = (TextView)findView(R.id.add);
		this.allButton = (TextView)findView(R.id.all);
		
		this.addButton.setOnClickListener(new ExpenseAddItemClickListener(this));
	}
	
	private void initExpenseItems()
	{
		for(int i = 0; i < MAX_ITEMS; i++)
			this.expenseItems[i] = new ExpenseItem();
		
		// Each bind ends in setActive, which moves expenseCount. From its start of 10, slot 0 adds
		// one (11) and slots 1 to 9 subtract nine (2), so the count is then overwritten with 1.
		this.expenseItems[0].bind(0, this, this.findViewById(R.id.item1), true);
		this.expenseItems[1].bind(1, this, this.findViewById(R.id.item2), false);
		this.expenseItems[2].bind(2, this, this.findViewById(R.id.item3), false);
		this.expenseItems[3].bind(3, this, this.findViewById(R.id.item4), false);
		this.expenseItems[4].bind(4, this, this.findViewById(R.id.item5), false);
		this.expenseItems[5].bind(5, this, this.findViewById(R.id.item6), false);
		this.expenseItems[6].bind(6, this, this.findViewById(R.id.item7), false);
		this.expenseItems[7].bind(7, this, this.findViewById(R.id.item8), false);
		this.expenseItems[8].bind(8, this, this.findViewById(R.id.item9), false);
		this.expenseItems[9].bind(9, this, this.findViewById(R.id.item10), false);
		
		for(int i = 0; i < MAX_ITEMS; i++)
			this.expenseItems[i].setScrollView(this.scrollView);
		
		// only the first item is visible after binding
		this.expenseCount = 1;
		
		// Slot 0 is the only entry, so its delete button is hidden.
		this.expenseItems[0].setDeleteVisible(false);
	}

	@Override
	protected ApprovalContactChooseItemView findContactView()
	{
		return (ApprovalContactChooseItemView)this.findView(R.id.contacts);
	}
	
	@Override
	protected ApprovalAttachmentChooseItemView findAttachmentView()
	{
		return (ApprovalAttachmentChooseItemView)this.findView(R.id.attachment);
	}
	
	@Override
	protected Button findSubmitButton()
	{
		return (Button)this.findView(R.id.appro_commit_btn);
	}

	@Override
	protected View findContentView()
	{
		return this.findView(R.id.fl_action);
	}

	/**
	 * Returns 0 for a missing view, a null value or text that Double cannot parse; for example,
	 * "12.5" gives 12.5 and "abc" gives 0.
	 */
	private double parseAmount(ApprovalTextEditItemView amountView)
	{
		double amount = 0;
		if(amountView != null && amountView.getValue() != null)
		{
			try
			{
				amount = Double.valueOf(amountView.getValue()).doubleValue();
			}
			catch (Exception e)
			{
			}
		}
		
		return amount;
	}
	
	private void computeTotal()
	{
		if(this.allButton == null)
			return;
		
		double total = 0;
		// Only active slots are summed, because hidden slots may still hold old values after a
		// removal.
		for(ExpenseItem expenseItem: this.expenseItems)
		{
			if(expenseItem.isActive())
				total += parseAmount(expenseItem.amountView);
		}

		this.allButton.setText(ApprovalUtil.formatAmount(total));
	}
	
	private void addExpenseItem()
	{
		// Reuses the first inactive slot after resetting its fields. When all ten slots are active
		// the loop finds none and nothing is added.
		for(ExpenseItem item: this.expenseItems)
		{
			if(!item.isActive())
			{
				item.clearValues();
				item.setActive(true);
				break;
			}
		}
		
		// Slot 0 gets a delete button again, since more than one entry may now exist.
		this.expenseItems[0].setDeleteVisible(true);
	}
	
	// moves the values of the following visible items up by one and hides the last visible one
	private void shiftItemsAndHide(int from)
	{
		// Example with slots 0 to 3 active and from = 1: slot 2 is copied into 1, slot 3 into 2,
		// and slot 3 is hidden. The loop stops at the first inactive slot, so it relies on active
		// slots forming a run from 0.
		ExpenseItem item = this.expenseItems[from];
		for(int i = from; i < MAX_ITEMS - 1; i++)
		{
			ExpenseItem next = this.expenseItems[i+1];
			if(next.isActive())
			{
				next.copyValuesTo(this.expenseItems[i]);
				item = next;
			}
			else
				break;
		}
		// setActive(false) also lowers expenseCount, which the check below reads.
		item.setActive(false);
		
		if(1 == this.expenseCount)
			this.expenseItems[0].setDeleteVisible(false);
	}

	@Override
	protected boolean hasValidContacts()
	{
		boolean o = false;
		for(ExpenseItem item: this.expenseItems)
		{
			if(item.isActive())
			{
				// An active entry fails when its amount is unavailable or exactly "0", "0.", "0.0"
				// or "0.00", or when its type or time is unavailable. The first failure ends the
				// scan.
				o = !item.amountView.isAvailable() || "0".equalsIgnoreCase(item.amountView.getValue()) || "0.".equalsIgnoreCase(item.amountView.getValue()) || "0.0".equalsIgnoreCase(item.amountView.getValue()) || "0.00".equalsIgnoreCase(item.amountView.getValue()) 
						|| !item.typeView.isAvailable() 
						|| !item.timeView.isAvailable();
				
				if(o)
					break;
			}
		}
		
		// The result is true only if no entry failed and the base check also passes.
		o = !o && super.hasValidContacts();
		
		return o;
	}

	@Override
	protected boolean hasUnsavedChanges()
	{
		boolean o = false;
		for(ExpenseItem item: this.expenseItems)
		{
			if(item.isActive())
			{
				// Any active entry with an invalid field counts as a pending change, as does
				// whatever the base class reports.
				o = item.amountView.isInvalid() || item.typeView.isInvalid() || item.timeView.isInvalid();
				if(o)
					break;
			}
		}
		
		o = o || super.hasUnsavedChanges();
		return o;
	}

	private void fillExpenseData(IApproval<IExpense> approval)
	{
		IExpense e = approval.getExtra();
		double total = 0;
		int count = 0;
		for(ExpenseItem item: this.expenseItems)
		{
			if(item.isActive())
			{
				// getExpenseDetail is called once per active entry, and each result is filled from
				// that entry's four fields.
				IExpenseDetail ed = e.getExpenseDetail();
				
				ed.setType(item.typeView.getValue());
				
				// Double.valueOf throws on text that is not a number; unlike parseAmount, this has
				// no fallback to 0.
				double money = Double.valueOf(item.amountView.getValue());
				ed.setMoney(money);
				
				total += money;
				
				// The parsed date is divided by 1000, with integer division, before it is stored.
				long time = ApprovalUtil.parseDate(item.timeView.getValue())/1000;
				ed.setTime(time);
				
				ed.setDetail(item.detailView.getValue());
				
				count++;
			}
		}
		
		// The title encodes the formatted total, and the summary holds the entry count; three
		// entries give "共有3项报销".
		ApprovalUtil.ApprovalSplitTitle title = new ApprovalUtil.ApprovalSplitTitle("报销", ApprovalUtil.formatAmount(total), "元", null);
		
		approval.setTitle(ApprovalUtil.encodeTitle(title));
		approval.setSummary("共有" + count + "项报销");
	}
	
	@Override
	public boolean submitApproval()
	{
		// Open type 1 reports a click event before the normal submission runs.
		if(1 == this.getOpenType()){
			ApprovalUtil.reportClick("0X80066E5");
		}
		
		return super.submitApproval();
	}

	@Override
	public void onSubmit()
	{
		// Order: the expense entries, then the members, then the attachments into the extra's
		// accessory object, then the engine call.
		IApproval<IExpense> approval = engine.createExpenseApproval();
		
		this.fillExpenseData(approval);
		
		this.fillMembers(approval);
		
		this.fillAttachments(approval.getExtra().getAccessories());
		
		engine.processApproval(approval, new ExpenseSubmitCallback(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getWindow().getCurrentFocus();

			// On each press, keyboard hiding is checked for the amount and detail fields of active
			// entries only; the event always continues to super.
			for (ExpenseItem item : this.expenseItems) {
				if (item.isActive()) {
					this.hideKeyboardIfOutside(ev, v, item.amountView.getEditText());
					this.hideKeyboardIfOutside(ev, v, item.detailView.getEditText());
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void setEditable(boolean editable)
	{
		super.setEditable(editable);
		
		String hint = null;
		// The hint is null when editing is allowed; otherwise it is the text shown while
		// committing.
		if(!editable)
			hint = this.getResources().getString(R.string.approval_notallow_edit_commiting);
		
		for(ExpenseItem item: this.expenseItems)
		{
			// Only entries active at this moment are switched.
			if(item.isActive())
			{
				item.amountView.setAllowEdit(editable, hint);
				item.typeView.setAllowEdit(editable, hint);
				item.timeView.setAllowEdit(editable, hint);
				item.detailView.setAllowEdit(editable, hint);
			}
		}
		
		this.editable = editable;
		this.editAllowed = editable;
	}

	@Override
	protected void onDestroy()
	{
		// All ten slots are released, active or not, before the base teardown.
		for(ExpenseItem item: this.expenseItems)
			item.release();
		
		super.onDestroy();
	}
	
	/**
	 * Wraps one entry block in the layout; its view fields are null until bind runs.
	 */
	public class ExpenseItem
	{
		public int index;
		/**
		 * Reference to the outer activity, available to the listener classes that receive an item.
		 */
		public final ApprovalExpenseActivity activity = ApprovalExpenseActivity.this;
		
		View itemView;
		
		TextView titleView;
		public ApprovalSimpleChooseItemView typeView;
		ApprovalTextEditItemView amountView;
		ApprovalSimpleChooseItemView timeView;
		ApprovalTextEditItemView detailView;
		TextView deleteButton;
		
		boolean active;
		
		ExpenseItem()
		{
		}
		
		void bind(int index, ApprovalBaseActivity activity, View itemView, boolean active)
		{
			this.index = index;
			
			this.itemView = itemView;
			
			this.titleView = (TextView)itemView.findViewById(R.id.title_text);
			this.deleteButton = (TextView)itemView.findViewById(R.id.del);
			
			this.amountView = (ApprovalTextEditItemView)itemView.findViewById(R.id.expense_je);
			this.typeView = (ApprovalSimpleChooseItemView)itemView.findViewById(R.id.expense_type);
			this.timeView = (ApprovalSimpleChooseItemView)itemView.findViewById(R.id.expense_time);
			this.detailView = (ApprovalTextEditItemView)itemView.findViewById(R.id.expense_detail);
			
			// Titles are numbered from 1, so slot 0 shows "报销明细1".
			this.titleView.setText("报销明细" + (this.index+1));
			
			this.amountView.setActivity(activity);
			this.amountView.setValueChangedListener(new ExpenseItemTextListener(this));
			this.amountView.setRightGravity();
			
			this.typeView.setActivity(activity);
			
			this.timeView.setActivity(activity);
			
			this.detailView.setActivity(activity);
			this.detailView.setValueChangedListener(new ExpenseItemEditListener(this));
			
			this.deleteButton.setOnClickListener(new ExpenseItemClickListener(this));
			
			// Ends by adjusting expenseCount, which is why the count is reset after all slots are
			// bound.
			this.setActive(active);
		}
		
		void setActive(boolean active)
		{
			// Each call moves expenseCount by one whatever the previous state, so callers must
			// call it only to change the state.
			this.active = active;
			
			if(active)
			{
				ApprovalExpenseActivity.this.expenseCount++;
				this.itemView.setVisibility(View.VISIBLE);
			}
			else
			{
				ApprovalExpenseActivity.this.expenseCount--;
				this.itemView.setVisibility(View.GONE);
			}
		}
		
		public boolean isActive()
		{
			return this.active;
		}
		
		void setDeleteVisible(boolean visible)
		{
			if(visible)
				this.deleteButton.setVisibility(View.VISIBLE);
			else
				this.deleteButton.setVisibility(View.GONE);
		}
		
		void copyValuesTo(ExpenseItem item)
		{
			// Copies all four values; shiftItemsAndHide uses this to pull a later entry up over a
			// removed one.
			item.amountView.setValue(this.amountView.getValue());
			item.typeView.setValue(this.typeView.getValue());
			item.timeView.setValue(this.timeView.getValue());
			item.detailView.setValue(this.detailView.getValue());
		}
		
		void clearValues()
		{
			this.amountView.onReset();
			this.typeView.onReset();
			this.timeView.onReset();
			this.detailView.onReset();
		}
		
		void setScrollView(BounceScrollView scrollView)
		{
			// Only the detail field is given the scroll view.
			this.detailView.setParentScrollView(scrollView);
		}
		
		void release()
		{
			if(this.amountView != null)
				this.amountView.detachActivity();
			
			if(this.typeView != null)
				this.typeView.detachActivity();
				
			if(this.timeView != null)
				this.timeView.detachActivity();
			
			if(this.detailView != null)
				this.detailView.detachActivity();
			
			// After release the item holds no view, so setActive must not be called on it again.
			this.itemView = null;
		}
	}
}
