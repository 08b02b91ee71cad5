/*
 * Main-thread step that copies the upload result code into retryCount and calls finishTask, but
 * only if the task is still in state 3 when it runs.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

class FileUploadResultRunnable implements Runnable {
    final FileUploadCheckRunnable owner;
    final int code;

    FileUploadResultRunnable(FileUploadCheckRunnable ownerInstance, int codeValue) {
        owner = ownerInstance;
        code = codeValue;
    }

    @Override
    public void run() {
        if (3 == owner.task.uploadContext.state) {
            owner.task.uploadContext.retryCount = code;
            DingdongFileAttachmentUploadTask.finishTask(owner.task);
        }
    }
}
