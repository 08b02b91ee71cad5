/*
 * Holds an ordered list of attachment details and converts it to and from the protobuf attachment
 * list. Entries are added through getDetail and encoded by toPbList, which casts each entry to
 * Accessory.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import java.util.ArrayList;
import java.util.List;

// 此类实现将一组附件打包为一个对象。
public class Accessories implements IAccessory
{

	private List<IAccessoryDetail> details;

	public Accessories()
	{
		details = new ArrayList<IAccessoryDetail>();
	}

	public Accessories(List<Extdata.pbAccessory> accessories)
	{
		loadFrom(accessories);
	}

	/**
	 * 将对象转换为pbAccessory列表
	 * 
	 * @return 一个新的pbAccessory列表
	 */
	public List<Extdata.pbAccessory> toPbList()
	{
		List<Extdata.pbAccessory> pbList = new ArrayList<Extdata.pbAccessory>();
		for (IAccessoryDetail detail : details)
		{
			pbList.add(((Accessory) detail).toPbAccessory());
		}
		return pbList;
	}

	@Override
	public int getCount()
	{
		return details.size();
	}

	/**
	 * Each call appends a new blank Accessory and returns it for filling, so getCount rises by one
	 * even if the caller only reads it.
	 */
	@Override
	public IAccessoryDetail getDetail()
	{
		Accessory acc = new Accessory();
		details.add(acc);
		return acc;
	}

	/**
	 * 根据一个pbAccessory列表来解析出当前对象的细节参数
	 * 
	 * @param pbaccs
	 */
	private void loadFrom(List<Extdata.pbAccessory> pbaccs)
	{
		details = new ArrayList<IAccessoryDetail>();
		for (Extdata.pbAccessory acc : pbaccs)
		{
			Accessory ad = new Accessory(acc);
			details.add(ad);
		}
	}

	@Override
	public List<IAccessoryDetail> getDetails()
	{
		return this.details;
	}
}
