/*
 * Computes hashes of the task's file by calling calcHash with 2, then posts the result to the main
 * looper as an UploadHashResultRunnable. A task that is no longer in state 1 is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongMessageDigest;

public class UploadHashRunnable implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public UploadHashRunnable(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    public void run() {
        if (1 == task.params.state) {
            DingdongMessageDigest.CalcHashResult result = DingdongMessageDigest.calcHash(this.task.params.filePath, 2);
            (new Handler(Looper.getMainLooper())).post(new UploadHashResultRunnable(this, result));
        }

    }
}
