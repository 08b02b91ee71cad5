/*
 * Aborts an upload task's uploader and clears the reference; with no uploader it does nothing.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

public class FileUploadCancelRunnable implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public FileUploadCancelRunnable(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.uploader != null) {
            task.uploader.abort();
            task.uploader = null;
        }
    }
}
