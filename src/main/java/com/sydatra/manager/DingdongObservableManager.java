package com.sydatra.manager;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObservable;
import com.sydatra.base.DingdongObserver;

/**
 * Abstract base for managers that support observer-based event dispatching.
 * Wraps DingdongObservable to provide addObserver/removeObserver convenience methods.
 */
public abstract class DingdongObservableManager extends DingdongBaseManager {
    private final DingdongObservable observable = new DingdongObservable();

    public DingdongObservableManager(DingdongAppInterface app) {
        super(app);
    }

    public void addObserver(DingdongObserver observer) {
        observable.addObserver(observer);
    }

    public void removeObserver(DingdongObserver observer) {
        observable.removeObserver(observer);
    }

    public void notifyObservers() {
        observable.notifyAllObservers();
    }

    /**
     * Dispatch an event to the observers.
     * @param event Event data.
     */
    protected void dispatch(Object event) {
        observable.notifyObservers(event);
    }

    /**
     * Dispatch an event with an extra argument to the observers.
     * @param event Event data.
     * @param arg Extra argument.
     */
    public void dispatchWithArg(Object event, Object arg) {
        observable.notifyMatchingObservers(event, arg);
    }
}
