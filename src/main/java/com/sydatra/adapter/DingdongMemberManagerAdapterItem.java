package com.sydatra.adapter;

import com.sydatra.util.DingdongHelper;

public class DingdongMemberManagerAdapterItem
{
	public String uin;
	public String name;
	public String nameInitial;
	public String nameSpelling;
	
	/**
	 * nameSpelling drives section grouping in DingdongMemberManagerViewAdapter.
	 */
	public DingdongMemberManagerAdapterItem(String uin, String name)
	{
		this.uin = uin;
		this.name = name;
		this.nameSpelling = DingdongHelper.toPinyin(this.name, 2);
		this.nameInitial = DingdongHelper.toPinyin(this.name, 1);
	}
}
