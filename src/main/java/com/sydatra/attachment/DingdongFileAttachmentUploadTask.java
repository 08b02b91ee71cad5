package com.sydatra.attachment;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.manager.DingdongProtoManager;

import java.io.File;

import mqq.util.WeakReference;

import unnamed.FileUploadApplyCallback;
import unnamed.FileUploadCancelRunnable;
import unnamed.FileUploadCheckRunnable;
import unnamed.FileUploadHashRunnable;
import unnamed.ProgressForwarder;

/**
 * Uploads one attachment. params.fileName is the local file, params.filePath and params.type the
 * source it belongs to. State flow driven by dispatch: 0 or 4 hashes the file and moves to 1; 1
 * applies for the upload (0x8f7 subcmd 1) and moves to 2; 2 sends the file in fragments and moves
 * to 3, unless the server already holds it; 3 finishes with state 4. uploadContext then carries
 * the result code (retryCount, 0 = ok), the file id (sourcePath), the sha (md5Bytes) and the md5
 * (thumbData).
 */
public class DingdongFileAttachmentUploadTask extends DingdongAttachment.BaseTask implements DingdongAttachment.CallbackNotifier
{
  protected final WeakReference<DingdongAttachment.UploadCallback> callbackRef;
  private DingdongProtoManager.ApplyUploadFileCallBack applyCallback = new FileUploadApplyCallback(this);
  protected DingdongAppInterface appInterface;
  public final DingdongAttachment.UploadContext uploadContext = new DingdongAttachment.UploadContext();
  public DingdongFileAttachmentHttpUploader uploader;
  private Runnable hashRunnable = new FileUploadHashRunnable(this);
  private Runnable uploadRunnable = new FileUploadCheckRunnable(this);
  protected DingdongAttachment.CallbackNotifierHandler notifierHandler;
  public final DingdongAttachment.UploadParams params;

  public DingdongFileAttachmentUploadTask(DingdongAppInterface appInterface, DingdongAttachment.UploadParams params, DingdongAttachment.UploadCallback callback)
  {
    this.appInterface = appInterface;
    this.params = params;
    this.callbackRef = new WeakReference(callback);
    this.notifierHandler = new DingdongAttachment.CallbackNotifierHandler(getTaskId(), this, false);
  }

  /**
   * Any non-zero result code finishes at once, whatever the state.
   */
  private void dispatch()
  {
    if (this.uploadContext.retryCount != 0)
    {
      finish();
      return;
    }
    switch (this.uploadContext.state)
    {
    case 0:
    case 4:
      computeHashes();
      return;
    case 1:
      applyUpload();
      return;
    case 2:
      // A file the server already holds (same sha and size) is not sent again.
      if (this.uploadContext.compressed)
        finish();
      else
        startHttpUpload();
      return;
    case 3:
      finish();
      return;
    default:
    }
  }

  private void finish()
  {
    this.uploadContext.state = 4;
    this.notifierHandler.notifyComplete();
  }

  private void computeHashes()
  {
    this.uploadContext.state = 1;
    DingdongThreadService.post(this.hashRunnable, 5, null, true);
    this.notifierHandler.notifyComplete();
  }

  private void applyUpload()
  {
    this.uploadContext.state = 2;
    File file = new File(this.params.fileName);
    this.uploadContext.totalSize = file.length();
    DingdongProtoManager protoManager = (DingdongProtoManager)this.appInterface.getManager(6);
    protoManager.applyUpload(this.params.filePath, this.params.type, file.getName(), file.length(), file.lastModified() / 1000L,
        this.uploadContext.md5Bytes, this.uploadContext.thumbData, this.applyCallback);
  }

  private void startHttpUpload()
  {
    this.uploadContext.state = 3;
    this.uploader = new DingdongFileAttachmentHttpUploader(getTaskId());
    this.uploader.progressCallback = new ProgressForwarder(this, this.notifierHandler);
    this.uploader.url = this.uploadContext.serverPath;
    this.uploader.file = new File(this.params.fileName);
    this.uploader.uploadTicket = this.uploadContext.digest;
    this.uploader.sessionKey = this.uploadContext.md5Bytes;
    DingdongThreadService.post(this.uploadRunnable, 5, null, true);
    this.notifierHandler.notifyComplete();
  }

  public static String buildUploadUrl(DingdongFileAttachmentUploadTask task, String ip, int port)
  {
    return "http://" + ip + ":" + port + "/ftn_handler/";
  }

  /**
   * A step's work (hash, apply, upload) is done: the task goes on from its new state.
   */
  public static void finishTask(DingdongFileAttachmentUploadTask task)
  {
    task.dispatch();
  }

  /**
   * Stops a running upload; the task can be run again later and starts over.
   */
  @Override
  public void execute()
  {
    if ((1 == this.uploadContext.state) || (2 == this.uploadContext.state) || (3 == this.uploadContext.state))
    {
      if ((this.uploader != null) && (3 == this.uploadContext.state))
        DingdongThreadService.post(new FileUploadCancelRunnable(this), 5, null, true);
      this.uploadContext.state = 4;
    }
  }

  @Override
  public void onCancel()
  {
    execute();
    this.appInterface = null;
    this.notifierHandler.cancelPending();
    this.notifierHandler = null;
    this.applyCallback = null;
  }

  @Override
  public void onComplete()
  {
    DingdongAttachment.UploadCallback callback = this.callbackRef.get();
    if (callback != null)
      callback.onResult(getTaskId(), this.params, this.uploadContext);
  }

  @Override
  public void onProgress(long current, long total)
  {
    DingdongAttachment.UploadCallback callback = this.callbackRef.get();
    if (callback != null)
      callback.onProgress(getTaskId(), this.params, current, total);
  }

  @Override
  public void run()
  {
    // Only a new or ended task may start; no network ends it with code 2.
    if ((0 == this.uploadContext.state) || (4 == this.uploadContext.state))
    {
      this.uploadContext.retryCount = DingdongNetwork.isNetworkConnected() ? 0 : 2;
      this.uploadContext.state = 0;
      dispatch();
      return;
    }
    this.uploadContext.retryCount = 1;
    dispatch();
  }
}
