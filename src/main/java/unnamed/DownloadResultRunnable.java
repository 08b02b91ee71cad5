/*
 * Applies a resolved download result on the main looper. If the task is still in state 2, it
 * stores the code and file path and finishes the task; otherwise the result is dropped.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;

class DownloadResultRunnable implements Runnable {
    final DownloadFileResolver parent;
 	final int code;
 	final String path;
 
 	DownloadResultRunnable(DownloadFileResolver runnable, int code, String path) {
 		parent = runnable;
 		this.code = code;
 		this.path = path;
 	}
 
 	public void run() {
 		if (2 == parent.task.context.state) {
            parent.task.context.errorCode = code;
            parent.task.context.filePath = path;
 			DingdongFileAttachmentDownloadTask.finishTask(parent.task);
 		}
 	}
}
