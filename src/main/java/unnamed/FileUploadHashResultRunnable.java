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
        // Status may have left 1 while hashing; then the result is dropped.
        if (!(1 == owner.task.uploadContext.status)) {
            return;
        }

        // A failed hash becomes result code 8; finishTask runs either way.
        if (result.status == 0) {
            owner.task.uploadContext.md5 = result.md5Digest;
            owner.task.uploadContext.sha = result.shaDigest;
            owner.task.uploadContext.resultCode = 0;
        }
        else {
            owner.task.uploadContext.resultCode = 8;
        }

        DingdongFileAttachmentUploadTask.finishTask(owner.task);
    }
}
