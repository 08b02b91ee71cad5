/*
 * Receives the result of an upload application for one attachment upload task and writes it into
 * that task's uploadInfo. On success it stores the returned uuid, flag, md5, compressed length and
 * server URL, and may add an extra server address. On failure it records an error code. After
 * either outcome the task's onApplyUploadResult is called last, so it sees the updated info.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.transfile.ServerAddr;
import com.tencent.qphone.base.util.QLog;

public class UploadUrlCallback implements DingdongProtoManager.ApplyUploadFileCallBack {
    final DingdongFileAttachmentUploadTask uploadTask;

    public UploadUrlCallback(DingdongFileAttachmentUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void onApplyUploadFile(int error, int result, String errMsg, boolean newFlag, String newUuid, byte[] md5, String ip, int port, byte[] key, byte[] sessionToken, int compressedLen, int timerSpan, int ipsSpan) {
        // 只在申请上传状态下处理
        if (2 != uploadTask.uploadInfo.state) {
            // In any other state this returns without touching uploadInfo or notifying the task.
            return;
        }
        if (error == 1000 && result == 0) {
            // apply upload成功
            uploadTask.uploadInfo.uuid = newUuid;
            uploadTask.uploadInfo.newFlag = newFlag;
            uploadTask.uploadInfo.md5 = md5;
            uploadTask.uploadInfo.compressedLen = compressedLen;
            uploadTask.uploadInfo.serverUrl = DingdongFileAttachmentUploadTask.buildServerUrl(uploadTask, ip, port);
            // If the address built from ipsSpan differs from ip, it is kept as an extra ServerAddr
            // with the same port; when the two are equal nothing is added.
            String curIp = DingdongNetwork.intToIp(ipsSpan);
            if (!curIp.equals(ip)) {
                ServerAddr addr = new ServerAddr();
                addr.ip = curIp;
                addr.port = port;
                uploadTask.uploadInfo.serverAddrs.add(addr);
            }
        } else {
            // result takes precedence: error 1000 with result 5 stores 5, while any other error
            // with result 0 stores that error.
            uploadTask.uploadInfo.errorCode = (result != 0 ? result : error);
            QLog.e("DingdongFileAttachmentUploadTask", 1, "taskId[" + uploadTask.getTaskId() + "]:apply download error:uuid[" + uploadTask.uploadInfo.uuid + "],retCode[" + error + "],result[" + result + ",err_msg[" + errMsg + "].");
        }
        DingdongFileAttachmentUploadTask.onApplyUploadResult(uploadTask);
    }
}
