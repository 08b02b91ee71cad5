/*
 * Row of the repeated-schedule table, adding repeat rules to the once-only row's fields. Its
 * unique key is feedId together with repeatEndTime with REPLACE on conflict, so saving the same
 * pair again overwrites that row, while one feedId may keep several rows with different end times.
 * The copying constructor flattens concernUinList into concernUinsString.
 */
package com.sydatra.business.Schedule.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.uniqueConstraints;

@uniqueConstraints(columnNames="feedId,repeatEndTime", clause=ConflictClause.REPLACE)
public class ScheduleFeedsRepeatEntity extends ScheduleFeedsUnRepeatEntity{
	public int repeatType;
	public int dateInMonth;
	public int dateInWeek;
	public int repeatEndTime;

	public ScheduleFeedsRepeatEntity(){
		// -1 here matches the default of the no-argument ScheduleFeedsData constructor.
		repeatEndTime = -1;
	}
	
	public ScheduleFeedsRepeatEntity(ScheduleFeedsData data){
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
	    this.remindType = data.remindType;
	    this.repeatType = data.repeatType;
	    this.repeatEndTime = data.repeatEndTime;
	    this.dateInMonth = data.dateInMonth;
	    this.dateInWeek = data.dateInWeek;
	}
}
