/*
 * Holds one expense line item (amount, type, time and description) and converts it to and from
 * Extdata.pbExpenseDetail. Expense sums the amounts in getTotal and encodes each item with
 * toPbExpenseDetail.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import android.text.TextUtils;

public class ExpenseDetail implements IExpenseDetail
{
	private double money;// 单笔费用金额
	private String type;// 费用类型
	private long time;// 费用时间(时间戳)
	private String detail;// 费用情况描述

	public ExpenseDetail()
	{

	}

	/**
	 * 将一个pbExpenseDetail对象转换为当前对象
	 * 
	 * @param detail
	 */
	public ExpenseDetail(Extdata.pbExpenseDetail detail)
	{
		// All four fields are read from the pb message through loadFrom.
		this.loadFrom(detail);
	}

	/**
	 * 加载一个pbExpenseDetail对象
	 * 
	 * @param pbDetail
	 */
	private void loadFrom(Extdata.pbExpenseDetail pbDetail)
	{
		this.money = pbDetail.money.get();
		this.type = pbDetail.type.get();
		this.time = pbDetail.time.get();
		this.detail = pbDetail.detail.get();
	}

	/**
	 * 将当前对象转换为pbExpenseDetail对象
	 * 
	 * @return 转换后的pbExpenseDetail对象
	 */
	public Extdata.pbExpenseDetail toPbExpenseDetail()
	{
		// Amount, type and time are always written; the description is written only when
		// non-empty, so a null or empty one leaves the pb field unset.
		Extdata.pbExpenseDetail pbExpenseDetail = new Extdata.pbExpenseDetail();
		pbExpenseDetail.money.set(this.money);
		pbExpenseDetail.type.set(this.type);
		pbExpenseDetail.time.set(this.time);
		if (!TextUtils.isEmpty(this.detail)) {
			pbExpenseDetail.detail.set(this.detail);
		}
		return pbExpenseDetail;
	}

	@Override
	public double getMoney()
	{
		return this.money;
	}

	@Override
	public void setMoney(double money)
	{
		// The new amount counts toward Expense.getTotal the next time that method is called.
		this.money = money;
	}

	@Override
	public String getType()
	{
		return this.type;
	}

	@Override
	public void setType(String type)
	{
		this.type = type;

	}

	@Override
	public long getTime()
	{
		return this.time;
	}

	@Override
	public void setTime(long time)
	{
		this.time = time;

	}

	@Override
	public String getDetail()
	{
		return this.detail;
	}

	@Override
	public void setDetail(String detail)
	{
		this.detail = detail;
	}

}
