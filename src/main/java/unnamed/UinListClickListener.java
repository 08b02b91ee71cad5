/*
 * Handles clicks on the controls of one row in the adapter's feed list. The view's tag gives the
 * row position and the view id picks the action. One id opens the detail activity for the row's
 * feed. Two others send a state change or a delete through the proto manager, whose results go to
 * callbacks held by the adapter. A fourth asks for confirmation in a dialog first. Every action
 * except opening details needs a network, and without one only a toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

public class UinListClickListener implements View.OnClickListener {


    public UinListClickListener(DingdongUinListAdapter dingdongUinListAdapter) {
        this.adapter = dingdongUinListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer set on the view. A value of -1 marks a view with no row, so
        // the click is dropped.
        int position = ((Integer) view.getTag()).intValue();
        if (position == -1) {
            return;
        }
        if (view.getId() == 2131298133) {
            DingdongFeedsData item = (DingdongFeedsData) adapter.getItem(position);


            // The extras carry the feed's id and source, plus the adapter's selected index as the
            // entry source type. "_from_" is always 2 from this listener.
            Intent intent = new Intent(adapter.activity, DingdongDetailActivity.class);
            intent.putExtra("_feed_id_", item.feedId);
            intent.putExtra("_src_code_", item.sourceId);
            intent.putExtra("_src_type_", item.sourceType);
            intent.putExtra("_enter_src_type_", adapter.selectedIndex);
            intent.putExtra("_from_", 2);
            adapter.activity.startActivity(intent);

        } else if (view.getId() == 2131298171) {
            boolean bool = DingdongNetwork.isNetworkAvailable();
            if (bool) {
                final DingdongFeedsData feedItem = (DingdongFeedsData) adapter.getItem(position);
                DingdongProtoManager protoManager = (DingdongProtoManager) adapter.activity.getAppInterface().getManager(6);
                // With no manager the click ends silently, with no toast and no report.
                if (protoManager == null) {
                    return;
                }

                ArrayList feedsList = new ArrayList();
                feedsList.add(feedItem.feedId);
                // A flag of 0 sends state 3 with the adapter's state callback. Any other value
                // sends state 4 with its ignore callback, so one control toggles between the two.
                if (feedItem.stateIgnoreFlag == 0) {
                    DingdongPluginHelper.reportEvent(feedItem.sourceType, "0X8005EBB", adapter.selectedIndex);//忽略
                    protoManager.setFeedsState(feedItem.sourceId, feedItem.sourceType, 3, feedsList, adapter.setStateCallback);
                } else {
                    DingdongPluginHelper.reportEvent(feedItem.sourceType, "0X8005EBD", adapter.selectedIndex);//取消忽略
                    protoManager.setFeedsState(feedItem.sourceId, feedItem.sourceType, 4, feedsList, adapter.setIgnoreCallback);
                }
            } else {
                DingdongHelper.showToast(2131362573, 0);
            }

        } else if (view.getId() == 2131298172) {

            boolean bool = DingdongNetwork.isNetworkAvailable();
            if (bool) {
                DingdongFeedsData feedItem = (DingdongFeedsData) adapter.getItem(position);

                DingdongProtoManager protoManager = (DingdongProtoManager) adapter.activity.getAppInterface().getManager(6);
                if (protoManager == null) {
                     return;
                }
                DingdongPluginHelper.reportEvent(feedItem.sourceType, "0X8005EBC", adapter.selectedIndex);//删除
                // The list is not changed here; removal waits for the adapter's add-or-delete
                // callback.
                protoManager.deleteFeed(feedItem.sourceId, feedItem.sourceType, feedItem.feedId, adapter.addOrDelCallback);
            } else {
                DingdongHelper.showToast(2131362573, 0);
            }

        } else if (view.getId() == 2131298143) {

            DingdongFeedsData item = (DingdongFeedsData) adapter.getItem(position);
            // The event is reported before the network check, so it is logged even when offline.
            DingdongPluginHelper.reportEvent(item.sourceType, "0X800648D", adapter.selectedIndex);
            if (DingdongNetwork.isNetworkAvailable()) {
                QQCustomDialog dialog = DialogUtil.createCustomDialog(adapter.activity, 230);
                dialog.setMessage(adapter.activity.getString(2131362680));
                int sourceType = item.sourceType;

                // One listener serves both buttons and receives this listener, the row's source
                // type and its position, so it can act on that row after the user answers.
                ConfirmDialogListener dialogListener = new ConfirmDialogListener(this,sourceType, position);
                dialog.setNegativeButton(2131362682, dialogListener);
                dialog.setPositiveButton(2131362681, dialogListener);
                dialog.show();
            } else {
                DingdongHelper.showToast(2131362573, 0);
            }
        }
    }

    final DingdongUinListAdapter adapter;

}
