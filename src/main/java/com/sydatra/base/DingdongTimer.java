package com.sydatra.base;

import android.os.Handler;
import android.os.Message;

import com.tencent.util.MqqWeakReferenceHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Runs one-shot and repeating timers through a handler message loop.
 */
public class DingdongTimer implements Handler.Callback {
    public static final String TAG = "DingdongTimer";

    /**
     * Tasks are ordered in the TreeSet by triggerTime through compareDeadline; equals only
     * identifies a task by id and listener.
     */
    class TimerTask implements Comparable {
        /**
         * The listener is held weakly; once it is collected, its task is neither re-queued nor
         * called.
         */
        public final WeakReference<TimerListener> listenerRef;
        public final int id;
        public final long intervalMillis;
        public final int maxRepeats;
        
        private long triggerTime;
        private int repeatCount;
        private final long seq = taskSeq++;

        @Override
        public int compareTo(Object another) {
            return compareDeadline((TimerTask) another);
        }

        public TimerTask(int aId, long aIntervalMillis, int aMaxRepeats, TimerListener aListener) {
            this.id = aId;
            this.intervalMillis = aIntervalMillis;
            this.maxRepeats = aMaxRepeats;
            listenerRef = new WeakReference<TimerListener>(aListener);
            scheduleFromNow();
        }
        
        public long getTriggerTime() {
            return triggerTime;
        }

        public void scheduleFromNow() {
            triggerTime = System.currentTimeMillis() + intervalMillis;
        }

        /**
         * repeatCount never exceeds maxRepeats.
         */
        public void incrementRepeat() {
            if (repeatCount + 1 <= maxRepeats) {
                ++repeatCount;
            }
        }
        
        public int getRepeatCount() {
            return repeatCount;
        }
        
        // comparing two timer tasks to decide which one is to execute first.
        public int compareDeadline(TimerTask another) {
            if (triggerTime == another.triggerTime) {
                return seq == another.seq ? 0 : (seq > another.seq ? 1 : -1);
            }
            return triggerTime > another.triggerTime ? 1 : -1;
        }
        
        /**
         * A task matches another with the same id and the same listener referent. This is used to
         * test whether a task is the current head, not for set membership.
         */
        @Override
        public boolean equals(Object another) {
            boolean result = false;
            if (another != null) {
                TimerTask o = (TimerTask) another;
                result = (o == this) || (o.id == this.id && o.listenerRef.get() == this.listenerRef.get());
            }
            return result;
        }
    }
    
    /**
     * Worked example: maxRepeats 3 fires with repeatNo 1, 2, 3 and then stops. maxRepeats 1 fires
     * once with 1, and maxRepeats 0 fires once with 0.
     */
    public interface TimerListener {
        /* Notify the listener timer times out
         * @param timerId The ID of timer that times out
         * @param repeatNo The No. of this timer trigger. It is 1,2,...,maxRepeats. 0 for one trigger.
         * @param maxRepeats The maximum times this timer will trigger.
         */
        void onTimer(int timerId, int repeatNo, int maxRepeats);
    }
    
    private static DingdongTimer instance = null;
    
    public static DingdongTimer getInstance() {
        if (instance == null) {
            synchronized (DingdongTimer.class) {
                if (instance == null) {
                    instance = new DingdongTimer();
                }
            }
        }
        return instance;
    }

    /**
     * Scheduling an id already pending for the same listener replaces that task.
     */
    public static void schedule(int timerId, long intervalInMs, int maxRepeat, TimerListener listener) {
        getInstance().scheduleTask(timerId, intervalInMs, maxRepeat, listener);
    }

    public static boolean cancel(int timerId, TimerListener listener) {
        return getInstance().cancelTask(timerId, listener);
    }

    public static boolean cancelAll(TimerListener listener) {
        return getInstance().cancelAllFor(listener);
    }
    
    private MqqWeakReferenceHandler handler;
    private final TreeSet<TimerTask> pendingTasks;
    private long taskSeq;
    private static final int MSG_TICK = 1;
    
    public DingdongTimer() {
        pendingTasks = new TreeSet<TimerTask>();
        handler = new MqqWeakReferenceHandler(this);
    }
    
    /**
     * Drops any pending task with the same id and listener, then re-arms the tick only if the new
     * task is due before the current head or replaces it. Example: head due in 500 ms; a new 200
     * ms task resets the tick to 200 ms, while an 800 ms task leaves it as is.
     */
    public void scheduleTask(int timerId, long intervalInMs, int maxRepeat, TimerListener listener) {
        // NOTE: need to synchronize this method?
        TimerTask first = pendingTasks.isEmpty() ? null : pendingTasks.first();
        TimerTask currentTask = new TimerTask(timerId, intervalInMs, maxRepeat, listener);
        if (first != null) {
            // remove same timerID if have.
            Iterator<TimerTask> it = pendingTasks.iterator();
            while (it.hasNext()) {
                TimerTask next = it.next();
                if (next.id == timerId && next.listenerRef.get() == listener) {
                    it.remove();
                    // Replacement keeps at most one task per id and listener, so the search can
                    // stop at the first match.
                    break; // do not care the value of "first"
                }
            }
            // compare new timer with current. If new timer shall expire soon, drop timer message and reschedule.
            if (first.equals(currentTask) || currentTask.getTriggerTime() < first.getTriggerTime()) {
                handler.removeMessages(MSG_TICK);
                long delay = currentTask.intervalMillis;
                if (!pendingTasks.isEmpty() && pendingTasks.first().getTriggerTime() < currentTask.getTriggerTime()) {
                    delay = Math.max(0, pendingTasks.first().getTriggerTime() - System.currentTimeMillis());
                }
                handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            }
        }
        else {
            handler.sendEmptyMessageDelayed(MSG_TICK, currentTask.intervalMillis);
        }
        // Added after the tick is arranged, so the head read above is the one from before this
        // call.
        pendingTasks.add(currentTask);
    }
    
    /**
     * Removes one matching task. The tick is re-armed only if the removed task was the head;
     * cancelling a later task leaves it alone. A null listener matches tasks whose listener has
     * been collected.
     */
    public boolean cancelTask(int timerId, TimerListener listener) {
        boolean canceled = false;
        boolean firstTimerType = false; // reschedule timer message if current timer has been canceled.
        Iterator<TimerTask> it = pendingTasks.iterator();
        while (it.hasNext()) {
            TimerTask e = it.next();
            if (e.id == timerId && e.listenerRef.get() == listener) {
                TimerTask first = pendingTasks.first();
                firstTimerType = first.equals(e);
                it.remove();
                canceled = true;
                break;
            }
        }
        // current list is empty or first timer has been canceled.
        if (firstTimerType) {
            scheduleNext();
        }
        return canceled;
    }

    /**
     * Removes every task of the listener; scheduleNext runs only when one of them was the head.
     */
    public boolean cancelAllFor(TimerListener listener) {
        boolean canceled = false;
        Iterator<TimerTask> it = pendingTasks.iterator();
        boolean firstTimerType = false; // reschedule timer message after removing current list.
        while (it.hasNext()) {
            TimerTask e = it.next();
            if (e.listenerRef.get() == listener) {
                // The head is looked up only until a match is found to be the head; after that the
                // flag stays true.
                if (!firstTimerType) {
                    TimerTask first = pendingTasks.first();
                    firstTimerType = first.equals(e);
                }
                it.remove();
                canceled = true;
            }
        }
        // current list is empty or there are listener's items will be canceled sooner then current first.
        if (firstTimerType) {
            scheduleNext();
        }
        return canceled;
    }

    /**
     * Only MSG_TICK is handled; returning false for other codes leaves them to other handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean processed = true;
        switch (msg.what) {
        case MSG_TICK:
            runDueTasks();
            break;
        default:
            processed = false;
            break;
        }
        return processed;
    }

    /**
     * called by message loop, execute due tasks
     */
    private void runDueTasks() {
        // this is due into normal message loop
        if (!pendingTasks.isEmpty()) {
            // remove past tasks from list, and increase their repeat count
            long current = System.currentTimeMillis();
            // Phases run in order: collect due tasks, re-queue repeats, then call listeners. The
            // set is therefore already updated when onTimer runs, so a listener can schedule or
            // cancel, including its own re-queued task.
            List<TimerTask> tmp = new ArrayList<TimerTask>();
            Iterator<TimerTask> it = pendingTasks.iterator();
            while (it.hasNext()) {
                TimerTask e = it.next();
                // Due means triggerTime is at or before now; removing through the iterator avoids
                // changing the TreeSet during iteration.
                if (e.getTriggerTime() <= current) { // like java timer, set due tasks to empty before they actually run
                    e.incrementRepeat();
                    tmp.add(e);
                    it.remove();
                }
            }

            // re-queue timers that have repeats to run
            for (TimerTask e : tmp) {
                // A repeat is re-queued only while its count is below maxRepeats and its listener
                // is still reachable.
                TimerListener listener = e.listenerRef.get();
                if (listener != null && e.getRepeatCount() < e.maxRepeats) {
                    // The next trigger is measured from now, not from the previous trigger, so
                    // lateness carries forward: interval 1000 ms, a tick handled at 1030 gives the
                    // next trigger at 2030.
                    e.scheduleFromNow();
                    pendingTasks.add(e);
                }
            }

            // run listeners
            for (TimerTask e : tmp) {
                TimerListener listener = e.listenerRef.get();
                if (listener != null) {
                    listener.onTimer(e.id, e.getRepeatCount(), e.maxRepeats);
                }
            }
            
            // Re-arms the tick for the new head, including repeats just re-queued.
            scheduleNext();
        }
    }
    
    /**
     * Schedule next timer task
     */
    private void scheduleNext() {
        // The pending tick is cleared first, so at most one tick is outstanding.
        handler.removeMessages(MSG_TICK);
        // get the first item in the treeset and schedule it to run later
        TimerTask first = pendingTasks.isEmpty() ? null : pendingTasks.first();
        if (first != null) {
            // A head that is already due is run at once on the current thread rather than through
            // a zero-delay message.
            if (first.getTriggerTime() > System.currentTimeMillis()) {
                handler.sendEmptyMessageDelayed(MSG_TICK, first.getTriggerTime() - System.currentTimeMillis());
            } else {
                runDueTasks();
            }
        }
    }
}
