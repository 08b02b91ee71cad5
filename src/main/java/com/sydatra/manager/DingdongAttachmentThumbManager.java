/*
 * Finds thumbnail files for attachments in the thumb directory and downloads missing ones through
 * the attachment task manager. A thumb's file name is the uin, "_" and the file name with each '*'
 * replaced by '_'. For example, uin "10001" and "a*b.jpg" give "10001_a_b.jpg", with
 * "10001_a_b.jpg.tmp" as the temp path. Each download started here is recorded as a ThumbContext.
 * That record stops duplicate requests for the same uin and file name from starting another
 * download, and links the task id seen in onResult back to the uin. On a successful result,
 * observers registered for the uin receive the context.
 */
package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongFile;

import java.util.ArrayList;
import java.util.Iterator;

public class DingdongAttachmentThumbManager extends DingdongObservableManager
  implements DingdongAttachment.DownloadCallback
{
  /**
   * Outstanding thumb downloads; entries leave when their task reports state 3 or when the manager
   * is disabled.
   */
  private final ArrayList<ThumbContext> thumbContexts = new ArrayList();

  public DingdongAttachmentThumbManager(DingdongAppInterface appInterface)
  {
    super(appInterface);
  }

  @Override
  public void onEnable(Bundle bundle)
  {
    if (!this.enabled)
      this.enabled = true;
  }

  @Override
  public void onDisable()
  {
    if (this.enabled)
    {
      this.enabled = false;
      // Results for downloads started before this find no context and are ignored.
      this.thumbContexts.clear();
    }
  }

  @Override
  public void onProgress(int taskId, DingdongAttachment.DownloadParams params, long current, long total)
  {
  }

  @Override
  public void onResult(int taskId, DingdongAttachment.DownloadParams params, DingdongAttachment.DownloadContext downloadContext)
  {
    // Only state 3 is acted on; other states leave the context in place.
    if (3 == downloadContext.state)
    {
      ThumbContext thumbContext = findThumbContextById(taskId);
      if (thumbContext != null)
      {
        if (downloadContext.errorCode == 0)
          dispatchWithArg(thumbContext.uin, thumbContext);
        // The context is dropped whether or not errorCode was 0, so a failed thumb can be
        // requested again.
        this.thumbContexts.remove(thumbContext);
      }
    }
  }

  // Returns the local thumb path if it exists, otherwise optionally starts a download and returns null
  public String requestThumbPath(String uin, int fileType, String remoteId, String remoteExtra, String fileName, boolean autoDownload)
  {
    // Returns null while the file is missing, even when a download has just been started; callers
    // learn of it through the observer dispatch in onResult.
    String path = buildThumbPath(uin, fileName);
    if (!DingdongFile.fileExists(path))
    {
      // Skips the download when one for the same uin and file name is already tracked.
      if ((autoDownload) && (findThumbContextByKey(uin, fileName) == null))
      {
        DingdongAttachment.DownloadParams downloadParams = new DingdongAttachment.DownloadParams();
        downloadParams.filePath = remoteId;
        downloadParams.type = fileType;
        downloadParams.fileUrl = remoteExtra;
        // The temp path goes into peerUin and the final path into fileSha, both handed to the
        // download task.
        downloadParams.peerUin = buildTempPath(uin, fileName);
        downloadParams.fileSha = path;
        downloadParams.resume = true;
        downloadParams.remark = fileName;
        // Manager 8 is cast to DingdongAttachmentTaskManager; this manager is passed as the
        // download callback, so onResult is called for the task.
        int taskId = ((DingdongAttachmentTaskManager)this.appInterface.getManager(8)).enqueueDownload(downloadParams, this);
        ThumbContext thumbContext = new ThumbContext();
        thumbContext.taskId = taskId;
        thumbContext.remoteExtra = remoteExtra;
        thumbContext.remoteId = remoteId;
        thumbContext.fileType = fileType;
        thumbContext.localPath = path;
        thumbContext.fileName = fileName;
        thumbContext.uin = uin;
        this.thumbContexts.add(thumbContext);
      }
      path = null;
    }
    return path;
  }

  /**
   * Works like requestThumbPath, except the given thumbnail bytes are passed with the download.
   */
  public String requestThumbPathWithData(String uin, int fileType, String remoteId, String remoteExtra, byte[] thumbnail, String fileName, boolean autoDownload)
  {
    String path = buildThumbPath(uin, fileName);
    if (!DingdongFile.fileExists(path))
    {
      if ((autoDownload) && (findThumbContextByKey(uin, fileName) == null))
      {
        DingdongAttachment.DownloadParams downloadParams = new DingdongAttachment.DownloadParams();
        downloadParams.filePath = remoteId;
        downloadParams.type = fileType;
        downloadParams.fileUrl = remoteExtra;
        downloadParams.peerUin = buildTempPath(uin, fileName);
        downloadParams.fileSha = path;
        downloadParams.resume = true;
        downloadParams.remark = fileName;
        downloadParams.thumbnail = thumbnail;
        int taskId = ((DingdongAttachmentTaskManager)this.appInterface.getManager(8)).enqueueDownload(downloadParams, this);
        ThumbContext thumbContext = new ThumbContext();
        thumbContext.taskId = taskId;
        thumbContext.remoteExtra = remoteExtra;
        thumbContext.remoteId = remoteId;
        thumbContext.fileType = fileType;
        thumbContext.localPath = path;
        thumbContext.fileName = fileName;
        thumbContext.uin = uin;
        this.thumbContexts.add(thumbContext);
      }
      path = null;
    }
    return path;
  }

  /**
   * Only checks for the file; never starts a download.
   */
  public String getExistingThumbPath(String uin, String fileName)
  {
    String path = buildThumbPath(uin, fileName);
    if (!DingdongFile.fileExists(path))
      path = null;
    return path;
  }

  private ThumbContext findThumbContextById(int taskId)
  {
    Iterator<ThumbContext> iterator = this.thumbContexts.iterator();
    while (iterator.hasNext())
    {
      ThumbContext thumbContext = iterator.next();
      if (thumbContext.taskId == taskId)
        return thumbContext;
    }
    return null;
  }

  private ThumbContext findThumbContextByKey(String uin, String fileName)
  {
    Iterator<ThumbContext> iterator = this.thumbContexts.iterator();
    while (iterator.hasNext())
    {
      ThumbContext thumbContext = iterator.next();
      // Matches on uin and file name together, the same pair that builds the thumb name.
      if ((thumbContext.uin.equals(uin)) && (thumbContext.fileName.equals(fileName)))
        return thumbContext;
    }
    return null;
  }

  private String buildThumbName(String uin, String fileName)
  {
    return uin + "_" + fileName.replace("*", "_");
  }

  private String buildTempPath(String uin, String fileName)
  {
    return DingdongFile.getThumbDir() + buildThumbName(uin, fileName) + ".tmp";
  }

  private String buildThumbPath(String uin, String fileName)
  {
    return DingdongFile.getThumbDir() + buildThumbName(uin, fileName);
  }

  public class ThumbContext
  {
    public String fileName;
    public int fileType;
    public String localPath;
    public String remoteExtra;
    public String remoteId;
    public int taskId;
    public String uin;

    public ThumbContext()
    {
    }
  }
}
