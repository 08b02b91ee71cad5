/*
 * Keeps attachment thumbnails in step with finished thumbnail downloads. acceptsNotification takes
 * a String and reports whether any adapter item has that thumbId. onNotified takes a ThumbContext
 * and gives its localPath to every item whose thumbId equals its uin and whose thumbPath is still
 * empty. It refreshes the adapter once, and only if some item changed.
 */
package unnamed;

import android.text.TextUtils;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongAttachmentThumbManager;

import java.util.ArrayList;

public class AttachmentThumbObserver implements DingdongObserver {
    final DingdongAttachmentViewAdapter adapter;

    public AttachmentThumbObserver(DingdongAttachmentViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNotified(Object data) {
        DingdongAttachmentThumbManager.ThumbContext tc = (DingdongAttachmentThumbManager.ThumbContext)data;
        boolean flush = false;
        for (DingdongAttachmentViewAdapter.Item item : (ArrayList<DingdongAttachmentViewAdapter.Item>)adapter.getItemList()) {
            // Items that already have a path keep it, so a repeated notification changes nothing
            // and causes no refresh.
            if (item.thumbId.equals(tc.uin) && TextUtils.isEmpty(item.thumbPath)) {
                item.thumbPath = tc.localPath;
                flush = true;
            }
        }

        if (flush) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean acceptsNotification(Object data) {
        String notification = (String)data;
        for (DingdongAttachmentViewAdapter.Item item : (ArrayList<DingdongAttachmentViewAdapter.Item>)adapter.getItemList()) {
            if (item.thumbId.equals(notification)) {
                return true;
            }
        }

        return false;
    }
}
