package com.sydatra.adapter;

import com.sydatra.util.DingdongHelper;

public class DingdongMemberManagerAdapterItem
{
	public String uin;
	public String name;
	public String remark = "";	// no source supplies a remark, so it matches nothing
	public String pinyinInitials;
	public String pinyin;
	
	/**
	 * pinyin drives section grouping in DingdongMemberManagerViewAdapter.
	 */
	public DingdongMemberManagerAdapterItem(String uin, String name)
	{
		this.uin = uin;
		this.name = name;
		this.pinyin = DingdongHelper.toPinyin(this.name, 2);
		this.pinyinInitials = DingdongHelper.toPinyin(this.name, 1);
	}
}
