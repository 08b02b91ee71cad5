/*
 * Callback answering, for each schedule feed, whether it can be checked and whether it is
 * currently checked.
 */
package com.sydatra.business.Schedule.Adapter;

import com.sydatra.business.Schedule.data.ScheduleFeedsData;

public interface ScheduleListAdapter$CheckFeedListener {
    boolean isCheckable(ScheduleFeedsData feed);

    boolean isChecked(ScheduleFeedsData feed);
}
