/*
 * Keeps attachment list items in step with finished thumbnail loads. acceptsNotification reports
 * whether any item in the adapter has the given thumb id. onNotified writes the loaded local path
 * into each matching item that still has no path, and then refreshes the adapter once if anything
 * changed.
 */
package unnamed;

import android.text.TextUtils;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongAttachmentViewAdapter.Item;
import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongAttachmentThumbManager.ThumbContext;

import java.util.ArrayList;

public class AttachmentObserver implements DingdongObserver {

    final DingdongAttachmentViewAdapter adapter;

    public AttachmentObserver(DingdongAttachmentViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNotified(Object object) {
        ThumbContext context = (ThumbContext) object;
        boolean isChanged = false;
        for (Item item : (ArrayList<Item>) adapter.getItemList()) {
            // Items that already have a path keep it, so a repeated notification for the same id
            // changes nothing and does not trigger a refresh.
            if (item.thumbId.equals(context.uin) && TextUtils.isEmpty(item.thumbPath)) {
                item.thumbPath = context.localPath;
                isChanged = true;
            }
        }
        if (isChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean acceptsNotification(Object object) {
        // Here the notification object is cast to a String thumb id, while onNotified casts its
        // object to a ThumbContext.
        String thumbId = (String) object;
        for (Item item : (ArrayList<Item>) adapter.getItemList()) {
            if (item.thumbId.equals(thumbId)) {
                return true;
            }
        }
        return false;
    }

}
