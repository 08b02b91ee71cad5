/*
 * Main-thread step that records a download's result code and saved path on the task and finishes
 * it, but only while the task is still in state 2.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;

class FileDownloadResultRunnable implements Runnable {
    final FileDownloadCheckRunnable owner;
    /**
     * Carries the result code that is written to errorCode.
     */
    final int position;
    final String path;

    FileDownloadResultRunnable(FileDownloadCheckRunnable ownerInstance, int positionValue, String pathValue) {
        owner = ownerInstance;
        position = positionValue;
        path = pathValue;
    }

    @Override
    public void run() {
        if (2 == owner.task.downloadContext.state) {
            owner.task.downloadContext.errorCode = position;
            owner.task.downloadContext.savePath = path;
            DingdongFileAttachmentDownloadTask.finish(owner.task);
        }
    }
}
