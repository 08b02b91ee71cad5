// Plain stand-in for the host messenger's class of this name: a calendar mark for the day of a time
// (ms).
package com.tencent.mobileqq.widget.compactcalendarview;

public class Event {

    private final long timeInMillis;

    /** Colour and kind only style the host's dot; this stand-in draws all dots alike. */
    public Event(int color, int kind, Long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /** The time of the event in ms. */
    public long a() {
        return timeInMillis;
    }
}
