package unnamed;

import android.graphics.Bitmap;

import com.sydatra.base.DingdongFile;
import com.sydatra.manager.DingdongBitmapManager;

/**
 * Decodes a file's thumbnail off the main thread, caches it and tells the observers waiting for
 * that key on the main thread.
 */
public class FileThumbLoadRunnable implements Runnable {
    final DingdongBitmapManager manager;
    final String filePath;
    final int width;
    final int height;
    final String key;
    final DingdongBitmapManager.FileThumbBitmapKeyObject keyObject;

    public FileThumbLoadRunnable(DingdongBitmapManager manager, String filePath, int width, int height, String key, DingdongBitmapManager.FileThumbBitmapKeyObject keyObject) {
        this.manager = manager;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.key = key;
        this.keyObject = keyObject;
    }

    @Override
    public void run() {
        Bitmap bitmap = DingdongFile.loadThumbnail(this.filePath, this.width, this.height);
        if (bitmap != null) {
            BitmapLoadedNotifier.cacheAndTell(this.manager, this.key, this.keyObject, bitmap);
        }
    }
}
