/*
 * Holds one timer registration: its id, interval, repeat limit, owning timer and a weakly held
 * listener, plus its next fire time and repeat count. Entries sort by next fire time, with later
 * times first. Two entries are equal when they share an id and the same listener object.
 */
package unnamed;

import com.sydatra.base.DingdongTimer;

import java.lang.ref.WeakReference;

public class TimerEntry implements Comparable<Object> {
    public final int id;
    public final long interval;
    public final int maxRepeat;
    final DingdongTimer timer;
    public final WeakReference listenerRef;

    private int repeatCount;

    private long nextFireTime;

    public TimerEntry(DingdongTimer timer, int id, long interval, int maxRepeat, DingdongTimer.TimerListener listener) {
        this.timer = timer;
        this.id = id;
        this.interval = interval;
        this.maxRepeat = maxRepeat;
        listenerRef = new WeakReference(listener);
        resetNextFireTime();
    }

    // later fire times order first
    public int compareByFireTime(TimerEntry other) {
        // Example: fire times 2000 and 1000 compare as -1, so the 2000 entry sorts ahead of the
        // 1000 entry.
        return nextFireTime != other.nextFireTime ? (nextFireTime > other.nextFireTime ? -1 : 1) : 0;
    }

    public boolean equals(Object obj) {
        boolean result;
        // Once both listeners have been collected, both get() calls return null, so two entries
        // with the same id compare equal.
        if (obj != null && (((TimerEntry)obj) == this || ((TimerEntry)obj).id == this.id && ((TimerEntry)obj).listenerRef.get() == this.listenerRef.get())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public long getNextFireTime() {
        return this.nextFireTime;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public void incrementRepeatCount() {
        // The count stops at maxRepeat: with maxRepeat 3 it goes 1, 2, 3 and then stays at 3.
        if (this.repeatCount + 1 <= this.maxRepeat) {
            this.repeatCount += 1;
        }

    }

    public void resetNextFireTime() {
        // The next fire time is counted from the moment of this call, not from the previous fire
        // time.
        this.nextFireTime = System.currentTimeMillis() + this.interval;
    }

    public int compareTo(Object o) {
        return compareByFireTime((TimerEntry) o);
    }
}
