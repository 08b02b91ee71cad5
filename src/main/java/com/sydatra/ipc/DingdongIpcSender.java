/*
 * Sends Bundle commands to the host process through a PluginInterface, under the command name
 * "dingDongRemoteCmd". When no interface is held yet, dispatchRequest queues the request as a
 * PendingRequest and connect asks PluginInterfaceHelper for an interface, reporting to
 * pluginLoadedListener. The connecting flag stops a second connect request while one is in flight.
 * The static accessors give the helper classes read and write access to the interface, the queue
 * and that flag. sendRemoteCommand moves work onto the main looper before dispatching, and
 * disconnect drops the interface and posts IpcPendingCallbackDispatcher to the main thread.
 */
package com.sydatra.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sydatra.base.DingdongThreadService;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterfaceHelper;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.IpcPendingCallbackDispatcher;
import unnamed.IpcQueueDrainer;
import unnamed.IpcSenderDispatchTask;
import unnamed.PluginLoadedListener;

public class DingdongIpcSender
{
  private final Context context;
  private boolean connecting;
  public final String TAG = "DingdongIpcSender";
  private PluginInterface pluginInterface;
  /**
   * Filled by dispatchRequest while pluginInterface is null; the helper classes reach it through
   * getPendingRequests.
   */
  private ConcurrentLinkedQueue<PendingRequest> pendingRequests = new ConcurrentLinkedQueue();
  private PluginInterfaceHelper.OnPluginInterfaceLoadedListener pluginLoadedListener = new PluginLoadedListener(this);

  // Accessors for the helper classes in the unnamed package
  public static PluginInterface getPluginInterface(DingdongIpcSender sender)
  {
    return sender.pluginInterface;
  }

  public static PluginInterface setPluginInterface(DingdongIpcSender sender, PluginInterface pluginInterface)
  {
    sender.pluginInterface = pluginInterface;
    return pluginInterface;
  }

  public static ConcurrentLinkedQueue getPendingRequests(DingdongIpcSender sender)
  {
    return sender.pendingRequests;
  }

  public static void dispatchRequestFor(DingdongIpcSender sender, Bundle bundle, RemoteResultCallback callback)
  {
    sender.dispatchRequest(bundle, callback);
  }

  public static boolean setConnecting(DingdongIpcSender sender, boolean connecting)
  {
    sender.connecting = connecting;
    return connecting;
  }

  public DingdongIpcSender(Context context)
  {
    this.context = context;
  }

  public void connect()
  {
    // Does nothing when already connected or when a connection request is in flight, so repeated
    // sends while disconnected ask the helper only once.
    if ((this.pluginInterface == null) && (!this.connecting))
    {
      PluginInterfaceHelper.getPluginInterface(this.context, this.pluginLoadedListener);
      this.connecting = true;
      if (QLog.isColorLevel())
        QLog.i("DingdongIpcSender", 2, "start connect to mqq process ...");
    }
  }

  public boolean isConnected()
  {
    return this.pluginInterface != null;
  }

  public void disconnect()
  {
    if (this.pluginInterface != null)
    {
      this.pluginInterface = null;
      if (QLog.isColorLevel())
        QLog.i("DingdongIpcSender", 2, "disconnect from mqq process.");
      notifyDisconnectedOnMain();
    }
  }

  public Bundle transferSync(Bundle bundle)
  {
    // Blocks for the reply; a null return also covers the case of having no connection.
    if (this.pluginInterface != null)
      return this.pluginInterface.transfer("dingDongRemoteCmd", bundle);
    return null;
  }

  public void sendRemoteCommand(Bundle bundle, RemoteResultCallback callback)
  {
    // Calls from other threads are posted to the main looper, so dispatchRequest, and any queueing
    // and connect it causes, runs on the main thread.
    if (Looper.myLooper() == Looper.getMainLooper())
      dispatchRequest(bundle, callback);
    else
      postSend(bundle, callback);
  }

  public boolean cancelPendingRequest(Bundle bundle)
  {
    synchronized (this.pendingRequests)
    {
      for (PendingRequest request : this.pendingRequests)
      {
        // Matches by reference, not equals, so the caller must pass the same Bundle instance it
        // sent; only the first match is removed.
        if (request.bundle == bundle)
        {
          this.pendingRequests.remove(request);
          return true;
        }
      }
      return false;
    }
  }

  private void postSend(Bundle bundle, RemoteResultCallback callback)
  {
    new Handler(Looper.getMainLooper()).post(new IpcSenderDispatchTask(this, bundle, callback));
  }

  private void dispatchRequest(Bundle bundle, RemoteResultCallback callback)
  {
    if (this.pluginInterface != null)
    {
      // Asynchronous: the result goes to callback, not to the caller.
      this.pluginInterface.transferAsync("dingDongRemoteCmd", bundle, callback);
      return;
    }
    // Not connected yet: queue the request and start connecting
    this.pendingRequests.add(new PendingRequest(bundle, callback));
    connect();
  }

  public void connectInBackground()
  {
    DingdongThreadService.post(new IpcQueueDrainer(this), 5, null, true);
  }

  public void notifyDisconnectedOnMain()
  {
    // The dispatcher runs on the main thread after disconnect has already set pluginInterface to
    // null.
    new Handler(Looper.getMainLooper()).post(new IpcPendingCallbackDispatcher(this));
  }

  public class PendingRequest
  {
    public final Bundle bundle;
    public final RemoteResultCallback callback;

    PendingRequest(Bundle bundle, RemoteResultCallback callback)
    {
      this.bundle = bundle;
      this.callback = callback;
    }
  }
}
