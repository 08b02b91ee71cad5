/*
 * Holds an expense approval's line items and attachments and converts them to and from
 * Extdata.pbExpenses. Each line item is an ExpenseDetail, and toPbExpenses casts every item to
 * that class.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import java.util.ArrayList;
import java.util.List;

public class Expense implements IExpense {
	public double total;// 费用总额
	private List<IExpenseDetail> details;// 费用细节 参见ExpenseDetail 类

	public Accessories accessories;


	public Expense()
	{
		details = new ArrayList<IExpenseDetail>();
		accessories=new Accessories();
	}

	/**
	 * 构造函数，将pbExpenses对象转换为当前对象
	 * 
	 * @param expenses
	 */
	public Expense(Extdata.pbExpenses expenses)
	{
		this.total = expenses.total.get();
		details = new ArrayList<IExpenseDetail>();
		for (Extdata.pbExpenseDetail detail : expenses.expense.get())
		{
			details.add(new ExpenseDetail(detail));
		}
		accessories = new Accessories(expenses.accs.get());

	}

	/**
	 * 将当前对象拷贝为一个pbExpenses对象
	 * 
	 * @return 一个新的pbExpenses对象
	 */
	public Extdata.pbExpenses toPbExpenses()
	{
		Extdata.pbExpenses pbExpense = new Extdata.pbExpenses();
		// Writes the stored total, which only getTotal refreshes; call getTotal first if the
		// details changed since loading.
		pbExpense.total.set(total);
		for (IExpenseDetail detail : details)
		{
			ExpenseDetail ed = (ExpenseDetail) detail;
			pbExpense.expense.add(ed.toPbExpenseDetail());
		}
		if(accessories.getCount()>0)
		{
			pbExpense.accs.set(this.accessories.toPbList());
		}

		return pbExpense;
	}

	@Override
	public IExpenseDetail getExpenseDetail()
	{
		ExpenseDetail d = new ExpenseDetail();
		details.add(d);
		return d;
	}

	@Override
	public void addExpenseDetail(IExpenseDetail detail)
	{
		details.add(detail);
	}

	@Override
	public double getTotal()
	{

		// Recomputes the total from the line items and overwrites the field, ignoring the total
		// read from pb: items of 12.5 and 7.5 give 20.0 even if the stored total was 30. With no
		// items it returns 0.
		total = 0;
		for (IExpenseDetail detail : details)
		{
			total += detail.getMoney();
		}
		return total;
	}

	@Override
	public List<IExpenseDetail> getExpenseDetails()
	{
		return this.details;
	}
	@Override
	public IAccessory getAccessories() {
		return accessories;
	}
	public void setAccessories(Accessories acc) {
		this.accessories=acc;
	}




}
