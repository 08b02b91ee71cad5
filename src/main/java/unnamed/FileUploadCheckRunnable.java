/*
 * Runs the blocking upload for a task in state 3 and posts the result code to the main thread
 * through FileUploadResultRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

public class FileUploadCheckRunnable implements Runnable {
    final DingdongFileAttachmentUploadTask task;

    public FileUploadCheckRunnable(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 检查上传状态
        if (null == task.uploader || !(3 == task.uploadContext.state)) {
            return;
        }

        int resultCode = task.uploader.upload();
        // The state may change while upload blocks; in that case no result is posted.
        if (!(3 == task.uploadContext.state)) {
            return;
        }

        // 在主线程中更新
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FileUploadResultRunnable(this, resultCode));
    }
}
