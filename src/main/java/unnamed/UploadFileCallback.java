/*
 * Handles the server's reply to an upload application, touching only a task in state 2. On success
 * it stores the returned uuid, encryption flag, signature, file id and upload URL. On failure it
 * stores an error code and logs it. Either way it then finishes the task.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.transfile.ServerAddr;
import com.tencent.qphone.base.util.QLog;

public class UploadFileCallback implements DingdongProtoManager.ApplyUploadFileCallBack {
    final DingdongFileAttachmentUploadTask task;

    public UploadFileCallback(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void onApplyUpload(int retCode, int result, String errMsg, boolean encrypted, String uuid, byte[] signature, String serverIp, int port, byte[] data, byte[] extra, int fileId, int flag, int serverIpValue) {
        if (2 == this.task.params.state){
            if (1000 == retCode && 0 == result) {
                this.task.params.uuid = uuid;
                this.task.params.encrypted = encrypted;
                this.task.params.signature = signature;
                this.task.params.fileId = fileId;
                this.task.params.uploadUrl = DingdongFileAttachmentUploadTask.buildUploadUrl(this.task, serverIp, port);
                // The server also sends an IP as a number. When its text form differs from
                // serverIp, it is added as an extra server address with the same port; when the
                // two match, nothing is added.
                String alternateIp = DingdongNetwork.getServerIp(serverIpValue);
                if (!alternateIp.equals(serverIp)){
                    ServerAddr addr = new ServerAddr();
                    addr.ip = alternateIp;
                    addr.port = port;
                    this.task.params.serverAddrs.add(addr);
                }
            } else {
                // A nonzero result overrides retCode, so retCode 1000 with result 3 stores 3, and
                // retCode 500 with result 0 stores 500.
                int errorCode = retCode;
                if (result != 0){
                    errorCode = result;
                }
                this.task.params.errorCode = errorCode;
                QLog.e("DingdongFileAttachmentUploadTask", 1,
                        "taskId[" + this.task.getId() + "]:apply download error:uuid[" + this.task.params.uuid + "],retCode[" + retCode
                                + "],result[" + result + ",err_msg[" + errMsg + "].");
            }
            DingdongFileAttachmentUploadTask.finishTask(this.task);
        }
    }
}
