/*
 * Takes the server's reply to an upload request. On success it stores the returned file id, the
 * reuse flag, the feedback bytes, the packet size and the built upload URL on the upload context.
 * On failure it stores an error code in retryCount. In both cases it then calls finishTask.
 */
package unnamed;

import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.transfile.ServerAddr;
import com.tencent.qphone.base.util.QLog;

public class FileUploadApplyCallback implements DingdongProtoManager.ApplyUploadFileCallBack {
    final DingdongFileAttachmentUploadTask task;

    public FileUploadApplyCallback(DingdongFileAttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void onUploadFile(int appId, int result, String answer, boolean bUseExisting, String fileId, byte[] feedBack, String ipList, int port, byte[] mediaPlatform, byte[] operatorId, int packetSize, int networkCount, int networkType) {
        // Replies for a task that has left state 2 are ignored, and finishTask is not called.
        if (!(2 == task.uploadContext.state)) {
            return;
        }

        if (1000 == appId && 0 == result) {
            task.uploadContext.sourcePath = fileId;
            task.uploadContext.compressed = bUseExisting;
            task.uploadContext.digest = feedBack;
            task.uploadContext.timestamp = packetSize;
            task.uploadContext.serverPath = DingdongFileAttachmentUploadTask.buildUploadUrl(task, ipList, port);

            // When the name for networkType differs from ipList, an extra ServerAddr is appended
            // with that name as ip and the reply's port; when they are equal, nothing is added.
            String ipListName = DingdongNetwork.getNetworkTypeName(networkType);
            if (!ipListName.equals(ipList)) {
                ServerAddr serverAddr = new ServerAddr();
                serverAddr.ip = ipListName;
                serverAddr.port = port;
                task.uploadContext.serverAddrs.add(serverAddr);
            }
        }
        else {
            // The nonzero value wins; for example, result 0 with appId 404 stores 404.
            task.uploadContext.retryCount = (0 != result ? result : appId);
            QLog.e("DingdongFileAttachmentUploadTask", 1, "taskId[" + task.getTaskId() + "]:apply download error:uuid[" + task.uploadContext.sourcePath + "],retCode[" + appId + "],result[" + result + ",err_msg[" + answer + "].");
        }

        // finishTask runs on success and failure alike; on success retryCount is not set here.
        DingdongFileAttachmentUploadTask.finishTask(task);
    }
}
