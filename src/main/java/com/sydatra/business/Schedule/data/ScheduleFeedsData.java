/*
 * Holds one schedule in memory as the stored repeat row plus a parsed list of concerned people and
 * some local-only flags. The two copying constructors rebuild it from a stored once-only or
 * repeated row, turning the row's concernUinsString into concernUinList, while the entity
 * constructors call BuildStringListFromUinArrayList to go the other way. Entries compare and hash
 * by feedId alone.
 */
package com.sydatra.business.Schedule.data;

import java.util.ArrayList;

public class ScheduleFeedsData extends ScheduleFeedsRepeatEntity
{
	public ArrayList<ConcernUinInfo> concernUinList = new ArrayList<ConcernUinInfo>();
	public int specialFlag;
	/**
	 * Entries read from the phone's calendar carry isSystemSchedule, their calendar event id and
	 * whether that event repeats; discussUin names the discussion a schedule was shared into. None
	 * of these is sent to the server.
	 */
	public boolean isSystemSchedule;
	public boolean isSystemRepeat;
	public String eventId;
	public String discussUin;
	
	public ScheduleFeedsData (){
		super();
		this.specialFlag = 0;
		this.repeatType = 1;
		this.repeatEndTime = -1;
	}
	
	public ScheduleFeedsData(ScheduleFeedsUnRepeatEntity entity){
		super();
	    this.concernUinList = new ArrayList();
	    BuildArrayListFromUinStringList(entity.concernUinsString, this.concernUinList);
	    this.bAllday = entity.bAllday;
	    this.beginTime = entity.beginTime;
	    this.feedId = entity.feedId;
	    this.title = entity.title;
	    this.place = entity.place;
	    this.fromUin = entity.fromUin;
	    this.mark = entity.mark;
	    this.beginTime = entity.beginTime;
	    this.endTime = entity.endTime;
	    this.remindType = entity.remindType;
	    this.repeatType = 1;
	    // Rows from the once-only table get repeatEndTime 0, not the -1 that the no-argument
	    // constructor sets.
	    this.repeatEndTime = 0;
	    this.dateInMonth = 0;
	    this.dateInWeek = 0;
	}
	
	public ScheduleFeedsData(ScheduleFeedsRepeatEntity entity){
		// Fields the stored row lacks, specialFlag and the calendar and discussion fields, keep
		// Java defaults: 0, false or null.
		this.concernUinList = new ArrayList();
	    BuildArrayListFromUinStringList(entity.concernUinsString, this.concernUinList);
	    this.bAllday = entity.bAllday;
	    this.beginTime = entity.beginTime;
	    this.feedId = entity.feedId;
	    this.title = entity.title;
	    this.place = entity.place;
	    this.fromUin = entity.fromUin;
	    this.mark = entity.mark;
	    this.beginTime = entity.beginTime;
	    this.endTime = entity.endTime;
	    this.remindType = entity.remindType;
	    this.repeatType = entity.repeatType;
	    this.repeatEndTime = entity.repeatEndTime;
	    this.dateInMonth = entity.dateInMonth;
	    this.dateInWeek = entity.dateInWeek;
	}
	
	// parses "uin|type|remark;uin|type|remark;..." into the given list
	public static void BuildArrayListFromUinStringList(String str1,ArrayList<ScheduleFeedsData.ConcernUinInfo> concernlist){
		if (concernlist == null){
			concernlist = new ArrayList();
		}
		// A null or empty string leaves the list untouched; otherwise parsed entries are appended
		// to whatever the list already holds.
		if ((str1==null)||(str1.equals("")) ){
			return ;
		}
		// String.split drops trailing empty pieces, so "a|1|x;" yields one entry, but an empty
		// piece in the middle still becomes an entry with a blank uin and type 0.
		String[] entries = str1.split("\\;");
		if (entries==null){
			return ;
		}
		for (int i = 0; i < entries.length; i++)
		{
			String[] fields;
			ScheduleFeedsData.ConcernUinInfo info = 	new ScheduleFeedsData.ConcernUinInfo();
	        String str = entries[i];
	        if (str!=null){
	        	fields = str.split("\\|");
	        	// Fields past the third are ignored and missing ones keep their defaults:
	        	// "123|1|boss;456" gives {123,1,boss} and {456,0,""}. A type that is not a number,
	        	// even an empty one as in "123||x", throws NumberFormatException.
	        	for (int j = 0; j < fields.length; j++){
	        		if (j == 0){
	        			info.uin = fields[j];
	        		}
	        		else if (j == 1){
	        			info.type = Integer.parseInt(fields[j]);
	        		}
	        		else if(j == 2){
	        			info.remark = fields[j];
	        		}
	        	} 
	        }
	        concernlist.add(info);
		}
	}
	public static String BuildStringListFromUinArrayList(	ArrayList<ConcernUinInfo> list)
	{
	    // Inverse of the parser: "|" between fields, ";" between entries with none after the last,
	    // and "" for an empty list; {123,1,boss},{456,0,""} becomes "123|1|boss;456|0|". A remark
	    // holding ";" or "|" will not parse back the same.
	    String str = "";
	    for (int i = 0; i < list.size(); i++)
	    {
	      str = str + list.get(i).uin + "|" + list.get(i).type + "|" + list.get(i).remark;
	      if (i != list.size() - 1)
	      {
	        str = str + ";";
	      }
	    }
	    return str;
	  }
	
	/**
	 * Two entries are the same schedule when their feed ids match, so a probe that carries only
	 * the id finds an entry in a list.
	 */
	@Override
	public boolean equals(Object other) {
		// An entry with a null feedId equals nothing, not even itself.
		return other instanceof ScheduleFeedsData && feedId != null
				&& feedId.equals(((ScheduleFeedsData) other).feedId);
	}

	@Override
	public int hashCode() {
		return feedId == null ? 0 : feedId.hashCode();
	}

	 public static class ConcernUinInfo
	  {
	    public String remark = "";
	    public int type;
	    public String uin = "";
	  }
}
