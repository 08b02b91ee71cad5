/*
 * Applies a server reply of feeds by uin to the uin list activity. The three returned lists are
 * merged with the cached feeds by lastSn and serverSn, then saved. On success, lastSn 0 means no
 * more pages, and lastSn is kept as the server time for requestType 1 or as the last time
 * otherwise. When requestType 1 runs out, the activity switches to requestType 2 and keeps
 * loading. Failures show a prompt or a toast.
 */
package unnamed;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class UinListFeedsCallback implements DingdongProtoManager.GetDingdongListByUinCallback {
    final DingdongUinListActivity activity;

    public UinListFeedsCallback(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListByUin(int retCode, int result, String errMsg, int lastSn, int serverSn, ArrayList<DingdongFeedsData> dingdongList, ArrayList<DingdongFeedsData> secondList, ArrayList<DingdongFeedsData> thirdList) {
        this.activity.showList();
        if (this.activity.getLoadState() == 1) {
            this.activity.stopLoading();
        }

        // Merging and saving happen before the result is checked, so a failed reply's lists also
        // reach mergeFeeds and saveFeeds.
        ArrayList<DingdongFeedsData> feeds = this.activity.mergeFeeds(serverSn, lastSn, DingdongUinListActivity.getFeeds(this.activity), dingdongList, secondList, thirdList);
        this.activity.saveFeeds(dingdongList, secondList, thirdList);
        if (this.activity.getLoadState() == 2) {
            if (1000 == retCode && (result == 0 || result == 132)) {
                this.activity.getRefreshHeader().showRefreshResult(0);
            } else {
                this.activity.getRefreshHeader().showRefreshResult(1);
            }

            this.activity.handler.sendEmptyMessageDelayed(1, 800L);
        }

        if (1000 == retCode && result == 0) {
            // The red count is requested only on a successful reply that finds the load mode not
            // yet 2, and that same reply then sets the mode to 2.
            if (DingdongUinListActivity.getLoadMode(this.activity) != 2) {
                DingdongUinListActivity.setLoadMode(this.activity, 2);
                DingdongProtoManager manager = (DingdongProtoManager) ((DingdongBaseActivity) this.activity).getAppInterface().getManager(6);
                if (manager != null) {
                    manager.requestRedCount(this.activity.redCountCallback);
                }
            }

            // lastSn 0 hides the footer. For requestType 2, prompt 3 appears only if both the
            // merged result and the adapter are empty.
            if (lastSn == 0) {
                if (this.activity.requestType == 2 && feeds.size() == 0 && DingdongUinListActivity.getAdapter(this.activity).getCount() == 0) {
                    this.activity.showPrompt(3);
                }

                DingdongUinListActivity.updateFooterOf(this.activity, false, false);
            } else {
                DingdongUinListActivity.updateFooterOf(this.activity, true, false);
            }

            if (this.activity.requestType == 1) {
                DingdongUinListActivity.setServerTime(this.activity, (long) lastSn);
            } else {
                DingdongUinListActivity.setLastTime(this.activity, lastSn);
            }

            // In load state 3 the merged rows are added to the adapter. When requestType 1 runs
            // out (lastSn 0), loading continues at once with requestType 2 and the footer shown
            // again.
            if (this.activity.getLoadState() == 3) {
                this.activity.setLoadState(0);
                if (this.activity.requestType == 1) {
                    DingdongUinListActivity.getAdapter(this.activity).mergeFeeds(feeds, lastSn != 0);
                    if (lastSn == 0) {
                        this.activity.requestType = 2;
                        DingdongUinListActivity.updateFooterOf(this.activity, true, true);
                        this.activity.onLoadMore();
                    }
                } else {
                    DingdongUinListActivity.getAdapter(this.activity).mergeIgnoredFeeds(feeds, false);
                }
            } else {
                if (this.activity.requestType == 1) {
                    DingdongUinListActivity.getAdapter(this.activity).replaceFeeds(feeds, lastSn != 0);
                }

                // keep loading while a first load or refresh has filled fewer than 6 items
                if ((this.activity.getLoadState() == 2 || this.activity.getLoadState() == 1) && DingdongUinListActivity.getAdapter(this.activity).getCount() < 6) {
                    if (lastSn == 0) {
                        this.activity.requestType = 2;
                    }

                    this.activity.setLoadState(0);
                    this.activity.onLoadMore();
                } else {
                    this.activity.setLoadState(0);
                }
            }
        } else {
            // Result 132 leaves the load state as it was. A first load or a refresh shows prompt
            // 3, and any other load hides the footer.
            if (1000 == retCode && result == 132) {
                if (this.activity.getLoadState() != 2 && this.activity.getLoadState() != 1) {
                    DingdongUinListActivity.updateFooterOf(this.activity, false, false);
                } else {
                    this.activity.showPrompt(3);
                }
            } else {
                // A failed append keeps the footer and shows a toast. Other loads show prompt 1
                // when the adapter is empty, or a toast when rows are already shown.
                if (this.activity.getLoadState() == 3) {
                    DingdongUinListActivity.updateFooterOf(this.activity, true, false);
                    DingdongHelper.showToastText(this.activity.getString(2131559220), 0);
                } else if (DingdongUinListActivity.getAdapter(this.activity).getCount() == 0) {
                    this.activity.showPrompt(1);
                } else {
                    DingdongHelper.showToastText(this.activity.getString(2131559220), 0);
                }

                this.activity.setLoadState(0);
            }
            QLog.e(DingdongUinListActivity.TAG, 2, "GetSingleOrListFeedsCallback  retcode:" + retCode + "result" + result);
        }

    }
}
