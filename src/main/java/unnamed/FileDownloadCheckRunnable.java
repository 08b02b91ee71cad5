/*
 * Runs the blocking download for a task in state 2 and moves the finished file to the target path
 * fileSha. It then posts the result code and final path to the main thread through
 * FileDownloadResultRunnable. Without resume the file is moved with overwrite false, and a name
 * clash falls back to numbered names. With resume it is moved with overwrite true.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.base.DingdongFile;

import java.io.File;

public class FileDownloadCheckRunnable implements Runnable {
    final DingdongFileAttachmentDownloadTask task;

    public FileDownloadCheckRunnable(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null == task.downloader || !(2 == task.downloadContext.state)) {
            return;
        }

        int resultCode = task.downloader.ensureDownloaded();
        // The check is repeated because ensureDownloaded blocks, and FileDownloadCancelRunnable
        // can clear the downloader or the state can change meanwhile; a stale result is then
        // dropped.
        if (null == task.downloader || !(2 == task.downloadContext.state)) {
            return;
        }

        String localPath = task.downloader.localPath;
        if (resultCode == 0 && !task.params.resume) {
            File fin = new File(localPath);
            if (fin.exists()) {
                // 不允许覆盖同名文件将文件转存修正文件名
                if (DingdongFile.moveFileTo(fin, task.params.fileSha, false)) {
                    localPath = task.params.fileSha;
                }
                else {
                    // 添加后缀序列号(例如test(1).txt)
                    String fileExt = DingdongFile.getFileSuffix(task.params.fileSha);
                    String fileTitle = task.params.fileSha.substring(0, task.params.fileSha.length() - fileExt.length());
                    boolean renamed = false;
                    // Tries title(1) plus the suffix up to title(255) plus the suffix, and stops
                    // at the first move that succeeds.
                    for (int i = 1; i < 256; ++i) {
                        String newName = fileTitle + "(" + i + ")" + fileExt;
                        if (DingdongFile.moveFileTo(fin, newName, false)) {
                            localPath = newName;
                            renamed = true;
                            break;
                        }
                    }

                    if (!renamed) {
                        // If all 255 moves fail, the result becomes 7 and localPath stays the
                        // downloader's path.
                        resultCode = 7;
                    }
                }
            }
        } else if (resultCode == 0 && DingdongFile.moveFileTo(new File(localPath), task.params.fileSha, true)) {
            // With resume the file replaces the one at fileSha (e.g. a thumbnail).
            localPath = task.params.fileSha;
        }

        // 在主线程中更新
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FileDownloadResultRunnable(this, resultCode, localPath));
    }
}
