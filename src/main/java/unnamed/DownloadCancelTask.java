/*
 * Stops a task's running downloader by calling stopDownload(true), then clears the reference so
 * later checks see no downloader; when none is set it does nothing.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;

public class DownloadCancelTask implements Runnable {
    final DingdongFileAttachmentDownloadTask task;

    public DownloadCancelTask(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.downloader != null) {
            this.task.downloader.stopDownload(true);
            this.task.downloader = null;
        }
    }
}
