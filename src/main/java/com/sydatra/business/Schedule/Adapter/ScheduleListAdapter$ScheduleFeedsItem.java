/*
 * Schedule feed data extended with public mutable display fields (date and begin/end time strings,
 * a timestamp, an item type, a same-day end flag) plus a final reference to its adapter.
 */
package com.sydatra.business.Schedule.Adapter;

import com.sydatra.business.Schedule.data.ScheduleFeedsData;

public class ScheduleListAdapter$ScheduleFeedsItem extends ScheduleFeedsData {
    public String DateString = "";
    public long dateTime;
    public String endTimeString = "";
    public int ItemType;
    public String beginTimeString = "";
    public boolean bEndInTheSameDay = true;
    final ScheduleListAdapter owner;

    /**
     * The adapter reference is fixed here and cannot change afterwards.
     */
    public ScheduleListAdapter$ScheduleFeedsItem(ScheduleListAdapter adapter) {
        this.owner = adapter;
    }
}
