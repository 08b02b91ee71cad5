/*
 * Static helpers used across the app: posting work to the main thread, time formatting, storing
 * objects in the exchange-data manager behind string keys, toasts and two-button dialogs,
 * dip-to-pixel conversion, and turning account ids into display names and labels. Most methods
 * take the application runtime as a DingdongAppInterface and look up a manager by numeric id, so
 * that runtime must be set up before they are called. The account methods chain together:
 * buildLabel prefixes a resource string to the result of getAccountName or getAccountAlias, and
 * those ask the account manager and fall back to the raw id.
 */
package com.sydatra.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongTime;
import com.sydatra.manager.DingdongAccountManager;
import com.sydatra.manager.DingdongAccountManager.AccountData;
import com.sydatra.manager.DingdongExchangeDataManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.DisplayUtils;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQToast;

import java.util.UUID;

public class DingdongHelper
{
    public static void postToMain(Runnable task)
    {
        // A new Handler bound to the main looper is created on every call, so this can be called
        // from any thread; the task is always queued and never runs inline.
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postToMainDelayed(Runnable task, long delay)
    {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A delay of exactly zero uses plain post; any other value goes through postDelayed, which
        // treats a negative delay as zero.
        if(0 == delay)
            mainHandler.post(task);
        else
            mainHandler.postDelayed(task, delay);
    }

    public static String formatTime(int time)
    {
        // Returns DingdongTime's relative format of time; the absolute format comes from
        // formatTimeRelative below.
        return DingdongTime.getInstance().formatRelativeTime(time);
    }

    public static String formatTimeRelative(int time)
    {
        return DingdongTime.getInstance().formatAbsoluteTime(time);
    }

    public static String toPinyin(String chinese, int type)
    {
        // Passes both arguments straight to ChnToSpell.a and returns its result unchanged.
        return ChnToSpell.a(chinese, type);
    }

    public static String generateUuid()
    {
        // A random UUID in its 36-character dashed string form, so each call gives a new value.
        return UUID.randomUUID().toString();
    }

    public static String toExchangeData(Object obj)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        // putData on manager 7 returns the string key that fromExchangeData later hands to getData
        // to get the object back.
        DingdongExchangeDataManager manager = (DingdongExchangeDataManager)appInterface.getManager(7);
        return manager.putData(obj);
    }

    public static Object fromExchangeData(String exchange)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        DingdongExchangeDataManager manager = (DingdongExchangeDataManager)appInterface.getManager(7);
        // Works only with a key that came from toExchangeData, since both sides go through the
        // same manager id 7.
        return manager.getData(exchange);
    }

    public static void showToast(int msg, int type)
    {
        Context context = BaseApplicationImpl.getApplication().getBaseContext();
        // The toast is built from the application's base context, so no activity is needed; msg is
        // an int here, while showToastText takes a String and is otherwise identical.
        QQToast toast = QQToast.a(context, type, msg, 2000);
        int height = context.getResources().getDimensionPixelSize(2131230863);
        int padding = (int)DisplayUtils.a(context, 5.0F);
        // The value passed to b is the dimension in pixels minus the truncated result of
        // DisplayUtils.a; if the dimension is 150 px and DisplayUtils.a returns 15.0, b receives
        // 135.
        toast.b(height - padding);
    }

    public static void showToastText(String msg, int type)
    {
        Context context = BaseApplicationImpl.getApplication().getBaseContext();
        QQToast toast = QQToast.a(context, type, msg, 2000);
        int height = context.getResources().getDimensionPixelSize(2131230863);
        int padding = (int)DisplayUtils.a(context, 5.0F);
        toast.b(height - padding);
    }

    public static void doNothing(String out, int in) {}

    /**
     * Both buttons share one listener, so it has to tell them apart by the which argument
     * (0 for the negative, 1 for the positive button).
     */
    public static void showMessageDialog(Context context, String msg, String button1, String button2, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        // button1 becomes the negative button and button2 the positive one, and the dismiss
        // listener is attached separately from the click listener.
        QQCustomDialog dialog = DialogUtil.a(context, 230);
        dialog.setMessage(msg);
        dialog.setNegativeButton(button1, listener);
        dialog.setPositiveButton(button2, listener);
        dialog.setOnDismissListener(dismissListener);
        TextView message = dialog.getMessageTextView();
        // The message view is widened to MATCH_PARENT before its gravity is centered; with a
        // wrapped width, centering the text would have no visible effect.
        ViewGroup.LayoutParams params = message.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        message.setLayoutParams(params);
        message.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Same as showMessageDialog plus a title; only when msg is null and the dialog has a title
     * view does the layout switch to a title-only form.
     */
    public static void showTitledDialog(Context context, String title, String msg, String button1, String button2, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        QQCustomDialog dialog = DialogUtil.a(context, 230);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setNegativeButton(button1, listener);
        dialog.setPositiveButton(button2, listener);
        dialog.setOnDismissListener(dismissListener);
        TextView message = dialog.getMessageTextView();
        TextView titleView = dialog.getTitleTextView();
        ViewGroup.LayoutParams params = message.getLayoutParams();
        // A non-null msg keeps the message layout even when it is empty, and so does a missing
        // title view, since there would be no title to adjust.
        if(titleView == null || msg != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            message.setLayoutParams(params);
            message.setGravity(Gravity.CENTER);
        } else {
            // Title only: center it and hide the empty message view
            RelativeLayout.LayoutParams tp = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
            // The title's parent is a RelativeLayout, which is why its params can be cast; the 28
            // dip top margin becomes, for example, 56 px at density 2.0.
            tp.setMargins(0, dipToPx(context, 28), 0, 0);
            titleView.setLayoutParams(tp);
            titleView.setGravity(Gravity.CENTER);
            message.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public static int dipToPx(Context context, int dip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 28 dip at
        // density 2.75 gives 77.0 + 0.5 = 77.5, which truncates to 77, and 3 dip at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5.
        int px = (int)(dip * displayMetrics.density + 0.5F);
        return px;
    }

    public static String getAccountName(String troopId)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        DingdongAccountManager accountManager = (DingdongAccountManager)appInterface.getManager(3);
        // Falls back to troopId only when no AccountData is found; a record whose displayName is
        // empty or null is returned as is, unlike getAccountDisplay.
        AccountData account = accountManager.getTroopName(troopId);
        return account != null ? account.displayName : troopId;
    }

    public static String getAccountAlias(String discussId)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        DingdongAccountManager accountManager = (DingdongAccountManager)appInterface.getManager(3);
        // Same fallback as getAccountName, but the lookup is by discussion id through
        // getDiscussAccount.
        AccountData account = accountManager.getDiscussAccount(discussId);
        return account != null ? account.displayName : discussId;
    }

    public static String getAccountDisplay(int type, String parent, String account)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        DingdongAccountManager accountManager = (DingdongAccountManager)appInterface.getManager(3);
        AccountData accountData;
        // Type 1 looks up a member of troop parent, type 2 a member of discussion parent, and 0 or
        // any other value a friend, in which case parent is ignored.
        switch(type)
        {
            case 1:
                accountData = accountManager.getTroopMemberAccount(parent, account);
                break;
            case 2:
                accountData = accountManager.getDiscussMemberAccount(parent, account);
                break;
            case 0:
            default:
                accountData = accountManager.getFriendAccount(account);
                break;
        }
        if(accountData != null)
        {
            // The remark wins over the display name, and the raw account id is the last resort:
            // remark "r" with display name "d" gives "r", an empty remark gives "d", and both
            // empty, or no record at all, returns account unchanged.
            if(!TextUtils.isEmpty(accountData.remark))
            {
                account = accountData.remark;
            }
            else if(!TextUtils.isEmpty(accountData.displayName))
            {
                account = accountData.displayName;
            }
        }
        return account;
    }

    public static String buildLabel(int type, String uin)
    {
        String label;
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        // Types 1 and 2 join a resource string directly to the resolved troop or discussion name,
        // with no separator; type 0 and any unknown type give an empty string rather than null.
        switch(type)
        {
            case 1:
                label = appInterface.getApplication().getString(2131559130);
                label = label + getAccountName(uin);
                break;
            case 2:
                label = appInterface.getApplication().getString(2131559131);
                label = label + getAccountAlias(uin);
                break;
            case 0:
            default:
                label = "";
                break;
        }
        return label;
    }

    public static String getStatusString(int status)
    {
        String text;
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        // Statuses 1 and 2 have their own strings; every other value, including 0 and negatives,
        // falls to the third string.
        switch(status)
        {
            case 1:
                text = appInterface.getApplication().getString(2131559127);
                break;
            case 2:
                text = appInterface.getApplication().getString(2131559128);
                break;
            default:
                text = appInterface.getApplication().getString(2131559129);
        }

        return text;
    }

    public static boolean isSelfAccount(String account)
    {
        DingdongAppInterface appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        // account must be non-null because equals is called on it; a null current account simply
        // compares as false.
        return account.equals(appInterface.getCurrentAccount());
    }
}
