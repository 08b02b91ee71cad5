/*
 * Aborts a task's running uploader and clears the reference so later checks see none; when no
 * uploader is set it does nothing.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

public class UploadCancelTask implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public UploadCancelTask(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.uploader != null) {
            this.task.uploader.abort();
            this.task.uploader = null;
        }

    }
}
