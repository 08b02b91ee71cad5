/*
 * Processes the result of a feed list request for one uin. It first merges the added, edited and
 * deleted feeds into the activity's list and saves them. It then updates the refresh header,
 * footer and prompts according to the current load state and request type. On success it stores
 * nextTime as the latest or earliest time and fills the adapter. It may then start another load
 * through onLoadMore.
 */
package unnamed;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class UinListByUinCallback
  implements DingdongProtoManager.GetDingdongListByUinCallback
{
  final DingdongUinListActivity activity;

  public UinListByUinCallback(DingdongUinListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFeedsByUinResult(int retCode, int result, String errMsg, int nextTime, int mergeFlag, ArrayList addedFeeds, ArrayList editedFeeds, ArrayList deletedFeeds)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhueJnDMn644S95UW0y7iSyBjCrZRGfMW4nZE+k9+3yrBc6HWyR/VqZ54m8Cz9d/adBf+6lMpySQQLus54IVT3o/C16pgs23jmpnKPxUlG+n1OadQLKtX/kyThJPAT723LxpLTHoPfIiNc=");
    this.activity.showFeedList();
    if (this.activity.getLoadState() == 1)
      this.activity.showLoading();
    // The merge runs before saveFeeds, and its result, mergedFeeds, is what later fills the
    // adapter.
    ArrayList mergedFeeds = this.activity.mergeData(mergeFlag, nextTime, DingdongUinListActivity.getFeedList(this.activity), addedFeeds, editedFeeds, deletedFeeds);
    this.activity.saveFeeds(addedFeeds, editedFeeds, deletedFeeds);
    if (this.activity.getLoadState() == 2)
    {
      // In load state 2, the header shows result 0 for success or result 132 and 1 otherwise.
      // Message 1 is then sent after 800 ms.
      if ((1000 == retCode) && ((result == 0) || (result == 132)))
        this.activity.getRefreshHeader().showRefreshResult(0);
      else
        this.activity.getRefreshHeader().showRefreshResult(1);
      this.activity.handler.sendEmptyMessageDelayed(1, 800L);
    }
    if ((1000 == retCode) && (result == 0))
    {
      // The save state moves to 2 on the first success, so the red count is requested once per
      // activity.
      if (DingdongUinListActivity.getSaveState(this.activity) != 2)
      {
        DingdongUinListActivity.setSaveState(this.activity, 2);
        DingdongProtoManager manager = (DingdongProtoManager)((DingdongBaseActivity)this.activity).getAppInterface().getManager(6);
        if (manager != null)
          manager.requestRedCount(this.activity.redCountCallback);
      }
      // A nextTime of 0 means there is nothing more to fetch, so the footer is refreshed without
      // the "more" flag.
      if (nextTime == 0)
      {
        if ((this.activity.requestType == 2) && (mergedFeeds.size() == 0) && (DingdongUinListActivity.getFeedAdapter(this.activity).getCount() == 0))
          this.activity.showPrompt(3);
        DingdongUinListActivity.refreshFooter(this.activity, false, false);
      }
      else
      {
        DingdongUinListActivity.refreshFooter(this.activity, true, false);
      }
      // For requestType 1, nextTime is widened to long as the latest time. For any other type it
      // becomes the earliest time.
      if (this.activity.requestType == 1)
        DingdongUinListActivity.setLatestTime(this.activity, (long)nextTime);
      else
        DingdongUinListActivity.setEarliestTime(this.activity, nextTime);
      // In load state 3, the state is reset to 0 before the adapter changes. Type 1 items go to
      // the front, and other types are appended.
      if (this.activity.getLoadState() == 3)
      {
        this.activity.setLoadState(0);
        if (this.activity.requestType == 1)
        {
          DingdongUinListActivity.getFeedAdapter(this.activity).setItemsFront(mergedFeeds, nextTime != 0);
          if (nextTime == 0)
          {
            // Once the newer side is exhausted, the request type switches to 2 and older feeds are
            // loaded at once.
            this.activity.requestType = 2;
            DingdongUinListActivity.refreshFooter(this.activity, true, true);
            this.activity.onLoadMore();
          }
        }
        else
        {
          DingdongUinListActivity.getFeedAdapter(this.activity).appendItems(mergedFeeds, false);
        }
      }
      else
      {
        if (this.activity.requestType == 1)
          DingdongUinListActivity.getFeedAdapter(this.activity).replaceItems(mergedFeeds, nextTime != 0);
        // The list keeps loading only from load state 1 or 2 with fewer than 6 items. For example,
        // 4 items in state 2 triggers onLoadMore, while 6 items just resets the state.
        if (((this.activity.getLoadState() != 2) && (this.activity.getLoadState() != 1)) || (DingdongUinListActivity.getFeedAdapter(this.activity).getCount() >= 6))
        {
          this.activity.setLoadState(0);
        }
        else
        {
          // Too few items to fill the list: keep loading
          if (nextTime == 0)
            this.activity.requestType = 2;
          this.activity.setLoadState(0);
          this.activity.onLoadMore();
        }
      }
    }
    else
    {
      // Result 132 with retCode 1000 is not treated as an error. It refreshes the footer, or shows
      // prompt 3 from load state 1 or 2.
      if ((1000 == retCode) && (result == 132))
      {
        if ((this.activity.getLoadState() != 2) && (this.activity.getLoadState() != 1))
          DingdongUinListActivity.refreshFooter(this.activity, false, false);
        else
          this.activity.showPrompt(3);
      }
      else
      {
        // Other failures toast when loading from state 3 or when rows exist, and show prompt 1 on
        // an empty list. In all of these cases the load state returns to 0.
        if (this.activity.getLoadState() == 3)
        {
          DingdongUinListActivity.refreshFooter(this.activity, true, false);
          DingdongHelper.showToast(this.activity.getString(2131362572), 0);
        }
        else if (DingdongUinListActivity.getFeedAdapter(this.activity).getCount() == 0)
        {
          this.activity.showPrompt(1);
        }
        else
        {
          DingdongHelper.showToast(this.activity.getString(2131362572), 0);
        }
        this.activity.setLoadState(0);
      }
      QLog.e(DingdongUinListActivity.LOG_TAG, 2, "GetSingleOrListFeedsCallback  retcode:" + retCode + "result" + result);
    }
  }
}
