/*
 * Listens for network transitions reported through INetInfoHandler and logs each one. Only when
 * the connection drops from mobile or Wi-Fi to none does it ask the office center activity to
 * apply the new net state, always with a fetch flag of true. The other four transitions only write
 * log lines. The constructor keeps the outer activity in a plain field and a second activity
 * behind a weak reference; that weak reference decides whether a notification is forwarded at all.
 */
package com.sydatra.business.officecenter.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;
import com.tencent.qphone.base.util.QLog;

import mqq.util.WeakReference;

public class OfficeCenterActivity$MyNetInfoHandler implements INetInfoHandler
{
    final OfficeCenterActivity activity;
    /**
     * Used only as a liveness check in notifyActivity; once get() returns null because the
     * referent was collected, no notification is sent.
     */
    private final WeakReference activityRef;
    protected boolean appsLoaded;

    OfficeCenterActivity$MyNetInfoHandler(OfficeCenterActivity outerActivity, OfficeCenterActivity targetActivity)
    {
        this.activity = outerActivity;
        PreciseLogCat_raven.getInstance().logMessage("4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09hmgAZkwsKRBrsQE4zGSWFhlwDoIPVj59s85Y6BjGX+h/8JH9Z7loTS8kz4Zb/FEw==");
        this.activityRef = new WeakReference(targetActivity);
    }

    /**
     * Forwards the flag to the static applyNetState only while the weakly held activity is still
     * present; the argument actually passed is the activity stored in the plain field by the
     * constructor.
     */
    private void notifyActivity(boolean isNeedFetchData) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09xkUHpiKV9G+8UVQBck+ehAwfE+2nQyHQ==");
        OfficeCenterActivity anActivity = (OfficeCenterActivity)this.activityRef.get();
        if (anActivity != null)
            OfficeCenterActivity.applyNetState(this.activity, isNeedFetchData);
    }

    /**
     * Only logs; nothing reaches the activity on this transition.
     */
    public void onNetNone2Mobile(String network_type_name)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1XD0hno+WX12s/asbgqLmQ7F8A61VAVPB");
        QLog.i("DingdongBaseActivity", 4, "net work was validated, begin to load load user apps list.");
    }

    public void onNetWifi2Mobile(String network_type_name)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1kYxz5ZE6YA6s/asbgqLmQ7F8A61VAVPB");
        QLog.i("DingdongBaseActivity", 4, "onNetWifi2Mobile.");
    }

    public void onNetNone2Wifi(String network_type_name)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1XD0hno+WX13LQq0TonX4ZEa8UMU2B3Pr");
        QLog.i("DingdongBaseActivity", 4, "onNetNone2Wifi.");
    }

    public void onNetMobile2Wifi(String network_type_name)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1BQKVUUW6tmJiN6+o714NVbF8A61VAVPB");
        QLog.i("DingdongBaseActivity", 4, "onNetMobile2Wifi.");
    }

    public void onNetMobile2None()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1BQKVUUW6tmI6DagtwBUrLi7CGq1gjpVH");
        QLog.i("DingdongBaseActivity", 4, "onNetMobile2None.");
        // Together with onNetWifi2None, this is the only transition that reaches the activity, and
        // it always passes true.
        notifyActivity(true);
    }

    public void onNetWifi2None()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwkt8xPl3LzXA9hCURnFqHYXBWPOg5V8CM1fUWvOX1ET7BCGK+uN6sDGN5shf7awmkx+xER0WEEOPZqA/6Xsg29yYnkh8M7OX09x5MR0cA/V1kYxz5ZE6YA7lTvdAw4MVRw==");
        QLog.i("DingdongBaseActivity", 4, "onNetWifi2None.");
        // Same path as onNetMobile2None, so both transitions to no network are handled
        // identically.
        notifyActivity(true);
    }
}
