/*
 * Reads the uploader's result code and posts it to the main looper as an UploadErrorRunnable. The
 * state is checked again after the code is read, so a task that left state 3 in between posts
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

public class UploadStatusRunnable implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public UploadStatusRunnable(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null != this.task.uploader && 3 == this.task.params.state){
            int resultCode = this.task.uploader.getResultCode();
            if (3 == this.task.params.state){
                (new Handler(Looper.getMainLooper())).post(new UploadErrorRunnable(this, resultCode));
            }
        }
    }
}
