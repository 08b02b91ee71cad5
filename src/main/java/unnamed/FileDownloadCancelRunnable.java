/*
 * Stops a download task's downloader and clears the reference; with no downloader it does nothing,
 * so a second run has no effect.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;

public class FileDownloadCancelRunnable implements Runnable {
    final DingdongFileAttachmentDownloadTask task;

    public FileDownloadCancelRunnable(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.downloader != null) {
            task.downloader.stopDownload(true);
            task.downloader = null;
        }
    }
}
