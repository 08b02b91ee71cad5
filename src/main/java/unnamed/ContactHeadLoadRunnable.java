package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydatra.base.DingdongFile;
import com.sydatra.manager.DingdongBitmapManager;

/**
 * Decodes a contact's head image from where the head manager keeps it, caches it and tells the
 * head views of that uin on the main thread. A missing image leaves the default head and drops the
 * placeholder, so a later notice loads it again.
 */
public class ContactHeadLoadRunnable implements Runnable {
    final DingdongBitmapManager manager;
    final String headPath;
    final String key;
    final DingdongBitmapManager.ContactHeadBitmapKeyObject keyObject;

    public ContactHeadLoadRunnable(DingdongBitmapManager manager, String headPath, String key, DingdongBitmapManager.ContactHeadBitmapKeyObject keyObject) {
        this.manager = manager;
        this.headPath = headPath;
        this.key = key;
        this.keyObject = keyObject;
    }

    @Override
    public void run() {
        Bitmap bitmap = DingdongFile.isFileNonEmpty(this.headPath) ? BitmapFactory.decodeFile(this.headPath) : null;
        if (bitmap != null) {
            BitmapLoadedNotifier.cacheAndTell(this.manager, this.key, this.keyObject, bitmap);
        } else {
            DingdongBitmapManager.getBitmapCache(this.manager).remove(this.key);
        }
    }
}
