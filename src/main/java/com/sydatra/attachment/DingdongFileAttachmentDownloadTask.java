/*
 * Downloads one file attachment by stepping downloadContext.state through a small state machine.
 * run checks connectivity and calls dispatch. dispatch asks DingdongProtoManager (manager 6) for a
 * download address in state 0 or 3, starts the HTTP transfer on a worker thread in state 1, and
 * finishes in state 2. Results and progress reach the caller's DownloadCallback through
 * CallbackNotifierHandler. execute stops in-progress work by setting state 3. The static dispatch,
 * finish and buildFileUrl helpers expose the private steps to code outside the class.
 */
package com.sydatra.attachment;

import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongHttpClient;
import com.sydatra.base.DingdongMessageDigest;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.manager.DingdongProtoManager;

import mqq.util.WeakReference;

import unnamed.FileDownloadCancelRunnable;
import unnamed.FileDownloadCheckRunnable;
import unnamed.FileDownloadApplyCallback;

public class DingdongFileAttachmentDownloadTask extends DingdongAttachment.BaseTask implements DingdongAttachment.CallbackNotifier
{
  private static final String TAG = "DingdongFileAttachmentDownloadTask";
  /**
   * Results are delivered only while get() still returns the caller's callback.
   */
  protected final WeakReference<DingdongAttachment.DownloadCallback> callbackRef;
  private DingdongProtoManager.ApplyDownloadFileCallback applyCallback = new FileDownloadApplyCallback(this);
  protected DingdongAppInterface appInterface;
  public final DingdongAttachment.DownloadContext downloadContext = new DingdongAttachment.DownloadContext();
  public DingdongFileAttachmentHttpDownloader downloader;
  private Runnable downloadRunnable = new FileDownloadCheckRunnable(this);
  protected DingdongAttachment.CallbackNotifierHandler notifierHandler;
  public final DingdongAttachment.DownloadParams params;

  public DingdongFileAttachmentDownloadTask(DingdongAppInterface appInterface, DingdongAttachment.DownloadParams params, DingdongAttachment.DownloadCallback callback)
  {
    this.appInterface = appInterface;
    this.params = params;
    this.callbackRef = new WeakReference(callback);
    // The handler is bound to this task's id and is given this object as its CallbackNotifier.
    this.notifierHandler = new DingdongAttachment.CallbackNotifierHandler(getTaskId(), this, false);
  }

  private void dispatch()
  {
    // Any non-zero errorCode ends the task whatever the state, so the error reaches the callback
    // through finish.
    if (this.downloadContext.errorCode != 0)
    {
      finish();
      return;
    }
    // State 0 or 3 starts from the URL request, 1 means the request is done so the transfer
    // starts, and 2 means the transfer is done; any other value is ignored.
    switch (this.downloadContext.state)
    {
    default:
      return;
    case 0:
    case 3:
      requestDownloadUrl();
      return;
    case 1:
      startHttpDownload();
      return;
    // Case 2 leaves the switch and reaches finish below, while every other case returns before it.
    case 2:
    }
    finish();
  }

  private void finish()
  {
    this.downloadContext.state = 3;
    // An errorCode of 3 sends no completion notification.
    if (3 != this.downloadContext.errorCode)
      this.notifierHandler.notifyComplete();
  }

  private void requestDownloadUrl()
  {
    // The state becomes 1 before the asynchronous apply call, so the next dispatch moves on to the
    // HTTP step. The notifyComplete that follows reports this intermediate state to the callback.
    this.downloadContext.state = 1;
    DingdongProtoManager protoManager = (DingdongProtoManager)this.appInterface.getManager(6);
    protoManager.applyDownload(this.params.filePath, this.params.type, this.params.fileUrl, this.params.thumbnail, this.applyCallback);
    this.notifierHandler.notifyComplete();
  }

  private void startHttpDownload()
  {
    // The state is set before the job is posted, so a cancel that arrives now also posts the
    // cancel runnable.
    this.downloadContext.state = 2;
    this.downloader = new DingdongFileAttachmentHttpDownloader(getTaskId());
    this.downloader.progressCallback = new ProgressForwarder(this.notifierHandler);
    // localPath is always peerUin. With resume, the target is fileSha; otherwise the file stays in
    // place. The downloader moves an already complete file only when the two differ.
    this.downloader.url = this.downloadContext.errorMsg;
    // The fileKey held in downloadContext is sent as the Cookie header.
    this.downloader.headers.put("Cookie", this.downloadContext.fileKey);
    this.downloader.totalSize = this.params.fileSize;
    this.downloader.localPath = this.params.peerUin;
    if (this.params.resume)
    {
      this.downloader.targetPath = this.params.fileSha;
    }
    else
    {
      this.downloader.targetPath = this.params.peerUin;
    }
    // The transfer runs on DingdongThreadService through downloadRunnable, not on the calling
    // thread.
    DingdongThreadService.post(this.downloadRunnable, 5, null, true);
    this.notifierHandler.notifyComplete();
  }

  public static String buildFileUrl(DingdongFileAttachmentDownloadTask task, String ip, int port, byte[] fileKey, String thumbSize)
  {
    return task.buildUrl(ip, port, fileKey, thumbSize);
  }

  public static void finish(DingdongFileAttachmentDownloadTask task)
  {
    task.finish();
  }

  public static void dispatch(DingdongFileAttachmentDownloadTask task)
  {
    task.dispatch();
  }

  private String buildUrl(String ip, int port, byte[] fileKey, String thumbSize)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("http://").append(ip).append(":").append(port).append("/ftn_handler/").append(DingdongMessageDigest.toHexString(fileKey));
    if (!TextUtils.isEmpty(thumbSize))
    {
      localStringBuilder.append("?pictype=scaled&");
      localStringBuilder.append("size=").append(thumbSize);
    }
    return localStringBuilder.toString();
  }

  @Override
  public void onCancel()
  {
    // execute runs first while the fields are still set, and then cancelPending and the cleared
    // references stop further notifications and apply results.
    execute();
    this.appInterface = null;
    this.notifierHandler.cancelPending();
    this.notifierHandler = null;
    this.applyCallback = null;
  }

  @Override
  public void onComplete()
  {
    DingdongAttachment.DownloadCallback localCallback = (DingdongAttachment.DownloadCallback)this.callbackRef.get();
    if (localCallback != null)
      localCallback.onResult(getTaskId(), this.params, this.downloadContext);
  }

  @Override
  public void onProgress(long current, long total)
  {
    DingdongAttachment.DownloadCallback localCallback = (DingdongAttachment.DownloadCallback)this.callbackRef.get();
    if (localCallback != null)
      localCallback.onProgress(getTaskId(), this.params, current, total);
  }

  @Override
  public void run()
  {
    // Only states 0 and 3 may start a run. errorCode 2 marks no network and errorCode 1 marks a
    // run while busy; both go through dispatch to finish.
    if ((0 == this.downloadContext.state) || (3 == this.downloadContext.state))
    {
      if (DingdongNetwork.isNetworkConnected())
      {
        this.downloadContext.errorCode = 0;
        dispatch();
        return;
      }
      this.downloadContext.errorCode = 2;
      dispatch();
      return;
    }
    this.downloadContext.errorCode = 1;
    dispatch();
  }

  @Override
  public void execute()
  {
    // Cancelling applies only in states 1 and 2, and the cancel runnable is posted only in state
    // 2, where a downloader exists. State 3 lets a later run start again from the URL request.
    if ((1 == this.downloadContext.state) || (2 == this.downloadContext.state))
    {
      if ((this.downloader != null) && (2 == this.downloadContext.state))
        DingdongThreadService.post(new FileDownloadCancelRunnable(this), 5, null, true);
      this.downloadContext.state = 3;
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //// - Inner Classes -
  ////////////////////////////////////////////////////////////////////////////////////////////////

  class ProgressForwarder
          implements DingdongHttpClient.ProgressCallback
  {
    /**
     * Progress is forwarded only while the handler is still reachable through this reference.
     */
    private WeakReference<DingdongAttachment.CallbackNotifierHandler> handlerRef;

    ProgressForwarder(DingdongAttachment.CallbackNotifierHandler handler)
    {
      this.handlerRef = new WeakReference(handler);
    }

    @Override
    public void onProgress(long current, long total)
    {
      DingdongAttachment.CallbackNotifierHandler localHandler = (DingdongAttachment.CallbackNotifierHandler)this.handlerRef.get();
      if (localHandler != null)
        localHandler.notifyProgress(current, total);
    }
  }
}
