/*
 * Background step that hashes the file named by params.fileName and posts the result to the main
 * thread for FileUploadHashResultRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongMessageDigest;

public class FileUploadHashRunnable implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public FileUploadHashRunnable(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Skipped if the task has left state 1. The result runnable checks state 1 again, because
        // the state can change while hashing.
        if (!(1 == task.uploadContext.state)) {
            return;
        }

        DingdongMessageDigest.CalcHashResult result = DingdongMessageDigest.computeFileHashes(task.params.fileName, 2);
        // 在主线程中更新
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FileUploadHashResultRunnable(this, result));
    }
}
