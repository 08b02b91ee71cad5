/*
 * Callback pair for DingdongObservable: a filter test, then delivery of a payload.
 */
package com.sydatra.base;

public interface DingdongObserver {
    public boolean acceptsNotification(Object filter);
    public void onNotified(Object payload);
}
