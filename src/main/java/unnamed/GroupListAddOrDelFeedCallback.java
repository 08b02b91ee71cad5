/*
 * Handles the reply to a feed delete request for the group list adapter. It first finds the feed's
 * row by id. On success it drops the row. On any other reply it shows a toast chosen by the result
 * code and logs the codes.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter.DingdongFeedsItemData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

public class GroupListAddOrDelFeedCallback
  implements DingdongProtoManager.AddOrDelFeedCallback
{
  final DingdongGroupListAdapter adapter;

  public GroupListAddOrDelFeedCallback(DingdongGroupListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onFeedChanged(int retCode, int result, String errMsg, String feedId)
  {
    int position = this.adapter.indexOfFeed(feedId);
    // A feed whose id is no longer in the adapter gives -1, and the reply is then ignored.
    if (-1 != position)
    {
      if ((retCode == 1000) && (result == 0))
      {
        // The row must be removed before notifyDataSetChanged so that the list redraws without it.
        this.adapter.items.remove(position);
        this.adapter.notifyDataSetChanged();
      }
      else
      {
        String message;
        switch (result)
        {
        case 68:
          {
            // Result 68 builds its message from the item's source type, so the row has to be read
            // before anything changes.
            DingdongFeedsItemData item = (DingdongFeedsItemData)this.adapter.getItem(position);
            Object[] formatArgs = new Object[1];
            formatArgs[0] = DingdongHelper.getStatusString(item.sourceType);
            message = this.adapter.activity.getString(R.string.dingdong_delete_failed, formatArgs);
            break;
          }
        case 85:
          message = this.adapter.activity.getString(R.string.dingdong_feed_notexist);
          break;
        default:
          message = this.adapter.activity.getString(R.string.dingdong_set_state_failed);
          break;
        }
        // Every failure shows exactly one toast, whether it came from 68, 85 or any other result.
        DingdongHelper.showToastText(message, 0);
        QLog.e(DingdongGroupListAdapter.TAG, 2, "delCallBack  retcode:" + retCode + "result" + result);
      }
    }
  }
}
