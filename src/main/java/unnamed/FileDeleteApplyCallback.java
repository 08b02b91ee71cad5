/*
 * Reports the outcome of a delete-file request for an upload task; it only logs and changes no
 * task state.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.qphone.base.util.QLog;

public class FileDeleteApplyCallback implements DingdongProtoManager.ApplyDelFileCallback {
    final DingdongFileAttachmentUploadTask task;

    public FileDeleteApplyCallback(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void onDelFile(int appId, int result, String answer) {
        // Success needs both appId 1000 and result 0. Any other pair, such as appId 1000 with
        // result 5, goes to the error log, which is written whatever the log level, while the
        // success line needs QLog.isColorLevel.
        if (1000 == appId && 0 == result) {
            if (QLog.isColorLevel()) {
                QLog.i("DingdongFileAttachmentUploadTask", 2, "taskId[" + task.getTaskId() + "]:apply delete file[" + task.uploadContext.sourcePath + "]success.");
            }
        }
        else {
            QLog.e("DingdongFileAttachmentUploadTask", 1, "taskId[" + task.getTaskId() + "]:apply delete file error:uuid[" + task.uploadContext.sourcePath + "],retCode[" + appId + "],result[" + result + "," + "err_msg[" + answer + "].");
        }
    }
}
