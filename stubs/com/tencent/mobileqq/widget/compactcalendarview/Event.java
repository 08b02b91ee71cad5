// Plain stand-in for the host messenger's class of this name: a calendar mark for the day of a time
// (ms). Nothing here draws the marks, so it keeps nothing.
package com.tencent.mobileqq.widget.compactcalendarview;

public class Event {

    public Event(int color, int kind, Long timeInMillis) {
    }
}
