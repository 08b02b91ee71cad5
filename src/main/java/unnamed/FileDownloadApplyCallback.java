/*
 * Takes the server's reply to a download request and fills the task's download context with either
 * the built file URL and cookie or an error code. It then hands the task to dispatch.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.base.DingdongSetting;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.qphone.base.util.QLog;

public class FileDownloadApplyCallback implements DingdongProtoManager.ApplyDownloadFileCallback {
    final DingdongFileAttachmentDownloadTask task;

    public FileDownloadApplyCallback(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDownloadFile(int appId, int result, String answer, String ipList, byte[] fileId, int port, String cookieName, String cookieValue, int flag) {
        // A reply that arrives after the task has left state 1 is dropped, so neither the context
        // nor dispatch is touched.
        if (!(1 == task.downloadContext.state)) {
            return;
        }

        if (1000 == appId && 0 == result) {
            String firstServerAddr = ipList;
            String ipAddr = DingdongSetting.getFtnDownloadIp();
            if (ipAddr != null) {
                firstServerAddr = ipAddr;
            }
            task.downloadContext.errorMsg = DingdongFileAttachmentDownloadTask.buildFileUrl(task, firstServerAddr, port, fileId, task.params.remark);
            // The cookie is kept as one name=value string; for example, name sid and value abc
            // give sid=abc.
            task.downloadContext.fileKey = cookieName + "=" + cookieValue;
            task.downloadContext.errorCode = 0;
        }
        else {
            // The nonzero result wins: result 3 with appId 1000 stores 3, and result 0 with appId
            // 500 stores 500.
            task.downloadContext.errorCode = (0 != result ? result : appId);
            QLog.e("DingdongFileAttachmentDownloadTask", 1, "taskId[" + task.getTaskId() + "]:apply download error -> uuid[" + task.params.fileUrl + "],retCode[" + appId + "],result[" + result + "],errMsg[" + answer + "].");
        }

        DingdongFileAttachmentDownloadTask.dispatch(task);
    }
}
