/*
 * Receives plugin broadcasts on any thread and moves each intent onto the main thread before
 * handing it to the broadcast manager held by the app runtime, which dispatches it further.
 */
package com.sydatra.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.manager.DingdongBroadcastManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver;

import unnamed.BroadcastReceiverRunnable;

public class DingdongBroadcastReceiver extends PluginBroadcastReceiver {
  // Entry point for the runnable posted to the main thread.
  public static void deliverIntent(DingdongBroadcastReceiver receiver, Intent intent) {
    receiver.handleIntent(intent);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Off the main thread, the intent is wrapped in a runnable and posted to the main looper, so
    // onReceive returns at once and handleIntent runs later; on the main thread it runs inline.
    if (Looper.getMainLooper() != Looper.myLooper()) { // jump to mainThread if need.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new BroadcastReceiverRunnable(this, intent));
    } else {
      handleIntent(intent);
    }
  }

  private void handleIntent(Intent intent) {
    // The runtime must be a DingdongAppInterface and manager 11 a DingdongBroadcastManager, or the
    // casts throw ClassCastException.
    DingdongBroadcastManager dingdongBroadcastManager = (DingdongBroadcastManager) ((DingdongAppInterface) BaseApplicationImpl.getApplication().getRuntime()).getManager(
        11);
    dingdongBroadcastManager.dispatchIntent(intent);
  }
}
