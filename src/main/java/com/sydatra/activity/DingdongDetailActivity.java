/*
 * Shows the detail page of one feed, identified by a feed id, source code and source type taken
 * from the launching intent. onCreate checks these extras, reports the entry point and calls
 * loadFeeds, which requests the feed through the proto manager and shows a loading prompt, or
 * shows an error when offline. bindFeeds then turns the feed data into views: a header with
 * sender, time and text, an optional attachment list, a list of concerned members with confirm
 * times, and a bottom bar whose buttons depend on who the viewer is. Attachment downloads start,
 * resume and pause through the attachment task manager, and its callbacks update the matching
 * adapter items. The cancelled flag, set by cancelTransfers, blocks later confirm, menu and
 * download actions. markConfirmed and the download callbacks use adapters that only exist after
 * bindFeeds has run.
 */
package com.sydatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongDetailViewAdapter;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongObserver;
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
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.SingleLineTextView;
import com.tencent.widget.XListView;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachPathQueryCallback;
import unnamed.FeedsFetchCallback;
import unnamed.FeedPushObserver;
import unnamed.ConfirmFeedsStateCallback;
import unnamed.RecallFeedCallback;
import unnamed.ReadStateCallback;
import unnamed.DetailActionSheetListener;

public class DingdongDetailActivity extends DingdongBaseActivity implements View.OnClickListener,
        DingdongAttachmentViewAdapter.OnAttachmentItemClickListener, DingdongAttachment.DownloadCallback {

    /**
     * Intent extra keys read in onCreate; openGroupList passes the same "_src_code_" and
     * "_src_type_" strings as literals to DingdongGroupListActivity.
     */
    public static final String EXTRA_FEED_ID = "_feed_id_";

    public static final String EXTRA_SRC_CODE = "_src_code_";

    public static final String EXTRA_SRC_TYPE = "_src_type_";

    /**
     * Entry-point code: 1, 2 and 3 pick different report codes in onCreate, 1 also picks the
     * sender report in bindFeeds, and 2 makes bindFeeds show the source name.
     */
    public static final String EXTRA_FROM = "_from_";

    /**
     * Loading container and its prompt, used by showLoading and showError; bindFeeds detaches the
     * container and sets both fields to null.
     */
    private RelativeLayout loadingLayout;

    private DingdongPromptView promptView;

    /**
     * Inflated at most once, in bindFeeds, into contentLayout; a ViewStub cannot be inflated a
     * second time, hence the null check on contentLayout there.
     */
    private ViewStub contentStub;

    private RelativeLayout contentLayout;

    private RelativeLayout bottomBar;

    /**
     * confirmButton, moreButton and bottomActions all sit inside bottomBar; bindFeeds and
     * markConfirmed switch their visibility according to whether the viewer sent, confirmed or
     * still has to confirm the feed.
     */
    private Button confirmButton;

    private Button moreButton;

    private LinearLayout bottomActions;

    private XListView listView;

    private DingdongDetailViewAdapter detailAdapter;

    /**
     * Created in bindFeeds only when the feed has attachments, so it stays null for feeds without
     * any; onDestroy and cancelTransfers check for that.
     */
    private DingdongAttachmentViewAdapter attachmentAdapter;

    private DingdongHeadImageView headImage;

    private SingleLineTextView timeText;

    private SingleLineTextView sourceNameText;

    private SingleLineTextView sourceText;

    private SingleLineTextView countText;

    /**
     * Lives in the list header and is inflated into the attachment list only when attachments
     * exist.
     */
    private ViewStub attachmentStub;

    private TextView feedsText;

    private String feedId;

    private String srcCode;

    private int srcType;

    /**
     * Defaults to 0 when the intent carries no "_from_" extra.
     */
    private int fromSource = 0;

    /**
     * Set by cancelTransfers and never cleared in this class; while true, accept, the more menu
     * and download starts only show a toast.
     */
    private boolean cancelled;

    /**
     * Time of the last handled progress event in milliseconds; 0 means none yet, so the first
     * progress event always refreshes the list.
     */
    private long lastProgressTime;

    /**
     * Callback objects built around this activity and handed to manager calls: attachPathCallback
     * to the per-attachment path lookups in bindFeeds, feedsCallback to loadFeeds,
     * setStateCallback to acceptFeed (state 1), readStateCallback to the read request in bindFeeds
     * (state 2).
     */
    private DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack attachPathCallback =
            new AttachPathQueryCallback(this);

    private DingdongProtoManager.GetSingleOrListFeedsCallback feedsCallback = new FeedsFetchCallback(this);

    /**
     * Registered with the broadcast manager at the end of bindFeeds and removed in onDestroy.
     */
    private DingdongObserver broadcastObserver = new FeedPushObserver(this);

    private DingdongProtoManager.SetFeedsStateCallback setStateCallback = new ConfirmFeedsStateCallback(this);

    public DingdongProtoManager.AddOrDelFeedCallback addOrDelCallback = new RecallFeedCallback(this);

    private DingdongProtoManager.SetFeedsStateCallback readStateCallback = new ReadStateCallback(this);

    /**
     * Static accessors that take the activity as an explicit argument and give code outside the
     * class access to its private fields and private methods.
     */
    public static int getSrcType(DingdongDetailActivity activity) {
        return activity.srcType;
    }

    public static Button getConfirmButton(DingdongDetailActivity activity) {
        return activity.confirmButton;
    }

    public static DingdongAttachmentViewAdapter getAttachmentAdapter(DingdongDetailActivity activity) {
        return activity.attachmentAdapter;
    }

    public static String getFeedId(DingdongDetailActivity activity) {
        return activity.feedId;
    }

    public static void callCancelTransfers(DingdongDetailActivity activity) {
        activity.cancelTransfers();
    }

    public static void callBindFeeds(DingdongDetailActivity activity, DingdongFeedsData data) {
        activity.bindFeeds(data);
    }

    public static void callShowError(DingdongDetailActivity activity, String errMsg) {
        activity.showError(errMsg);
    }

    public static Button getMoreButton(DingdongDetailActivity activity) {
        return activity.moreButton;
    }

    public static String getSrcCode(DingdongDetailActivity activity) {
        return activity.srcCode;
    }

    public static void callMarkConfirmed(DingdongDetailActivity activity, String myUin) {
        activity.markConfirmed(myUin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and title are set from fixed resource ids, and all view lookups follow the extras
        // check.
        super.onCreate(savedInstanceState);
        super.setContentView(2130903281);

        Intent data = getIntent();
        feedId = data.getStringExtra(EXTRA_FEED_ID);
        srcCode = data.getStringExtra(EXTRA_SRC_CODE);
        srcType = data.getIntExtra(EXTRA_SRC_TYPE, 0);
        fromSource = data.getIntExtra(EXTRA_FROM, 0);
        // getIntExtra falls back to 0, so a missing source type finishes the activity just like a
        // missing feed id or source code; the return stops any views from being looked up.
        if ((null == feedId) || (null == srcCode) || (0 == srcType)) {
            finish();
            return;
        }

        super.setTitle(2131362447);

        loadingLayout = (RelativeLayout) super.findView(R.id.loading_layout);
        promptView = (DingdongPromptView) loadingLayout.findViewById(R.id.prompt_view);
        contentStub = (ViewStub) super.findView(R.id.content_stub);
        // Only entry point 1 adds a right title button, and only for source types 1 and 2, with
        // this activity as its click listener; each known entry point sends its own report code.
        switch (fromSource) {
            case 1:
                switch (srcType) {
                    case 1:
                    case 2:
                        super.setRightButton(2131362475,
                                DingdongDetailActivity.this);
                        break;
                    default:
                        break;
                }
                DingdongPluginHelper.report(srcType, "0X8005EAF");
                break;
            case 2:
                DingdongPluginHelper.report(srcType, "0X8005EBE");
                break;
            case 3:
                DingdongPluginHelper.report(srcType, "0X8005EC1");
                break;
            default:
                break;
        }
        // Runs last because loadFeeds shows the loading prompt through the views looked up above.
        loadFeeds();
    }

    @Override
    public void onDestroy() {
        // The adapters are released and the observer is removed whether or not the feed was ever
        // bound.
        super.onDestroy();
        // the adapters only exist once the feed has been shown
        if (null != attachmentAdapter) {
            attachmentAdapter.release();
        }
        if (null != detailAdapter) {
            detailAdapter.release();
        }
        ((DingdongBroadcastManager) getAppInterface().getManager(11)).removeObserver(
                broadcastObserver);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the confirm and more buttons registered in bindFeeds, and the
        // group list button.
        switch(v.getId()) {
            case R.id.detail_accept_button:
                acceptFeed();
                break;
            case R.id.detail_more_button:
                showMoreMenu();
                break;
            case R.id.group_list_btn:
                openGroupList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachmentItemClick(int position, int option) {
        // Option 1 opens the downloaded file in FileBrowserActivity, option 2 starts or resumes
        // its download, option 3 pauses it; an empty slot at position is ignored.
        DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(position);
        if (null == item) {
            return;
        }

        switch (option) {
            case 1:
                DingdongPluginHelper.report(srcType, "0x8005EB1");
                ForwardFileInfo info = new ForwardFileInfo();
                info.setLocalPath(item.localPath);
                info.setType(3);
                info.setFileName(item.name);
                info.setFileSize(item.size);
                info.setFromType(10000);
                Intent intent = new Intent(getOutActivity(), FileBrowserActivity.class);
                intent.putExtra("fileinfo", info);
                getOutActivity().startActivity(intent);
                break;
            case 2:
                DingdongPluginHelper.report(srcType, "0x8005EB0");
                // After cancelTransfers no new download may start, so the tap only shows a toast.
                if (cancelled) {
                    DingdongHelper.showToast(getString(2131362456), 1);
                    break;
                }
                if (DingdongNetwork.isNetworkAvailable()) {
                    DingdongAttachmentTaskManager transferManager =
                            (DingdongAttachmentTaskManager) getAppInterface().getManager(8);
                    // A taskId of -1 means no task exists yet, as for a new item or after
                    // cancelTransfers reset it; a new task is then created with temp and save
                    // paths derived from the file id and name, and its id is kept so later taps
                    // resume it.
                    if (-1 == item.taskId) {
                        DingdongAttachment.DownloadParams param = new DingdongAttachment.DownloadParams();
                        param.srcCode = srcCode;
                        param.srcType = srcType;
                        param.fileId = item.fileId;
                        param.fileSize = item.size;
                        param.tempPath = DingdongFile.getTempFilePath(item.fileId);
                        param.savePath = DingdongFile.getSaveFilePath(item.name);
                        item.taskId = transferManager.addDownload(param, this);
                    } else {
                        transferManager.resumeDownload(item.taskId);
                    }
                    // The previous error is cleared and the item is marked transferring right
                    // away, so the row redraws before the first callback arrives.
                    item.errMsg = null;
                    item.isTransferring = true;
                    attachmentAdapter.notifyDataSetChanged();
                } else {
                    DingdongHelper.showToast(getString(2131362167), 1);
                }
                break;
            case 3:
                 ((DingdongAttachmentTaskManager) getAppInterface().getManager(8)).pauseDownload(
                         item.taskId);
                 // The task id is kept, so a later option 2 resumes this task rather than creating
                 // a new one.
                 item.isTransferring = false;
                 attachmentAdapter.notifyDataSetChanged();
                 break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadStateChanged(int taskId, DingdongAttachment.DownloadParams param,
            DingdongAttachment.DownloadContext ctx) {
        // Items are matched by task id; events for a task the adapter no longer holds, such as one
        // reset by cancelTransfers, are dropped.
        int indx = attachmentAdapter.indexOfTask(taskId);
        if (-1 == indx) {
            return;
        }
        DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(indx);
        // state 3: the download has ended
        if (3 == ctx.state) {
            // An error code of 0 means success: the local path is stored on the item and saved
            // through the data proxy manager for this feed and file, so it can be found again
            // later. Any other code shows a toast naming the file, logs the code and sets the
            // row's error text.
            if (0 == ctx.errCode) {
                item.localPath = ctx.filePath;
                ((DingdongDataProxyManager) getAppInterface().getManager(10)).updateSingleFeedAttachPath(
                        srcCode, srcType, feedId, item.fileId, item.localPath, null);
            } else {
                String tips = getString(2131362463);
                DingdongHelper.showToast(String.format(tips, item.name), 1);
                QLog.e("DingdongBaseActivity", 1, "attachment download error -> fileName[" + item.name
                        + "], errCode[" + ctx.errCode + "].");
                item.errMsg = getString(2131362469);
            }
            // The item leaves the transferring state whatever the outcome.
            item.isTransferring = false;
            attachmentAdapter.notifyDataSetChanged();
        } else if (!item.isTransferring) {
            item.isTransferring = true;
            attachmentAdapter.notifyDataSetChanged();
        } 
    }

    @Override
    public void onDownloadProgress(int taskId, DingdongAttachment.DownloadParams param,
            long transferredSize, long totalSize) {
        // refresh the progress at most every 500 ms
        if ((0 == lastProgressTime) || ((lastProgressTime + 500) < System.currentTimeMillis())) {
            int indx = attachmentAdapter.indexOfTask(taskId);
            if (-1 != indx) {
                DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(indx);
                // A paused or cancelled item ignores late progress events.
                if (item.isTransferring) {
                    item.transferredSize = transferredSize;
                    attachmentAdapter.notifyDataSetChanged();
                } 
            }
            // Updated even when no item matched, so the next refresh waits another 500 ms.
            lastProgressTime = System.currentTimeMillis();
        } 
    }

    private void openGroupList() {
        DingdongPluginHelper.report(srcType, "0X8005EBF");
        Intent intent = new Intent(this, DingdongGroupListActivity.class);
        intent.putExtra("_src_code_", srcCode);
        intent.putExtra("_src_type_", srcType);
        startActivity(intent);
    }

    private void loadFeeds() {
        // Only the request and the loading prompt happen here; the fetched feed is handed to
        // feedsCallback, which was given this activity.
        if (DingdongNetwork.isNetworkAvailable()) {
            ((DingdongProtoManager) getAppInterface().getManager(6)).getSingleFeed(
                    srcCode, srcType, feedId, feedsCallback);
            showLoading();
        } else {
            showError(getString(2131362413));
        }
    }

    private void markConfirmed(String myUin) {
        // Acts only for a member in the list who has no confirm time yet; repeated calls for an
        // already confirmed member change nothing.
        DingdongDetailViewAdapter.Item item = detailAdapter.findItem(myUin);
        if ((null != item) && (0 == item.confirmTime)) {
            // The shown time comes from the current time in whole seconds, the unit
            // DingdongHelper.formatTime also receives in bindFeeds.
            item.confirmTimeText = DingdongHelper.formatTime((int) (System.currentTimeMillis() / 1000));
            int total = detailAdapter.getCount();
            int count = detailAdapter.getConfirmedCount();
            // With 10 members and 7 confirmed, the second format string gets 10 and 3 unconfirmed;
            // when all 10 have confirmed, the first one gets 10.
            if (total == count) {
                countText.setText(String.format(
                        getString(2131362449), total));
            } else {
                countText.setText(String.format(
                        getString(2131362448),
                        total, total - count));
            }
            detailAdapter.refresh(true);
            // When the viewer confirmed, the bar switches to the same state bindFeeds shows for an
            // already confirmed viewer.
            if (item.isMine) {
                confirmButton.setVisibility(View.GONE);
                bottomActions.setVisibility(View.VISIBLE);
                listView.smoothScrollToPosition(0);
            }
        }
    }

    private void cancelTransfers() {
        // The flag is set before the early return, so actions are blocked even when there is
        // nothing to cancel.
        cancelled = true;
        if ((null == attachmentAdapter) || (0 >= attachmentAdapter.getCount())) {
            return;
        }
        DingdongAttachmentTaskManager manager = (DingdongAttachmentTaskManager) app.getManager(8);
        boolean flag = false;
        int size = attachmentAdapter.getCount();
        for (int index=0; index<size; index++) {
            DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
            if (item.isTransferring) {
                manager.cancelDownload(item.taskId);
                item.isTransferring = false;
                item.errMsg = null;
                // Resetting the task id means a later start would create a new task instead of
                // resuming the cancelled one.
                item.taskId = -1;
                flag = true;
            } 
        } 
        // The toast and the refresh happen only if at least one download was cancelled.
        if (flag) {
            DingdongHelper.showToastById(2131362470, 1);
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    private void acceptFeed() {
        DingdongPluginHelper.report(srcType, "0X8005EB7");
        if (cancelled) {
            DingdongHelper.showToast(getString(2131362456), 1);
        } else if (DingdongNetwork.isNetworkAvailable()) {
            // Disabled so repeated taps cannot send the state request twice while it is pending;
            // it is not re-enabled in this method.
            confirmButton.setEnabled(false);
            DingdongProtoManager manager = (DingdongProtoManager) getAppInterface().getManager(6);
            ArrayList<String> feedIdList = new ArrayList<String>();
            feedIdList.add(feedId);
            // state 1: confirm the feed
            manager.setFeedsState(srcCode, srcType, 1, feedIdList, setStateCallback);
        } else {
            DingdongHelper.showToast(getString(2131362167), 1);
        }
    }

    private void showMoreMenu() {
        DingdongPluginHelper.report(srcType, "0X8005EB5");
        if (cancelled) {
            DingdongHelper.showToast(getString(2131362456), 1);
        } else if (!DingdongNetwork.isNetworkAvailable()) {
            DingdongHelper.showToast(getString(2131362167), 1);
        } else {
            // One menu entry with button id 3 plus a cancel button; the listener receives both
            // this activity and the menu.
            ActionSheet menu = (ActionSheet) ActionSheetHelper.createDialog(this, null);
            menu.setMainTitle(getString(2131362461));
            menu.addButton(getString(2131362462), 3);
            menu.addCancelButton(getString(2131362401));
            menu.setOnButtonClickListener(new DetailActionSheetListener(DingdongDetailActivity.this, menu));
            if (!menu.isShowing()) {
                menu.show();
            }
        }
    }

    private void bindFeeds(DingdongFeedsData data) {
        ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
        loadingLayout = null;
        promptView = null;
        super.hideTitleProgress();

        // Content views, the list header and footer, and the member adapter are built on the first
        // call only; later calls reuse them and only refill the data.
        if (null == contentLayout) {
            contentLayout = (RelativeLayout) contentStub.inflate();
            bottomBar = (RelativeLayout) contentLayout.findViewById(R.id.detail_bottom_bar);
            confirmButton = (Button) bottomBar.findViewById(R.id.detail_accept_button);
            confirmButton.setOnClickListener(this);
            moreButton = (Button) bottomBar.findViewById(R.id.detail_more_button);
            moreButton.setOnClickListener(this);
            bottomActions = (LinearLayout) bottomBar.findViewById(R.id.detail_bottom_actions);

            listView = (XListView) contentLayout.findViewById(R.id.student_list);
            // The header holds the feed details and is added as a non-selectable list header.
            View view = getLayoutInflater().inflate(2130903280, null);
            headImage = (DingdongHeadImageView) view.findViewById(R.id.head_image);
            sourceNameText = (SingleLineTextView) view.findViewById(R.id.source_name_text);
            timeText = (SingleLineTextView) view.findViewById(R.id.time_text);
            feedsText = (TextView) view.findViewById(R.id.feeds_text);
            attachmentStub = (ViewStub) view.findViewById(R.id.attachment_list_stub);
            sourceText = (SingleLineTextView) view.findViewById(R.id.source_text);
            countText = (SingleLineTextView) view.findViewById(R.id.count_text);

            listView.addHeaderView(view, null, false);
            // The footer is a full-width (-1 is MATCH_PARENT) view one pixel high.
            view = new View(getAppInterface().getApplication());
            view.setBackgroundResource(2130842430);
            view.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
            listView.addFooterView(view, null, false); 
            listView.setOverscrollHeader(getResources().getDrawable(
                    2130837699));
            listView.setContentBackground(getResources().getDrawable(
                    2130837699), false, true);
            
            detailAdapter = new DingdongDetailViewAdapter(this, listView);
            listView.setAdapter(detailAdapter);
        }

        headImage.setUin(data.fromUin);
        sourceNameText.setText(DingdongHelper.getMemberName(data.sourceType, data.sourceId, data.fromUin));
        timeText.setText(DingdongHelper.formatTime(data.createTime));
        feedsText.setText(data.feedsText);
        // Only entry point 2 fills in the source name; every other entry point leaves it empty and
        // reduces its bottom margin by 14 dp.
        if (2 != fromSource) {
            LinearLayout.LayoutParams tmp = (LinearLayout.LayoutParams) sourceText.getLayoutParams();
            tmp.bottomMargin -= DisplayUtil.dp2px(this, 14.0F);
        } else {
            sourceText.setText(DingdongHelper.getSourceName(data.sourceType, data.sourceId));
        }

        // Each attachment entity is stamped with this activity's source code, type and feed id,
        // added without an immediate refresh, and gets a lookup of its stored local path through
        // attachPathCallback; the list is refreshed once after the loop.
        if ((null != data.listAttachmentInfo) && !data.listAttachmentInfo.isEmpty()) {
            DingdongListView attachmentList = (DingdongListView) attachmentStub.inflate();
            attachmentAdapter = new DingdongAttachmentViewAdapter(this, 1, this);
            attachmentList.setAdapter(attachmentAdapter);

            DingdongDataProxyManager proxyManager = (DingdongDataProxyManager) getAppInterface().getManager(10);
            for (DingdongAttachmentEntity entity : (List<DingdongAttachmentEntity>) data.listAttachmentInfo) {
                entity.sourceId = srcCode;
                entity.sourceType = srcType;
                entity.feedId = feedId;
                DingdongAttachmentViewAdapter.Item item = DingdongAttachmentViewAdapter.createItem(entity);
                attachmentAdapter.addItem(item, false);

                proxyManager.querySingleFeedAttachPath(
                        srcCode, srcType, feedId, entity.fileId, attachPathCallback);
            }
            attachmentAdapter.notifyDataSetChanged();
        }

        // The loop counts members without a confirm time and adds a row for each. When the viewer
        // is not the sender, the first row that belongs to the viewer sets needRead, and readed
        // records whether that row already has a confirm time above 0.
        boolean isMySelf = DingdongHelper.isSelf(data.fromUin);
        boolean needRead = false;
        boolean readed = false;
        int unConfirmCount = 0;
        for (DingdongConcernUinEntity entity : (List<DingdongConcernUinEntity>) data.listConcernUin) {
            if (0 == entity.confirmTime) {
                unConfirmCount += 1;
            }
            DingdongDetailViewAdapter.Item item = detailAdapter.addItem(entity.concernUin, 
                    DingdongHelper.getMemberName(data.sourceType, data.sourceId, entity.concernUin), 
                    entity.confirmTime);
            if (!isMySelf && !needRead && item.isMine) {
                needRead = true;
                readed = (item.confirmTime > 0);
            }
        }
        detailAdapter.refresh(true);

        String tips = null;
        // The same two format strings as in markConfirmed: the first takes only the member count,
        // the second takes the member count and the unconfirmed count.
        if (0 == unConfirmCount) {
            tips = String.format(getString(2131362449),
                    data.listConcernUin.size());
        } else {
            tips = String.format(getString(
                    2131362448), 
                    data.listConcernUin.size(), unConfirmCount);
        }
        countText.setText(tips);
        // Sender sees the more button; a recipient who confirmed sees the actions; a recipient who
        // has not confirmed sees the confirm button; a viewer who is neither has the whole bar
        // hidden.
        if (isMySelf) {
            moreButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            if (needRead) {
                if (readed) {
                    confirmButton.setVisibility(View.GONE);
                    bottomActions.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setVisibility(View.VISIBLE);
                }
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
        listView.smoothScrollToPosition(0);

        // The read state is sent only for a viewing recipient whose feed still has a read flag of
        // 0.
        if (needRead && (0 == data.stateReadFlag)) {
            ArrayList<String> feedIdList = new ArrayList<String>();
            feedIdList.add(data.feedId);
            // state 2: mark the feed as read
            ((DingdongProtoManager) getAppInterface().getManager(6)).setFeedsState(
                    srcCode, srcType, 2, feedIdList,
                    readStateCallback);
        }
        ((DingdongBroadcastManager) getAppInterface().getManager(11)).addObserver(
                broadcastObserver);

        // Only entry point 1 reports, with separate codes for the sender and for other viewers.
        if (1 == fromSource) {
            if (isMySelf) {
                DingdongPluginHelper.report(
                        srcType, "0X8005EB9");
            } else {
                DingdongPluginHelper.report(
                        srcType, "0X8005EB8");
            }
        }
    }

    private void showLoading() {
        // Requires loadingLayout and promptView, which are non-null only until bindFeeds runs.
        loadingLayout.setVisibility(View.VISIBLE);
        promptView.setPromptText(getString(2131362404));
        promptView.setPromptIconVisibility(View.GONE);
        super.showTitleProgress();
    }

    private void showError(String errMsg) {
        // The prompt icon is shown only for errors and hidden while loading.
        super.hideTitleProgress();
        promptView.setPromptText(errMsg);
        promptView.setPromptIconVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
