/*
 * Schedules attachment uploads and downloads, running at most two of each kind at a time. Each
 * direction has a FIFO list of pending tasks, a SparseArray of running tasks and one of paused
 * tasks, the maps keyed by task id. Enqueue, cancel, pause and resume move a task between these,
 * and most of them then call startNextUpload or startNextDownload to fill a free slot. Tasks are
 * built with the manager's own adapter callbacks, while the caller's callback is kept in the
 * params' extras under "_task_real_callback_". The static accessors let the adapter helpers reach
 * the running and paused maps and start the next task.
 */
package com.sydatra.manager;

import android.os.Bundle;
import android.util.SparseArray;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

import unnamed.DownloadCallbackAdapter;
import unnamed.UploadCallbackAdapter;

public class DingdongAttachmentTaskManager extends DingdongBaseManager
{
  private static final String CALLBACK_KEY = "_task_real_callback_";
  /**
   * Not read by the scheduling code, which compares against the literal 2.
   */
  public static final int MAX_DOWNLOAD_TASKS = 2;
  public static final int MAX_UPLOAD_TASKS = 2;
  private SparseArray<DingdongFileAttachmentDownloadTask> pausedDownloads = new SparseArray();
  private ArrayList<DingdongFileAttachmentDownloadTask> pendingDownloads = new ArrayList();
  private ArrayList<DingdongFileAttachmentUploadTask> pendingUploads = new ArrayList();
  /**
   * Nothing in this class adds to pausedUploads; helpers reach it through getPausedUploads.
   */
  private SparseArray<DingdongFileAttachmentUploadTask> pausedUploads = new SparseArray();
  private DingdongAttachment.DownloadCallback downloadCallback = new DownloadCallbackAdapter(this);
  private SparseArray<DingdongFileAttachmentDownloadTask> runningDownloads = new SparseArray();
  private SparseArray<DingdongFileAttachmentUploadTask> runningUploads = new SparseArray();
  private DingdongAttachment.UploadCallback uploadCallback = new UploadCallbackAdapter(this);

  // Accessors for the helper classes in the unnamed package
  public static SparseArray getRunningUploads(DingdongAttachmentTaskManager manager)
  {
    return manager.runningUploads;
  }

  public static void startNextUploadFor(DingdongAttachmentTaskManager manager)
  {
    manager.startNextUpload();
  }

  public static SparseArray getPausedUploads(DingdongAttachmentTaskManager manager)
  {
    return manager.pausedUploads;
  }

  public static void startNextDownloadFor(DingdongAttachmentTaskManager manager)
  {
    manager.startNextDownload();
  }

  public static SparseArray getRunningDownloads(DingdongAttachmentTaskManager manager)
  {
    return manager.runningDownloads;
  }

  public static SparseArray getPausedDownloads(DingdongAttachmentTaskManager manager)
  {
    return manager.pausedDownloads;
  }

  public DingdongAttachmentTaskManager(DingdongAppInterface appInterface)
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
      this.enabled = false;
  }

  public int enqueueUpload(DingdongAttachment.UploadParams params, DingdongAttachment.UploadCallback callback)
  {
    // The task gets uploadCallback, not the caller's callback; the caller's callback goes along in
    // params.extras.
    DingdongFileAttachmentUploadTask task = new DingdongFileAttachmentUploadTask(this.appInterface, params, this.uploadCallback);
    params.extras.put("_task_real_callback_", callback);
    this.pendingUploads.add(task);
    startNextUpload();
    // The id is read after startNextUpload has run, which may already have posted this task to
    // run.
    return task.getTaskId();
  }

  public boolean cancelUpload(int taskId)
  {
    // Looks in the running map, then the paused map, then the pending list.
    DingdongFileAttachmentUploadTask task = this.runningUploads.get(taskId);
    if (task == null)
    {
      task = this.pausedUploads.get(taskId);
      if (task != null)
      {
        // A paused upload is only removed from the map; it gets no onCancel, and startNextUpload
        // isn't called.
        this.pausedUploads.delete(taskId);
        return true;
      }
      int size = this.pendingUploads.size();
      for (int i = 0; i < size; i++)
      {
        DingdongFileAttachmentUploadTask pendingTask = this.pendingUploads.get(i);
        if (pendingTask.getTaskId() == taskId)
        {
          this.pendingUploads.remove(i);
          task = pendingTask;
          break;
        }
      }
    }
    else
    {
      this.runningUploads.delete(taskId);
    }
    boolean result;
    if (task != null)
    {
      task.onCancel();
      // Cancelling frees a running slot or shortens the queue, so the next pending upload may
      // start.
      startNextUpload();
      result = true;
    }
    else
    {
      result = false;
    }
    return result;
  }

  public boolean resumeUpload(int taskId)
  {
    DingdongFileAttachmentUploadTask task = this.pausedUploads.get(taskId);
    boolean result = false;
    if (task != null)
    {
      this.pausedUploads.delete(taskId);
      // Goes to the end of the pending list, behind tasks already queued.
      this.pendingUploads.add(task);
      startNextUpload();
      result = true;
    }
    return result;
  }

  public int enqueueDownload(DingdongAttachment.DownloadParams params, DingdongAttachment.DownloadCallback callback)
  {
    DingdongFileAttachmentDownloadTask task = new DingdongFileAttachmentDownloadTask(this.appInterface, params, this.downloadCallback);
    params.extras.put("_task_real_callback_", callback);
    this.pendingDownloads.add(task);
    startNextDownload();
    return task.getTaskId();
  }

  public boolean pauseDownload(int taskId)
  {
    // A running download has execute() called and then moves from running to paused; a pending one
    // moves straight to paused.
    DingdongFileAttachmentDownloadTask task = this.runningDownloads.get(taskId);
    if (task == null)
    {
      int size = this.pendingDownloads.size();
      for (int i = 0; i < size; i++)
      {
        DingdongFileAttachmentDownloadTask pendingTask = this.pendingDownloads.get(i);
        if (pendingTask.getTaskId() == taskId)
        {
          this.pendingDownloads.remove(i);
          // Moved without running, so resumeDownload later puts it back at the end of the queue.
          this.pausedDownloads.put(taskId, pendingTask);
          task = pendingTask;
          break;
        }
      }
    }
    else
    {
      task.execute();
      this.runningDownloads.delete(taskId);
      this.pausedDownloads.put(taskId, task);
    }
    boolean result;
    if (task != null)
    {
      // Fills the slot freed when a running download was paused.
      startNextDownload();
      result = true;
    }
    else
    {
      result = false;
    }
    return result;
  }

  public boolean cancelDownload(int taskId)
  {
    DingdongFileAttachmentDownloadTask task = this.runningDownloads.get(taskId);
    if (task != null)
    {
      this.runningDownloads.delete(taskId);
    }
    else
    {
      task = this.pausedDownloads.get(taskId);
      // delete on an absent key does nothing, so this is harmless when the id isn't paused.
      this.pausedDownloads.delete(taskId);
      if (task == null)
      {
        int size = this.pendingDownloads.size();
        for (int i = 0; i < size; i++)
        {
          DingdongFileAttachmentDownloadTask pendingTask = this.pendingDownloads.get(i);
          if (pendingTask.getTaskId() == taskId)
          {
            this.pendingDownloads.remove(i);
            task = pendingTask;
            break;
          }
        }
      }
    }
    boolean result;
    if (task != null)
    {
      // A download that is found gets onCancel whether it was running, paused or pending.
      task.onCancel();
      startNextDownload();
      result = true;
    }
    else
    {
      result = false;
    }
    return result;
  }

  public boolean resumeDownload(int taskId)
  {
    DingdongFileAttachmentDownloadTask task = this.pausedDownloads.get(taskId);
    boolean result = false;
    if (task != null)
    {
      this.pausedDownloads.delete(taskId);
      this.pendingDownloads.add(task);
      startNextDownload();
      result = true;
    }
    return result;
  }

  // Starts the next queued upload while fewer than two are running
  private void startNextUpload()
  {
    // Starts at most one task per call: with one running and three pending, one more starts and
    // the other two wait for a later call.
    if ((!this.pendingUploads.isEmpty()) && (this.runningUploads.size() < 2))
    {
      DingdongFileAttachmentUploadTask task = this.pendingUploads.remove(0);
      this.runningUploads.put(task.getTaskId(), task);
      // The task counts as running from here, though it only runs once the main thread takes it.
      DingdongHelper.postToMain(task);
    }
  }

  // Starts the next queued download while fewer than two are running
  private void startNextDownload()
  {
    if ((!this.pendingDownloads.isEmpty()) && (this.runningDownloads.size() < 2))
    {
      DingdongFileAttachmentDownloadTask task = this.pendingDownloads.remove(0);
      this.runningDownloads.put(task.getTaskId(), task);
      DingdongHelper.postToMain(task);
    }
  }
}
