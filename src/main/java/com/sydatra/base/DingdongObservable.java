/*
 * Keeps a lock-guarded list of observers and broadcasts to them. Each notify method copies the
 * observers it will call while holding the object's lock and calls them after releasing it, so
 * callbacks may add or remove observers without disturbing the pass underway.
 */
package com.sydatra.base;

import java.util.ArrayList;
import java.util.List;

/* Use to notify groups of observers registered with this class. */
public class DingdongObservable {
    private final List<DingdongObserver> observers = new ArrayList<DingdongObserver>();
    
    /**
     * Null is rejected with a NullPointerException, and an observer already present by equals is
     * not added twice.
     */
    public void addObserver(DingdongObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }
    
    public int getObserverCount() {
        return observers.size();
    }
    
    public synchronized void removeObserver(DingdongObserver observer) {
        observers.remove(observer);
    }

    public synchronized void clearObservers() {
        observers.clear();
    }
    
    /**
     * Every observer's onNotified receives null as its payload.
     */
    public void notifyAllObservers() {
        notifyObservers(null);
    }

    public void notifyObservers(Object filter) {
        DingdongObserver[] observerArray;
        synchronized (this) {
            observerArray = new DingdongObserver[observers.size()];
            observers.toArray(observerArray);
        }
        for (DingdongObserver o : observerArray) {
            o.onNotified(filter);
        }
    }

    /**
     * Under the lock each observer is asked acceptsNotification(filter), then the accepting ones
     * are copied into an array of exact size; only those get onNotified(notification), outside the
     * lock. Example: answers true, false, true give acceptCount 2 and an array of the first and
     * third.
     */
    public void notifyMatchingObservers(Object filter, Object notification) {
        DingdongObserver[] observerArray;
        synchronized (this) {
            int count = observers.size();
            boolean[] accepts = new boolean[count];
            int acceptCount = 0;
            for (int i=0;i<count;++i) {
                accepts[i] = observers.get(i).acceptsNotification(filter);
                if (accepts[i] == true) {
                    ++acceptCount;
                }
            }
            observerArray = new DingdongObserver[acceptCount];
            int i = 0;
            int j = 0;
            for (i=0;i<count;++i) {
                if (accepts[i]) {
                    observerArray[j] = observers.get(i);
                    ++j;
                }
            }
        }
        for (DingdongObserver o : observerArray) {
            o.onNotified(notification);
        }
    }
}
