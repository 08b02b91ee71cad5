/*
 * Handles the server's reply to a download application for one attachment download task, and acts
 * only while the task's state is 1. On success it fills in the task's URL, cookie and a zero error
 * code. On failure it records an error code and logs it. In both cases it hands the task back
 * through dispatchTask.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.base.DingdongSetting;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.qphone.base.util.QLog;

public class ApplyDownloadCallback implements DingdongProtoManager.ApplyDownloadFileCallback {
    final DingdongFileAttachmentDownloadTask task;

    public ApplyDownloadCallback(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onApplyDownload(int retCode, int result, String errMsg, String serverIp, byte[] urlKey, int port, String cookieName, String cookieValue, int flag) {
        if (1 == task.context.state) {
            if (1000 == retCode && 0 == result){
                // When a download IP is configured, it replaces the IP the server returned.
                String configuredIp = DingdongSetting.getFtnDownloadIp();
                if (null != configuredIp){
                    serverIp = configuredIp;
                }
                task.context.url = DingdongFileAttachmentDownloadTask.buildUrlFromTask(task, serverIp, port, urlKey, task.params.fileKey);
                task.context.cookie = cookieName + "=" + cookieValue;
                task.context.errorCode = 0;
            } else {
                // A nonzero result takes precedence over retCode: retCode 1000 with result 5
                // stores 5, and retCode 500 with result 0 stores 500.
                int errorCode = retCode;
                if (result != 0){
                    errorCode = result;
                }
                task.context.errorCode = errorCode;
                QLog.e("DingdongFileAttachmentDownloadTask", 1,
                        "taskId[" + task.getId() + "]:apply download error -> uuid[" + task.params.uuid + "],retCode[" + retCode
                                + "],result[" + result + "],errMsg[" + errMsg + "].");
            }
            DingdongFileAttachmentDownloadTask.dispatchTask(task);
        }
    }
}
