/*
 * Delivers an uploader's result code on the main looper. The code is stored and the task
 * dispatched only while the task is still in state 3, so a task that has moved on ignores it.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;

class UploadErrorRunnable implements Runnable {
    final UploadStatusRunnable parent;
    final int code;

    UploadErrorRunnable(UploadStatusRunnable parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        if (3 == parent.task.params.state){
            parent.task.params.errorCode = this.code;
            DingdongFileAttachmentUploadTask.dispatchTask(parent.task);
        }
    }
}
