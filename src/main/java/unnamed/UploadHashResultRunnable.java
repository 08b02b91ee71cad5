/*
 * Applies a file hash result on the main looper, but only for a task still in state 1. A zero
 * result code stores the MD5 and SHA-1 and clears the error; any other code sets error 8. The task
 * is finished in both cases, and a task in any other state is left alone.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongMessageDigest;

class UploadHashResultRunnable implements Runnable {
    final UploadHashRunnable parent;
    final DingdongMessageDigest.CalcHashResult result;

    UploadHashResultRunnable(UploadHashRunnable parent, DingdongMessageDigest.CalcHashResult result) {
        this.parent = parent;
        this.result = result;
    }

    public void run() {
        if (1 == parent.task.params.state) {
            if (this.result.code == 0) {
                this.parent.task.params.md5 = this.result.md5;
                this.parent.task.params.sha1 = this.result.sha1;
                this.parent.task.params.errorCode = 0;
            } else {
                this.parent.task.params.errorCode = 8;
            }

            DingdongFileAttachmentUploadTask.finishTask(this.parent.task);
        }

    }
}
