/*
 * Settles, once a download ends, which path and result code get reported. If the download
 * succeeded and overwrite is off, it tries to move the file to the requested name, falling back to
 * numbered variants of that name. The chosen path and code are then posted to the main looper as a
 * DownloadResultRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.base.DingdongFile;

import java.io.File;

public class DownloadFileResolver implements Runnable {
    final DingdongFileAttachmentDownloadTask task;

    public DownloadFileResolver(DingdongFileAttachmentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        boolean renamed = true;
        if (this.task.downloader != null && 2 == this.task.context.state){
            int resultCode = this.task.downloader.getResultCode();
            // The downloader and state are checked again after the result code is read, so a
            // cancel that cleared the downloader or changed the state in between stops the
            // handoff.
            if (this.task.downloader != null && 2 == this.task.context.state){
                String path = this.task.downloader.resultPath;
                if (resultCode == 0 && !this.task.params.overwrite){
                    File file = new File(path);
                    if(file.exists()){
                        if(DingdongFile.canMoveTo(file, task.params.fileName, false)){
                            path = this.task.params.fileName;
                        } else {
                            // the name is taken: try "name(n).ext" for n up to 255
                            String extension;
                            String candidate;
                            extension = DingdongFile.getFileExtension(this.task.params.fileName);
                            String baseName = this.task.params.fileName.substring(0, this.task.params.fileName.length() - extension.length());
                            // Tries baseName(1)extension through baseName(255)extension in order;
                            // the first name the file can be moved to is kept.
                            for(int index = 1;index < 256;index++){
                                candidate = baseName + "(" + index + ")" + extension;
                                if(DingdongFile.canMoveTo(file, candidate, false)){
                                    path = candidate;
                                    break;
                                }
                                // Reached only when the 255th name also fails, because any success
                                // breaks out of the loop first.
                                if(index == 255){
                                    renamed = false;
                                }
                            }
                        }
                        // When every numbered name is taken, the code becomes 7 and path stays the
                        // downloader's result path.
                        if (!renamed){
                            resultCode = 7;
                        }
                    }
                }
                (new Handler(Looper.getMainLooper())).post(new DownloadResultRunnable(this, resultCode, path));
            }
        }
    }
}
