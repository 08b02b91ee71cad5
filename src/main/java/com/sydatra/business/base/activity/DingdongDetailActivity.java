/*
 * Shows the details of one feed. The launching intent supplies the feed id and its source, and the
 * feed is requested over the network. When the data arrives, bindFeeds builds the header, the
 * attachment list and the list of recipients with their confirmation state. Attachment downloads
 * are started, resumed and paused from item actions. The task manager reports back through
 * onProgress and onResult, which find the item by its task id. The cancelling flag, once set by
 * cancelAllTransfers, blocks any further download, confirm or menu action. The static methods at
 * the end take the activity as an argument and expose its private fields and methods to the
 * callback and listener objects built in the field initializers.
 */
package com.sydatra.business.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongObserver;
import com.sydatra.business.base.adapter.DingdongDetailViewAdapter;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.sydatra.widget.DingdongListView;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.qdui.widget.ActionSheet;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.SingleLineTextView;
import com.tencent.widget.XListView;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

import unnamed.AttachPathQueryCallback;
import unnamed.FeedLoadCallback;
import unnamed.FeedPushObserver;
import unnamed.FeedConfirmCallback;
import unnamed.FeedRecallCallback;
import unnamed.FeedReadStateCallback;
import unnamed.FeedActionSheetListener;

/**
 * Handles three kinds of input: title and button clicks, actions on attachment items, and download
 * progress and results. Every download update is written into an attachment adapter item and then
 * shown by calling notifyDataSetChanged.
 */
public class DingdongDetailActivity extends DingdongBaseActivity implements View.OnClickListener, DingdongAttachmentViewAdapter.OnAttachmentItemClickListener, DingdongAttachment.DownloadCallback {
    /**
     * These are the intent extra keys. onCreate finishes the activity at once unless the feed id
     * and the source code are present and the source type is not 0.
     */
    public static final String FEED_ID_KEY = "_feed_id_";
    public static final String SRC_CODE_KEY = "_src_code_";
    public static final String SRC_TYPE_KEY = "_src_type_";
    public static final String FROM_KEY = "_from_";
    public static final String ENTER_SRC_TYPE_KEY = "_enter_src_type_";
    private int enterSrcType;
    private String feedId;
    /**
     * fromType decides three things: which report event onCreate sends, whether the title gets a
     * right button, and whether bindFeeds fills in the source detail text (value 2) or shrinks
     * that view's bottom margin.
     */
    private int fromType;
    private String srcCode;
    private int srcType;
    /**
     * Each callback object is built with this activity when the activity is constructed, so it
     * exists before onCreate runs.
     */
    private DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack attachPathCallback = new AttachPathQueryCallback(this);
    private DingdongAttachmentViewAdapter attachmentAdapter;
    private View attachmentArea;
    private ViewStub attachmentStub;
    private Button confirmButton;
    private LinearLayout buttonBar;
    private RelativeLayout buttonContainer;
    private RelativeLayout bottomBar;
    private ViewStub bottomBarStub;
    /**
     * cancelAllTransfers sets this flag and nothing in this class clears it. Once it is set,
     * download, confirm and the more menu each show an "operation disabled" toast instead of
     * acting.
     */
    private boolean cancelling;
    private DingdongDetailViewAdapter detailAdapter;
    private SingleLineTextView sourceTextView;
    private SingleLineTextView statusTextView;
    private SingleLineTextView sourceDetailView;
    private DingdongProtoManager.GetSingleOrListFeedsCallback feedsCallback = new FeedLoadCallback(this);
    private TextView feedsTextView;
    private DingdongHeadImageView headImageView;
    private XListView listView;
    private RelativeLayout loadingLayout;
    private DingdongPromptView promptView;
    private Button moreButton;
    /**
     * Holds 0 until the first progress update is handled. There is one timestamp for all tasks, so
     * the throttle covers all downloads together. Example: after a refresh at t=1000, a call at
     * t=1400 is skipped because 1500 >= 1400, and a call at t=1501 goes through.
     */
    private long lastProgressTime;
    private SingleLineTextView timeTextView;
    private DingdongObserver broadcastObserver = new FeedPushObserver(this);
    private DingdongProtoManager.SetFeedsStateCallback setStateCallback = new FeedConfirmCallback(this);
    public DingdongProtoManager.AddOrDelFeedCallback addOrDelCallback = new FeedRecallCallback(this);
    private DingdongProtoManager.SetFeedsStateCallback readStateCallback = new FeedReadStateCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dingdong_detail_activity_layout);

        // The extras are read after setContentView. The early finish therefore happens with the
        // layout already set but before any view is looked up.
        Intent intent = super.getIntent();
        this.feedId = intent.getStringExtra(FEED_ID_KEY);
        this.srcCode = intent.getStringExtra(SRC_CODE_KEY);
        this.srcType = intent.getIntExtra(SRC_TYPE_KEY, 0);
        this.enterSrcType = intent.getIntExtra(ENTER_SRC_TYPE_KEY, 0);
        this.fromType = intent.getIntExtra(FROM_KEY, 0);
        // The return is needed so that no views are looked up and no request is made for an
        // activity that is already finishing.
        if ((this.feedId == null) || (this.srcCode == null) || (this.srcType == 0)) {
            super.finish();
            return;
        }

        super.setTitle(R.string.dingdong_title_info);

        // The loading layout and prompt view must be found before loadFeeds, because showLoading
        // and showPrompt use both of them.
        this.loadingLayout = ((RelativeLayout) super.findView(R.id.loading_layout));
        this.promptView = ((DingdongPromptView) this.loadingLayout.findViewById(R.id.prompt_layout));
        this.bottomBarStub = ((ViewStub) super.findView(R.id.bottom_bar_stub));
        // The title gets the right "more" button only when fromType is 1 and srcType is 1 or 2.
        // Each of the fromType values 1 to 3 reports its own event. Any other value reports
        // nothing.
        switch (this.fromType) {
            case 1:
                switch (this.srcType) {
                    case 1:
                    case 2:
                        super.setRightButton(R.string.dingdong_title_more, this);
                        break;
                }

                DingdongPluginHelper.reportEvent(this.srcType, "0X8005EAF", this.enterSrcType);
                break;
            case 2:
                DingdongPluginHelper.reportEvent(this.srcType, "0X8005EBE", this.enterSrcType);
                break;
            case 3:
                DingdongPluginHelper.reportEvent(this.srcType, "0X8005EC1", this.enterSrcType);
        }


        loadFeeds();
    }

    @Override
    public void onDestroy() {
        // The adapters exist only after bindFeeds, and the attachment adapter only when the feed
        // had attachments, so each is released only when it is set. The broadcast observer is
        // removed here; bindFeeds registers it.
        super.onDestroy();

        if (this.attachmentAdapter != null) {
            this.attachmentAdapter.release();
        }
        if (this.detailAdapter != null) {
            this.detailAdapter.release();
        }

        ((DingdongBroadcastManager) super.getAppInterface().getManager(11)).removeObserver(this.broadcastObserver);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The title right button opens the group list, the confirm button
        // sends a confirmation, and the more button opens the action sheet.
        switch (view.getId()) {
            case R.id.ivTitleBtnRightText:
                openGroupList();
                break;
            case R.id.confirm_button:
                onConfirmClicked();
                break;
            case R.id.more_button:
                showMoreSheet();
        }
    }

    @Override
    public void onAction(int position, int action) {
        DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.attachmentAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (action) {
            case 1:
                DingdongPluginHelper.reportEvent(this.srcType, "0x8005EB1", this.enterSrcType);

                // The file info gets the item's local path, name and size, and is then passed as
                // the "fileinfo" extra to the file browser started from the outer activity.
                ForwardFileInfo fileInfo = new ForwardFileInfo();
                fileInfo.a(item.localPath);
                fileInfo.d(3);
                fileInfo.d(item.name);
                fileInfo.d(item.size);
                fileInfo.b(10000);

                Intent intent = new Intent(super.getOutActivity(), FileBrowserActivity.class);
                intent.putExtra("fileinfo", fileInfo);
                super.getOutActivity().startActivity(intent);
                break;
            case 2:
                DingdongPluginHelper.reportEvent(this.srcType, "0x8005EB0", this.enterSrcType);

                // The report event is sent before this check, so a refused press is still
                // reported.
                if (this.cancelling) {
                    DingdongHelper.showToastText(getString(R.string.dingdong_operation_disabled), 1);
                    return;
                }

                if (DingdongNetwork.isNetworkConnected()) {
                    DingdongAttachmentTaskManager manager = (DingdongAttachmentTaskManager) super.getAppInterface().getManager(8);
                    // A taskId of -1 means no task exists yet. In that case a new download is
                    // enqueued and its id is stored, so later presses resume that task instead of
                    // enqueueing another one.
                    if (-1 == item.taskId) {
                        DingdongAttachment.DownloadParams dp = new DingdongAttachment.DownloadParams();
                        dp.filePath = srcCode;
                        dp.type = this.srcType;
                        dp.fileUrl = item.fileId;
                        dp.fileSize = item.size;
                        dp.peerUin = DingdongFile.getTempFilePath(item.fileId);
                        dp.fileSha = DingdongFile.getSaveFilePath(item.name);
                        item.taskId = manager.enqueueDownload(dp, this);
                    } else {
                        manager.resumeDownload(item.taskId);
                    }
                    // The item is marked as transferring and its old error is cleared before any
                    // result arrives. This lets the adapter show progress right away, and lets
                    // onProgress accept updates for it.
                    item.errMsg = null;
                    item.isTransferring = true;
                    this.attachmentAdapter.notifyDataSetChanged();
                } else {
                    DingdongHelper.showToastText(getString(R.string.dingdong_wifi_alert_manage), 1);
                }
                break;
            case 3:
                ((DingdongAttachmentTaskManager) super.getAppInterface().getManager(8)).pauseDownload(item.taskId);
                item.isTransferring = false;
                this.attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int taskId, DingdongAttachment.DownloadParams params, DingdongAttachment.DownloadContext context) {
        // Results for task ids that match no item are dropped. When state is 3, the transfer ends
        // here: on error code 0 the save path is stored on the item and saved through the data
        // proxy; otherwise a toast and log are emitted and an error message is set. Any other
        // state only turns isTransferring back on if it was off.
        int index = this.attachmentAdapter.indexOfTask(taskId);
        if (-1 != index) {
            DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.attachmentAdapter.getItem(index);
            if (3 == context.state) {
                if (context.errorCode == 0) {
                    // Recording localPath here is what later lets action 1 open the file from
                    // disk.
                    item.localPath = context.savePath;
                    ((DingdongDataProxyManager) super.getAppInterface().getManager(10)).updateSingleFeedAttachPath(this.srcCode, this.srcType, this.feedId, item.fileId, item.localPath, null);
                } else {
                    DingdongHelper.showToastText(String.format(getString(R.string.dingdong_attachment_down_fail), new Object[]{item.name}), 1);
                    QLog.e("DingdongBaseActivity", 1, "attachment download error -> fileName[" + item.name + "], errCode[" + context.errorCode + "].");
                    item.errMsg = getString(R.string.dingdong_state_prompt_download_fail);
                }
                item.isTransferring = false;
                this.attachmentAdapter.notifyDataSetChanged();
            } else if (!item.isTransferring) {
                item.isTransferring = true;
                this.attachmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(int taskId, DingdongAttachment.DownloadParams params, long current, long total) {
        // Refresh the progress at most once every 500 ms.
        if ((0L != this.lastProgressTime) && (this.lastProgressTime + 500L >= System.currentTimeMillis())) {
            return;
        }

        // Progress is written only for items still marked as transferring. The timestamp below is
        // updated even when no item matches, so an unknown task also uses up the 500 ms window.
        int index = this.attachmentAdapter.indexOfTask(taskId);
        if (-1 != index) {
            DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.attachmentAdapter.getItem(index);
            if (item.isTransferring) {
                item.transferredSize = current;
                this.attachmentAdapter.notifyDataSetChanged();
            }
        }

        this.lastProgressTime = System.currentTimeMillis();
    }

    private void openGroupList() {
        // The group list is opened with the same source code and source type this activity was
        // started with.
        DingdongPluginHelper.reportEvent(this.srcType, "0X8005EBF", this.enterSrcType);

        Intent intent = new Intent(this, DingdongGroupListActivity.class);
        intent.putExtra(SRC_CODE_KEY, this.srcCode);
        intent.putExtra(SRC_TYPE_KEY, this.srcType);
        startActivity(intent);
    }

    private void loadFeeds() {
        // The feed is requested only online. Otherwise a prompt is shown and no request is made.
        if (DingdongNetwork.isNetworkConnected()) {
            ((DingdongProtoManager) super.getAppInterface().getManager(6)).requestSingleFeed(this.srcCode, this.srcType, this.feedId, this.feedsCallback);

            showLoading();
        } else {
            showPrompt(getString(R.string.dingdong_prompt_require_wifi));
        }
    }

    private void confirmConcern(String uin) {
        // Called through markConfirmed. Nothing happens if the uin has no item or if the item's
        // sortOrder is not 0. In bindFeeds, a sortOrder above 0 is read as confirmed.
        DingdongDetailViewAdapter.Item item = this.detailAdapter.findItem(uin);
        if ((item == null) || (item.sortOrder != 0)) {
            return;
        }

        // The current time is converted to whole seconds and cast to int before formatting, and
        // the result becomes the item's countText.
        String countText = DingdongHelper.formatTime((int) (System.currentTimeMillis() / 1000L));
        item.countText = countText;
        // The status is rebuilt from the adapter counts, with the labelled items counted as
        // confirmed. Example: 5 items, 2 of them labelled, gives the partial text with 2 and 3; 5
        // of 5 gives the all-confirmed text.
        int countAll = this.detailAdapter.getCount();
        int countConfirmed = this.detailAdapter.countItemsWithLabel();
        String statusText;
        if (countConfirmed == countAll) {
            statusText = super.getString(R.string.dingdong_state_prompt_confirm_all);
        } else if (countConfirmed == 0) {
            statusText = super.getString(R.string.dingdong_state_prompt_confirm_none);
        } else {
            statusText = String.format(super.getString(R.string.dingdong_state_prompt_confirm_part), new Object[]{Integer.valueOf(countConfirmed), Integer.valueOf(countAll - countConfirmed)});
        }

        this.statusTextView.setText(statusText);
        // Items are re-sorted after the update so the newly confirmed item moves to its sorted
        // place.
        this.detailAdapter.sortItems(true);
        // When the confirmed item is the current account, the confirm button is hidden and the
        // button bar is shown, matching the layout bindFeeds uses for a recipient who has already
        // confirmed.
        if (item.isSelf) {
            this.confirmButton.setVisibility(8);
            this.buttonBar.setVisibility(0);
            this.buttonContainer.setBackgroundResource(R.drawable.dd_bg_detail_item);
            this.listView.e(0);
        }
    }

    // Stops every running download; further attachment actions are refused afterwards.
    private void cancelAllTransfers() {
        // The flag is set before the empty check, so further actions are refused even when there
        // are no attachments or the adapter is null.
        this.cancelling = true;
        if ((this.attachmentAdapter == null) || (this.attachmentAdapter.getCount() <= 0)) {
            return;
        }

        DingdongAttachmentTaskManager manager = (DingdongAttachmentTaskManager) this.appInterface.getManager(8);
        boolean changed = false;
        int count = this.attachmentAdapter.getCount();
        // Every transferring item is cancelled and its taskId is reset to -1. Its error text is
        // also cleared, so the row no longer shows a failure.
        for (int i = 0; i < count; i++) {
            DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) this.attachmentAdapter.getItem(i);
            if (item.isTransferring) {
                manager.cancelDownload(item.taskId);
                item.isTransferring = false;
                item.errMsg = null;
                item.taskId = -1;
                changed = true;
            }
        }

        // The toast and the refresh happen only when at least one transfer was actually cancelled.
        if (changed) {
            DingdongHelper.showToast(R.string.dingdong_cancel_download_all, 1);
            this.attachmentAdapter.notifyDataSetChanged();
        }
    }

    private void onConfirmClicked() {
        // The event is reported before the checks, so it is sent whether or not the confirm goes
        // ahead.
        DingdongPluginHelper.reportEvent(this.srcType, "0X8005EB7", this.enterSrcType);

        if (this.cancelling) {
            DingdongHelper.showToastText(getString(R.string.dingdong_operation_disabled), 1);
        } else if (DingdongNetwork.isNetworkConnected()) {
            // The button is disabled before the request is sent so that repeated presses cannot
            // send it twice. The callback can reach the button through getConfirmButton.
            this.confirmButton.setEnabled(false);
            DingdongProtoManager pm = (DingdongProtoManager) super.getAppInterface().getManager(6);
            ArrayList<String> feedIds = new ArrayList<>();
            feedIds.add(this.feedId);
            // State 1 is requested for a list holding only this feed's id.
            pm.setFeedsState(this.srcCode, this.srcType, 1, feedIds, this.setStateCallback);
        } else {
            DingdongHelper.showToastText(getString(R.string.dingdong_wifi_alert_manage), 1);
        }
    }

    private void showMoreSheet() {
        DingdongPluginHelper.reportEvent(this.srcType, "0X8005EB5", this.enterSrcType);

        if (this.cancelling) {
            DingdongHelper.showToastText(getString(R.string.dingdong_operation_disabled), 1);
        } else if (!DingdongNetwork.isNetworkConnected()) {
            DingdongHelper.showToastText(getString(R.string.dingdong_wifi_alert_manage), 1);
        } else {
            // The menu is offered only when no cancel is in progress and the network is connected, and it
            // is shown only if it is not already visible.
            ActionSheet sheet = (ActionSheet) (Object) ActionSheetHelper.a(this, null);
            sheet.a(super.getString(R.string.dingdong_more_menu_title));
            sheet.b(super.getString(R.string.dingdong_more_menu_recall), 3);
            sheet.d(super.getString(R.string.cancel));
            sheet.a(new FeedActionSheetListener(this, sheet));
            if (!sheet.isShowing()) {
                sheet.show();
            }
        }
    }

    private void bindFeeds(DingdongFeedsData data) {
        ((ViewGroup) this.loadingLayout.getParent()).removeView(this.loadingLayout);
        this.loadingLayout = null;
        this.promptView = null;

        super.stopLoading();
        // The views are looked up only on the first bind. A ViewStub can be inflated only once, so
        // this null check keeps a later bind from inflating the bottom bar again.
        if (this.bottomBar == null) {
            this.bottomBar = ((RelativeLayout) this.bottomBarStub.inflate());
            this.buttonContainer = ((RelativeLayout) this.bottomBar.findViewById(R.id.button_container));
            this.confirmButton = ((Button) this.buttonContainer.findViewById(R.id.confirm_button));
            this.confirmButton.setOnClickListener(this);
            this.moreButton = ((Button) this.buttonContainer.findViewById(R.id.more_button));
            this.moreButton.setOnClickListener(this);
            this.buttonBar = ((LinearLayout) this.buttonContainer.findViewById(R.id.recall_area));
            this.listView = ((XListView) this.bottomBar.findViewById(R.id.list_view));
            // The source layout is inflated without a parent, its views are looked up, and then it
            // is handed to the list view.
            View layout = super.getLayoutInflater().inflate(R.layout.dingdong_detail_source_layout, null);
            this.headImageView = ((DingdongHeadImageView) layout.findViewById(R.id.source_head_img));
            this.sourceTextView = ((SingleLineTextView) layout.findViewById(R.id.source_tv));
            this.timeTextView = ((SingleLineTextView) layout.findViewById(R.id.time_tv));
            this.feedsTextView = ((TextView) layout.findViewById(R.id.feed_text));
            this.attachmentStub = ((ViewStub) layout.findViewById(R.id.attachment_list));
            this.sourceDetailView = ((SingleLineTextView) layout.findViewById(R.id.source_detail_info));
            this.attachmentArea = layout.findViewById(R.id.file_area);
            this.statusTextView = ((SingleLineTextView) layout.findViewById(R.id.state_tv));

            this.listView.a(layout, null, false);

            // The separator is 1 pixel high and as wide as its parent (-1 is MATCH_PARENT).
            View spliter = new View(super.getAppInterface().getApplication());
            spliter.setBackgroundResource(R.drawable.common_list_separate_line);
            spliter.setLayoutParams(new AbsListView.LayoutParams(-1, 1));

            this.listView.b(spliter, null, false);
            this.listView.setOverscrollHeader(getResources().getDrawable(R.drawable.dd_bg_detail_item));
            this.listView.setContentBackground(getResources().getDrawable(R.drawable.dd_bg_detail_item), false, true);

            // The detail adapter is created here, so confirmConcern and the concern loop below
            // both depend on this first bind having run.
            this.detailAdapter = new DingdongDetailViewAdapter(this, this.listView);
            this.listView.setAdapter(this.detailAdapter);
        }

        this.headImageView.setUin(data.fromUin);
        this.sourceTextView.setText(DingdongHelper.getAccountDisplay(data.sourceType, data.sourceId, data.fromUin));
        this.timeTextView.setText(DingdongHelper.formatTime(data.createTime));
        this.feedsTextView.setText(data.feedsText);
        // With fromType 2 the source label is filled in. In every other case the view keeps its
        // text and its bottom margin is reduced instead.
        if (2 != this.fromType) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.sourceDetailView.getLayoutParams();
            params.bottomMargin -= DisplayUtil.a(this, 14.0F);
        } else {
            this.sourceDetailView.setText(DingdongHelper.buildLabel(data.sourceType, data.sourceId));
        }

        // The attachment area is shown only when the feed has at least one attachment. Otherwise
        // attachmentAdapter stays null.
        if ((data.listAttachmentInfo != null) && (!data.listAttachmentInfo.isEmpty())) {
            this.attachmentArea.setVisibility(View.VISIBLE);
            DingdongListView attachmentList = (DingdongListView) this.attachmentStub.inflate();
            this.attachmentAdapter = new DingdongAttachmentViewAdapter(this, 1, this);
            attachmentList.setAdapter(this.attachmentAdapter);

            DingdongDataProxyManager dm = (DingdongDataProxyManager) super.getAppInterface().getManager(10);
            for (DingdongAttachmentEntity ae : data.listAttachmentInfo) {
                // Each entity is given this feed's source code, source type and feed id before its
                // item is made. The database is then asked for a saved local path for each file,
                // and the answers go to attachPathCallback.
                ae.sourceId = this.srcCode;
                ae.sourceType = this.srcType;
                ae.feedId = this.feedId;
                this.attachmentAdapter.addItem(DingdongAttachmentViewAdapter.createItem(ae), false);

                dm.querySingleFeedAttachPath(this.srcCode, this.srcType, this.feedId, ae.fileId, this.attachPathCallback);
            }

            // Items are added with false, and the adapter is notified once after the loop.
            this.attachmentAdapter.notifyDataSetChanged();
        }

        // This loop counts recipients whose confirmTime is 0 and adds a row for every recipient.
        // When the sender is not the current account, it takes the current account's confirmed
        // state from the first matching row.
        boolean selfConfirmedAll = false;
        boolean selfFound = false;
        boolean isSelf = DingdongHelper.isSelfAccount(data.fromUin);
        int countUnconfirmed = 0;
        for (DingdongConcernUinEntity ce : data.listConcernUin) {
            if (ce.confirmTime == 0) {
                countUnconfirmed++;
            }
            DingdongDetailViewAdapter.Item item = this.detailAdapter.addItem(ce.concernUin, DingdongHelper.getAccountDisplay(data.sourceType, data.sourceId, ce.concernUin), ce.confirmTime);
            if ((!isSelf) && (!selfFound) && (item.isSelf)) {
                selfConfirmedAll = item.sortOrder > 0;
                selfFound = true;
            }
        }

        this.detailAdapter.sortItems(true);
        String statusText;
        // Example: four recipients with confirmTime 0, 0, t and t give 2 unconfirmed and 2
        // confirmed, so the partial text is shown with 2 and 2.
        int countConfirmed = data.listConcernUin.size() - countUnconfirmed;
        if (countUnconfirmed == 0) {
            statusText = super.getString(R.string.dingdong_state_prompt_confirm_all);
        } else if (countConfirmed == 0) {
            statusText = super.getString(R.string.dingdong_state_prompt_confirm_none);
        } else {
            statusText = String.format(super.getString(R.string.dingdong_state_prompt_confirm_part), new Object[]{Integer.valueOf(countConfirmed), Integer.valueOf(countUnconfirmed)});

        }

        this.statusTextView.setText(statusText);
        // The sender sees the more button and no confirm button. A listed recipient sees the
        // confirm button if not yet confirmed, or the button bar if already confirmed. An account
        // that is not listed gets no button container at all.
        if (isSelf) {
            this.moreButton.setVisibility(0);
            this.confirmButton.setVisibility(8);
        } else {
            this.moreButton.setVisibility(8);
            if (selfFound) {
                if (selfConfirmedAll) {
                    this.confirmButton.setVisibility(8);
                    this.buttonBar.setVisibility(0);
                    this.buttonContainer.setBackgroundResource(R.drawable.dd_bg_detail_item);
                } else {
                    this.confirmButton.setVisibility(0);
                }
            } else {
                this.buttonContainer.setVisibility(8);
            }
        }

        this.listView.e(0);

        // When the current account is a recipient and the read flag is 0, state 2 is requested for
        // this feed.
        if ((selfFound) && (0 == data.stateReadFlag)) {
            ArrayList<String> feedIds = new ArrayList<>();
            feedIds.add(data.feedId);

            ((DingdongProtoManager) super.getAppInterface().getManager(6)).setFeedsState(this.srcCode, this.srcType, 2, feedIds, this.readStateCallback);
        }

        ((DingdongBroadcastManager) super.getAppInterface().getManager(11)).addObserver(this.broadcastObserver);

        // The view-type event is reported only for fromType 1, and it differs for the sender and
        // for a recipient.
        if (1 == this.fromType) {
            if (isSelf) {
                DingdongPluginHelper.reportEvent(this.srcType, "0X8005EB9", this.enterSrcType);
            } else {
                DingdongPluginHelper.reportEvent(this.srcType, "0X8005EB8", this.enterSrcType);
            }
        }
    }

    private void showLoading() {
        // Shows the loading text without an icon and starts the base activity's loading indicator.
        this.loadingLayout.setVisibility(0);
        this.promptView.setPromptText(getString(R.string.dingdong_prompt_listview_loading));
        this.promptView.setPromptIconVisibility(8);
        super.startLoading();
    }

    private void showPrompt(String text) {
        // Stops the loading indicator, then shows the given text with its icon. It is used for the
        // offline case and is reachable from outside through showPromptText.
        super.stopLoading();
        this.promptView.setPromptText(text);
        this.promptView.setPromptIconVisibility(0);
        this.loadingLayout.setVisibility(0);
    }

    /**
     * Each of these static methods either returns one private field or forwards to one private
     * method of the given activity.
     */
    public static int getSrcType(DingdongDetailActivity activity) {
        return activity.srcType;
    }

    public static Button getConfirmButton(DingdongDetailActivity activity) {
        return activity.confirmButton;
    }

    public static void stopTransfers(DingdongDetailActivity activity) {
        // Goes through cancelAllTransfers, so the cancelling flag stays set for the rest of this
        // activity's life.
        activity.cancelAllTransfers();
    }

    public static void showFeed(DingdongDetailActivity activity, DingdongFeedsData data) {
        // Runs bindFeeds, which detaches the loading layout. showPromptText must not be used after
        // this has been called.
        activity.bindFeeds(data);
    }

    public static void showPromptText(DingdongDetailActivity activity, String text) {
        activity.showPrompt(text);
    }

    public static Button getMoreButton(DingdongDetailActivity activity) {
        return activity.moreButton;
    }

    public static DingdongAttachmentViewAdapter getAttachmentAdapter(DingdongDetailActivity activity) {
        return activity.attachmentAdapter;
    }

    public static String getFeedId(DingdongDetailActivity activity) {
        return activity.feedId;
    }

    public static void markConfirmed(DingdongDetailActivity activity, String uin) {
        // Runs confirmConcern, which ignores uins that have no row or whose row's sortOrder is not
        // 0.
        activity.confirmConcern(uin);
    }

    public static int getEnterSrcType(DingdongDetailActivity activity) {
        return activity.enterSrcType;
    }

    public static String getSrcCode(DingdongDetailActivity activity) {
        return activity.srcCode;
    }
}
