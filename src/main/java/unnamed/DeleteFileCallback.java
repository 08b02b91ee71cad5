/*
 * Logs the outcome of a request to delete an uploaded file and changes no task state. Success
 * needs retCode 1000 together with result 0, and is logged only when color-level logging is on.
 * Any other combination is always logged as an error with the task id, uuid, codes and message.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.qphone.base.util.QLog;

public class DeleteFileCallback implements DingdongProtoManager.ApplyDelFileCallback {
    final DingdongFileAttachmentUploadTask task;

    public DeleteFileCallback(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void onApplyDelete(int retCode, int result, String errMsg) {
        if (1000 == retCode && 0 == result) {
            if (QLog.isColorLevel()) {
                QLog.i("DingdongFileAttachmentUploadTask", 2,
                        "taskId[" + this.task.getId() + "]:apply delete file[" + this.task.params.uuid + "]success.");
            }
        } else {
            QLog.e("DingdongFileAttachmentUploadTask", 1,
                    "taskId[" + this.task.getId() + "]:apply delete file error:uuid[" + this.task.params.uuid + "],retCode[" + retCode + "],result["
                            + result + ",err_msg[" + errMsg + "].");
        }

    }
}
