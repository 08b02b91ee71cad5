/*
 * While enabled, listens for exit, account-change and logout broadcasts, and provides checks for
 * deciding whether to close the app. An exit request is judged by a token and a list of process
 * names. verifyExitToken rebuilds the token from the local wall-clock minute and the list, and
 * isProcessAllowed passes when the list is null, empty or names this process. The static methods
 * give outside code access to these private checks and to exitApp. The started flag makes
 * registering and unregistering the receiver happen at most once each.
 */
package com.sydatra.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;

import com.sydatra.app.DingdongAppInterface;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;

import unnamed.ExitBroadcastReceiver;

public class DingdongLifeManager extends DingdongBaseManager {
  /**
   * Serves both as a filter action and as the prefix of the token text, so changing it changes
   * every token.
   */
  static final String ACTION_EXIT = "com.tencent.process.exit";

  private BroadcastReceiver exitReceiver = new ExitBroadcastReceiver(this);
  private boolean started;

  public DingdongLifeManager(DingdongAppInterface app) {
    super(app);
  }

  @Override
  public void onEnable(Bundle config) {
    if (!this.started) {
      IntentFilter lifeIntFilter = new IntentFilter();
      lifeIntFilter.addAction(ACTION_EXIT);
      lifeIntFilter.addAction("mqq.intent.action.ACCOUNT_CHANGED");
      lifeIntFilter.addAction("mqq.intent.action.LOGOUT");

      // Not exported: only this app may send these (before Android 13, only a sender holding this
      // app's signature permission).
      if (Build.VERSION.SDK_INT >= 33) {
        this.appInterface.getApplication().registerReceiver(this.exitReceiver, lifeIntFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        this.appInterface.getApplication().registerReceiver(this.exitReceiver, lifeIntFilter, "com.sydatra.permission.LIFE_BROADCAST", null);
      }

      this.started = true;
    }
  }

  @Override
  public void onDisable() {
    if (this.started) {
      // Guarded by started because unregistering a receiver that is not registered throws
      // IllegalArgumentException.
      this.appInterface.getApplication().unregisterReceiver(this.exitReceiver);
      this.started = false;
    }
  }

  private void handleAppExitRequest(boolean forceExit) {
    this.appInterface.exitApp(forceExit);
  }

  // Token is MD5(MD5(text) + text), where text is the action, the current time down to the minute and the process list.
  private String buildExitToken(ArrayList forExitProcesses, boolean previousMinute) {
    String token = null;

    // Time fields are in the local time zone and month counts from zero, hence the +1 below.
    Time now = new Time();
    now.setToNow();

    if (previousMinute) {
      // Steps back one minute; Time.set(long) carries the change into hour, day, month and year as
      // needed.
      now.set(now.toMillis(false) - 60 * 1000L);
    }
    // Fields are joined without separators or zero padding, so hour 1 with minute 23 and hour 12
    // with minute 3 both give "123".
    token = MD5.toMD5(MD5.toMD5(ACTION_EXIT + now.year + (now.month + 1) + now.monthDay + now.hour + now.minute + (forExitProcesses != null ? forExitProcesses.toString() : "null")) + ACTION_EXIT + now.year + (now.month + 1) + now.monthDay + now.hour + now.minute + (forExitProcesses != null ? forExitProcesses.toString() : "null"));

    return token;
  }

  /**
   * Accepts the current minute's token or the previous minute's, so a token made at :59 still
   * passes just after the minute turns; a null or empty token is rejected without hashing.
   */
  private boolean verifyExitToken(String toVerify, ArrayList forExitProcesses) {
    boolean valid = false;
    if ((toVerify != null) && (toVerify.length() != 0)) {
      String token = buildExitToken(forExitProcesses, false);
      if (toVerify.equals(token))
        valid = true;
      else {
        token = buildExitToken(forExitProcesses, true);
        if (toVerify.equals(token)) {
          valid = true;
        }
      }
    }

    return valid;
  }

  private boolean isProcessAllowed(ArrayList forExitProcesses) {
    // A null or empty list means the request applies to every process.
    return (forExitProcesses == null) || (forExitProcesses.size() == 0) || (forExitProcesses.contains(this.appInterface.getApplication().getProcessName()));
  }

  public static void requestAppExit(DingdongLifeManager manager, boolean forceExit) {
    manager.handleAppExitRequest(forceExit);
  }

  public static boolean isValidExitToken(DingdongLifeManager manager, String toVerify, ArrayList forExitProcesses)
  {
    return manager.verifyExitToken(toVerify, forExitProcesses);
  }

  public static boolean isCurrentProcessListed(DingdongLifeManager manager, ArrayList forExitProcesses)
  {
    return manager.isProcessAllowed(forExitProcesses);
  }
}
