/*
 * Row of the once-only schedule table and the base of both the repeated row and ScheduleFeedsData,
 * so these fields are shared by all three. feedId is the unique key with REPLACE on conflict:
 * writing a row whose feedId already exists overwrites it.
 */
package com.sydatra.business.Schedule.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

@uniqueConstraints(columnNames="feedId", clause=ConflictClause.REPLACE)
public class ScheduleFeedsUnRepeatEntity extends Entity{

	public String feedId = "";
	public String title = "";
	public String place = "";
	public String fromUin = "";
	public String mark = "";
	public boolean bAllday;
	public long beginTime;
	public long endTime;
	public int remindType = 1;
	/**
	 * Concerned people serialized as "uin|type|remark;..." by
	 * ScheduleFeedsData.BuildStringListFromUinArrayList.
	 */
	public String concernUinsString = "";

	public ScheduleFeedsUnRepeatEntity(){
		super();
	}
	public ScheduleFeedsUnRepeatEntity(ScheduleFeedsData data){
		super();
	    this.bAllday = data.bAllday;
	    this.beginTime = data.beginTime;
	    this.feedId = data.feedId;
	    this.title = data.title;
	    this.place = data.place;
	    this.fromUin = data.fromUin;
	    this.mark = data.mark;
	    this.beginTime = data.beginTime;
	    this.endTime = data.endTime;
	    this.remindType = data.remindType;
	    this.concernUinsString = ScheduleFeedsData.BuildStringListFromUinArrayList(data.concernUinList);
	}
	
}
