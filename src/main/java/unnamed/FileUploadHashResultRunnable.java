/*
 * Main-thread step that stores the hashes computed by FileUploadHashRunnable on the upload context
 * and calls finishTask, and does nothing if the task has left state 1.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongMessageDigest;

class FileUploadHashResultRunnable implements Runnable {
    final FileUploadHashRunnable owner;
    final DingdongMessageDigest.CalcHashResult result;

    FileUploadHashResultRunnable(FileUploadHashRunnable ownerInstance, DingdongMessageDigest.CalcHashResult resultValue) {
        owner = ownerInstance;
        result = resultValue;
    }

    @Override
    public void run() {
        if (!(1 == owner.task.uploadContext.state)) {
            return;
        }

        // Status 0 sets both digests and retryCount 0. Any other status sets retryCount 8 and
        // leaves the digests as they were.
        if (result.status == 0) {
            owner.task.uploadContext.thumbData = result.md5Digest;
            owner.task.uploadContext.md5Bytes = result.shaDigest;
            owner.task.uploadContext.retryCount = 0;
        }
        else {
            owner.task.uploadContext.retryCount = 8;
        }

        DingdongFileAttachmentUploadTask.finishTask(owner.task);
    }
}
