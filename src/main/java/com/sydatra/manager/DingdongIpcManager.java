/*
 * Sends requests from this code to another process through an IPC sender, either blocking through
 * callSync or without waiting through sendAsync, which can take a timeout. Each asynchronous call
 * gets a rising number under "_cmd_seq_". When a callback is given, the call is kept in
 * pendingCalls under that number, and a single timer with id 1 follows the earliest expiry in
 * nextTimeoutMillis so that onTimer can fail overdue calls with -1. onEnable only posts an
 * IpcStartTask, and the sender is assigned through setIpcSender; until then callSync returns null
 * and sendAsync returns false.
 */
package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongTimer;
import com.sydatra.base.DingdongTimer.TimerListener;
import com.sydatra.ipc.DingdongIpcSender;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import unnamed.IpcStartTask;
import unnamed.IpcReplyCallback;
import unnamed.PendingCall;

public class DingdongIpcManager extends DingdongBaseManager implements TimerListener {
  private DingdongIpcSender ipcSender;
  /**
   * Absolute expiry time in epoch milliseconds of the earliest tracked call; 0 means none is
   * tracked.
   */
  private long nextTimeoutMillis;
  /**
   * Maps each boxed sequence number to its PendingCall; calls sent without a callback are never
   * stored.
   */
  private final Hashtable pendingCalls = new Hashtable();
  /**
   * Incremented before each use, so the first asynchronous call carries sequence number 1.
   */
  private long cmdSeq;
  private RemoteResultCallback resultCallback = new IpcReplyCallback(this);
  private boolean started;

  public DingdongIpcManager(DingdongAppInterface app) {
    super(app);
  }

  @Override
  public void onEnable(Bundle config) {
    if (!this.started) {
      DingdongHelper.postToMain(new IpcStartTask(this));
      this.started = true;
    }
  }

  @Override
  public void onDisable() {
    if (this.started) {
      if (this.ipcSender != null) {
        this.ipcSender.disconnect();
        this.ipcSender = null;
      }

      DingdongTimer.cancel(1, this);
      this.nextTimeoutMillis = 0L;
      this.started = false;
    }
  }

  /**
   * The flag is written into the caller's own bundle, which is therefore changed in place.
   */
  public Bundle callSync(Bundle callData) {
    Bundle result = null;

    if (this.ipcSender != null) {
      callData.putBoolean("_async_call_", false);
      result = this.ipcSender.transferSync(callData);
    }

    return result;
  }

  /**
   * Returns true once the command has been handed to the sender; that says nothing about whether a
   * reply arrives.
   */
  public boolean sendAsync(Bundle callData, long timeoutMillis, IpcCallback callback) {
    boolean success = false;

    if (this.ipcSender != null) {
      callData.putLong("_cmd_seq_", ++this.cmdSeq);
      callData.putBoolean("_async_call_", true);

      if (callback != null) {
        PendingCall call = new PendingCall(this, callData, callback, timeoutMillis);

        this.pendingCalls.put(cmdSeq, call);

        // Re-arms the timer only when this call expires before the tracked one: a call due in 2000
        // ms replaces one due in 5000 ms, while a call due in 8000 ms is left for a later onTimer
        // pass.
        if ((0L == this.nextTimeoutMillis) || (call.expireMillis < this.nextTimeoutMillis)) {
          this.nextTimeoutMillis = call.expireMillis;
          DingdongTimer.schedule(1, timeoutMillis, 1, this);
        }
      }

      // Sent even when there is no callback; the shared resultCallback receives the other side's
      // answer.
      this.ipcSender.sendRemoteCommand(callData, this.resultCallback);

      success = true;
    }

    return success;
  }

  // Fails expired pending calls and reschedules the timer for the earliest remaining one.
  @Override
  public void onTimer(int timerId, int arg0, int arg1) {
    // Despite its name, this collects the earliest expiry among calls still pending and stays 0 if
    // none remain.
    long now = 0L;

    if (!this.pendingCalls.isEmpty()) {
      ArrayList timeoutCalls = new ArrayList();
      Iterator iter = this.pendingCalls.values().iterator();

      while (iter.hasNext()) {
        PendingCall call = (PendingCall) iter.next();
        // The clock is read again for each entry, so a call that expires during the scan is failed
        // now instead of waiting for the next round.
        if (call.expireMillis <= System.currentTimeMillis()) {
          timeoutCalls.add(call);
          iter.remove();
        } else if ((0L == now) || (call.expireMillis < now)) {
          now = call.expireMillis;
        }
      }

      // Callbacks run only after the scan has finished, so none of them runs while pendingCalls is
      // being iterated.
      if (!timeoutCalls.isEmpty()) {
        Iterator iterTimeout = timeoutCalls.iterator();

        while (iterTimeout.hasNext()) {
          PendingCall call = (PendingCall) iterTimeout.next();
          // The reference may yield null, and then the timed-out call is dropped without notice.
          IpcCallback callback = (IpcCallback) call.callbackRef.get();
          if (null != callback) {
            callback.onIpcCallback(-1, call.request, null);
          }
        }
      }
    }

    this.nextTimeoutMillis = now;

    // Arms the timer for the remaining delay; for example, an earliest expiry 1500 ms from now
    // gives a 1500 ms timer.
    if ((0L != this.nextTimeoutMillis)
        && (this.nextTimeoutMillis > System.currentTimeMillis()))
      DingdongTimer.schedule(1, nextTimeoutMillis - System.currentTimeMillis(), 1, this);
  }

  public static DingdongIpcSender getIpcSender(DingdongIpcManager manager) {
    return manager.ipcSender;
  }

  public static DingdongIpcSender setIpcSender(DingdongIpcManager manager, DingdongIpcSender sender) {
    manager.ipcSender = sender;
    return sender;
  }

  /**
   * Hands out the live table itself, not a copy.
   */
  public static Hashtable getPendingCalls(DingdongIpcManager manager) {
    return manager.pendingCalls;
  }

  /**
   * Called once per asynchronous request: with the host's result code (0 = ok) and reply, or
   * with -1 and no reply when it timed out.
   */
  public interface IpcCallback {
    void onIpcCallback(int resultCode, Bundle request, Bundle response);
  }
}
