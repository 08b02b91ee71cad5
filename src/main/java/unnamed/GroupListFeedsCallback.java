/*
 * Applies a page of group feeds from the server to the group list activity. The current load state
 * decides the path: state 1 stops the loading view, state 2 shows a refresh result in the header,
 * and state 3 appends to the adapter instead of replacing its items. Success advances the page
 * offset and sets the footer, while failures show a prompt or a toast. Every reply ends with the
 * load state reset to 0.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongGroupListActivity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class GroupListFeedsCallback implements DingdongProtoManager.GetSingleOrListFeedsCallback {
    final DingdongGroupListActivity activity;

    public GroupListFeedsCallback(DingdongGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeeds(int retCode, int result, String errMsg, boolean isSingle, ArrayList<DingdongFeedsData> dingdongList) {
        this.activity.showListView();
        if (this.activity.getLoadState() == 1) {
            this.activity.stopLoading();
        }

        if (this.activity.getLoadState() == 2) {
            // Result 132 with retCode 1000 is shown in the header as a good refresh, although the
            // list handling below treats it as a failure. Handler message 1 follows 800 ms later.
            if (1000 == retCode && (result == 0 || result == 132)) {
                this.activity.getRefreshHeader().showRefreshResult(0);
            } else {
                this.activity.getRefreshHeader().showRefreshResult(1);
            }

            this.activity.handler.sendEmptyMessageDelayed(1, 800L);
        }

        if (1000 == retCode && result == 0) {
            if (this.activity.getLoadState() == 3) {
                DingdongGroupListActivity.peekAdapter(this.activity).appendItems(dingdongList, !isSingle);
            } else if (dingdongList.size() == 0 && isSingle) {
                this.activity.showPromptState(3);
            } else {
                DingdongGroupListActivity.peekAdapter(this.activity).replaceItems(dingdongList, !isSingle);
            }

            // The offset grows by the number of feeds received, so an empty list leaves it
            // unchanged.
            DingdongGroupListActivity.setPageOffset(this.activity, DingdongGroupListActivity.getPageOffset(this.activity) + dingdongList.size());
            // isSingle is true when nothing more is left (onRspGetList): the footer goes, and while
            // more is left it stays for GroupListScrollListener to load the next page.
            if (isSingle) {
                DingdongGroupListActivity.applyLoadingState(this.activity, false, false);
            } else {
                DingdongGroupListActivity.applyLoadingState(this.activity, true, false);
            }
        } else {
            // With result 132, a first load or a refresh shows prompt 3, and any other load only
            // drops the footer.
            if (result == 132) {
                if (this.activity.getLoadState() != 2 && this.activity.getLoadState() != 1) {
                    DingdongGroupListActivity.applyLoadingState(this.activity, false, false);
                } else {
                    this.activity.showPromptState(3);
                }
            } else if (DingdongGroupListActivity.peekLoadState(this.activity) == 3) {
                DingdongHelper.showToastText(this.activity.getString(2131559220), 0);
                DingdongGroupListActivity.applyLoadingState(this.activity, true, false);
            } else {
                this.activity.showPromptState(1);
                DingdongGroupListActivity.applyLoadingState(this.activity, false, false);
            }
            QLog.e(DingdongGroupListActivity.TAG, 2, "GetSingleOrListFeedsCallback  retcode:" + retCode + "result" + result);
        }

        DingdongGroupListActivity.setLoadState(this.activity, 0);
    }
}
