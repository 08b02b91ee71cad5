/*
 * Handles taps on group list rows. The view tag carries the row position. The "more" button opens
 * the detail activity for that feed. The delete button sends a delete request through the manager
 * obtained from the app interface, and the reply goes to the adapter's addOrDelFeedCallback.
 */
package unnamed;

import com.sydatra.R;
import android.content.Intent;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;

import cooperation.dingdong.DingdongPluginHelper;

public class GroupListClickListener
  implements View.OnClickListener
{
  final DingdongGroupListAdapter adapter;

  public GroupListClickListener(DingdongGroupListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view)
  {
    // The tag must be an Integer position. A tag of -1 means the tap does nothing.
    int position = ((Integer)view.getTag()).intValue();
    if (position != -1)
    {
      if (view.getId() == R.id.dingdong_feed_more)
      {
        DingdongFeedsData feed = (DingdongFeedsData)this.adapter.getItem(position);
        Intent intent = new Intent(this.adapter.activity, DingdongDetailActivity.class);
        // The detail activity gets the feed id, source code and type, plus a _from_ value of 3.
        intent.putExtra("_feed_id_", feed.feedId);
        intent.putExtra("_src_code_", feed.sourceId);
        intent.putExtra("_src_type_", feed.sourceType);
        intent.putExtra("_from_", 3);
        this.adapter.activity.startActivity(intent);
      }
      // This check is separate from the one above, so a view id that matches neither button falls
      // through silently.
      if (view.getId() == R.id.Delnew_button)
      {
        DingdongFeedsData feed = (DingdongFeedsData)this.adapter.getItem(position);
        // Without a network connection, only a toast is shown and no report or request is made.
        if (DingdongNetwork.isNetworkConnected())
        {
          DingdongProtoManager manager = (DingdongProtoManager)this.adapter.activity.getAppInterface().getManager(6);
          // If getManager(6) returns null, the delete is skipped with no feedback to the user.
          if (manager != null)
          {
            DingdongPluginHelper.report(feed.sourceType, "0X8005EC0", 0);
            manager.deleteFeed(feed.sourceId, feed.sourceType, feed.feedId, this.adapter.addOrDelFeedCallback);
          }
        }
        else
        {
          DingdongHelper.showToast(R.string.dingdong_network_state_error, 0);
        }
      }
    }
  }
}
