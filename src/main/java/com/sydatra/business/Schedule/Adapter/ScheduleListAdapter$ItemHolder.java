/*
 * Holds public references to a schedule list row's text views, layout container, marker and
 * divider views, plus an integer view type, with no methods of its own.
 */
package com.sydatra.business.Schedule.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ScheduleListAdapter$ItemHolder implements Cloneable {
    public TextView dateView;
    public TextView timeView;
    public TextView markView;
    public RelativeLayout container;
    public TextView titleView;
    public TextView placeView;
    public TextView participantsView;
    public View expiredMark;
    public TextView deleteView;
    public TextView finishView;
    /**
     * The one non-view field, left at zero until assigned.
     */
    public int viewType;
    public View placeIcon;
    public View topDivider;
    public View bottomDivider;
    public View lineView;
}
