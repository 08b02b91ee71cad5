/*
 * Built on the main looper, so handleMessage runs on the main thread whichever thread sent the
 * message. Each message uses up its callback: the entry is taken out of the manager's map before
 * it is used, so a second message with the same sequence number finds nothing. msg.what selects
 * the callback interface and how msg.obj is unpacked.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sydatra.data.DingdongDbRunnable;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Delivers the database runnables' results on the main thread to the callback stored under the
 * request's sequence number (Message.arg1); arg2 is the result code. A callback that has been
 * collected, or was null, gets nothing.
 */
public class DataProxyCallbackHandler extends Handler {
    final DingdongDataProxyManager manager;

    public DataProxyCallbackHandler(DingdongDataProxyManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The entry is removed even when its referent has been collected, so dead entries don't
        // pile up in the map.
        Reference ref = (Reference) DingdongDataProxyManager.getCallbacks(this.manager).remove(Integer.valueOf(msg.arg1));
        Object callback = ref == null ? null : ref.get();
        if (callback == null) {
            return;
        }
        switch (msg.what) {
            case DingdongDbRunnable.MSG_QUERY_SINGLE_FEED:
                ((DingdongDataProxyManager.GetDBSingleFeedCallback) callback).onGetDBSingleFeed(msg.arg2, (DingdongFeedsData) msg.obj);
                break;
            case DingdongDbRunnable.MSG_QUERY_SELF_FEEDS:
                ((DingdongDataProxyManager.GetDBFeedsListCallback) callback).onGetDBFeedsList(msg.arg2, (ArrayList<DingdongFeedsData>) msg.obj);
                break;
            case DingdongDbRunnable.MSG_QUERY_ATTACH_LOCAL_PATH:
                // The attach-path query packs its five results into the Intent's extras. A missing
                // source type reads as 0 and missing strings read as null.
                Intent data = (Intent) msg.obj;
                ((DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack) callback).onQueryFeedAttachPath(msg.arg2,
                        data.getStringExtra(DingdongDbRunnable.LOCAL_PATH_KEY),
                        data.getStringExtra(DingdongDbRunnable.SOURCE_ID_KEY),
                        data.getIntExtra(DingdongDbRunnable.SOURCE_TYPE_KEY, 0),
                        data.getStringExtra(DingdongDbRunnable.FEED_ID_KEY),
                        data.getStringExtra(DingdongDbRunnable.FILE_ID_KEY));
                break;
            // Every other what value is treated as an update result, so a new message type needs
            // its own case, or its callback is cast to UpdateFeedInDBCallBack.
            default:
                ((DingdongDataProxyManager.UpdateFeedInDBCallBack) callback).onUpdateFeedInDB(msg.arg2);
                break;
        }
    }
}
