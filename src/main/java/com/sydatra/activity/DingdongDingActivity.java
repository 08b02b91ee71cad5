/*
 * Lets the user compose a ding message for a troop or discussion: text, recipients picked from its
 * members, and attached local files. onCreate reads the session type and id from the intent and
 * wires two adapters, one for attachments and one for members, whose lists the picker result
 * handlers rebuild. Pressing send runs send, then startDing: a synchronous IPC check, a
 * touch-blocking mask, the uploading flag, and uploads for files not yet on the server. Upload
 * callbacks update items and progress, and checkUploadFinished then calls trySubmit, which posts
 * the feed or calls stopDing on an upload error. Leaving with unsent content opens a confirm
 * dialog, and finish cancels or deletes the uploads of the attachments still listed.
 */
package com.sydatra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongListView;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.filemanager.activity.FMActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;
import com.tencent.mobileqq.widget.MyGridView;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.AdapterView;
import com.tencent.widget.SingleLineTextView;
import com.tencent.widget.XEditTextEx;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AttachmentActionSheetListener;
import unnamed.DingDismissListener;
import unnamed.DingDialogClickListener;
import unnamed.InputTextWatcher;
import unnamed.AttachmentItemClickListener;
import unnamed.AttachmentItemLongClickListener;
import unnamed.MemberGridItemClickListener;
import unnamed.DingPublishCallback;
import unnamed.IpcResultCallback;
import unnamed.ApplyDelFileIgnoreCallback;
import unnamed.DingConfirmDialogListener;

/**
 * Receives clicks and touches from its own views, item actions from the attachment adapter through
 * onAttachmentItemAction, and upload events from the attachment task manager through
 * onUploadComplete and onUploadProgress. The listener and callback fields are separate classes,
 * each built with this activity.
 */
public class DingdongDingActivity extends DingdongBaseActivity
        implements View.OnClickListener, View.OnTouchListener, 
        DingdongAttachmentViewAdapter.OnAttachmentItemClickListener, DingdongAttachment.UploadCallback
{
    
    /* 启动 StartActivityForResult  的 Request Code */
    private static final int REQUEST_SELECT_MEMBER = 1001;
    /**
     * The three request codes are handled in onActivityResult. The member and file pickers are
     * started through getOutActivity(), while the member manager is started directly from this
     * activity.
     */
    private static final int REQUEST_SELECT_FILE = 1002;
    private static final int REQUEST_MEMBER_MANAGER = 1003;
    
    /* 会话类型 */
    private int sourceType = -1;
    
    /* 会话ID */
    private String sourceId;

    /* 根视图 */
    private RelativeLayout rootLayout;
    
    /* 蒙板视图 */
    private View maskView; 
    
    /* 消息输入框 */
    private XEditTextEx inputEditText;
    
    /* 附件栏 */
    private View attachmentBar;
    
    /* 群成员数量容器 */
    private FrameLayout memberCountContainer;
    
    /* 群成员数量文本 */
    private SingleLineTextView memberCountText;
    
    /* 发送按钮 */
    private Button sendButton;
    
    /* 附件列表 */
    private DingdongListView attachmentListView;
    
    /* 群成员列表 */
    private MyGridView memberGridView;
    
    /* 附件列表适配器 */
    private DingdongAttachmentViewAdapter attachmentAdapter;
    
    /* 群成员列表适配器 */
    private DingdongMemberGridViewAdapter memberAdapter;
    
    /* 是否正在上传附件 */
    private boolean uploading = false;
    
    /* 选择群成员页面是否正在打开 */
    private boolean selectingMembers = false;
    
    /* 选择群文件页面是否正在打开 */
    private boolean selectingFile = false;
    
    /* 提示退出对话框是否正在显示 */
    private boolean exitDialogShowing = false;
    
    /* 是否有因退出对话框显示而挂起的提交 */
    private boolean pendingFinish = false;
    
    /* 最新的发送按钮进度更新时间*/
    private long lastProgressUpdate = 0;
    
    /* 是否已经处理结束事件 */
    private boolean finishHandled = false;
    
    /* 输入框的文本观察者 */
    private TextWatcher inputTextWatcher = new InputTextWatcher(this);
    
    /* 附件列表项点击处理 */
    private AdapterView.OnItemClickListener attachmentItemClickListener = new AttachmentItemClickListener(this);
    
    /* 附件列表项长按处理 */
    private AdapterView.OnItemLongClickListener attachmentItemLongClickListener = new AttachmentItemLongClickListener(this);
    
    /* 编辑群成员列表项单击处理 */
    private DingdongMemberGridViewAdapter.onItemClickListener memberItemClickListener = new MemberGridItemClickListener(this);
    
    /* 群发布回调处理 */
    private DingdongProtoManager.AddOrDelFeedCallback feedCallback = new DingPublishCallback(this);
    
    /* 进程间通信回调 */
    private DingdongIpcManager.IpcCallback ipcCallback = new IpcResultCallback(this);
    
    /* 删除群文件回调处理 */
    private DingdongProtoManager.ApplyDelFileCallback delFileCallback = new ApplyDelFileIgnoreCallback(this);
    
    /**
     * If the intent lacks a valid session, the activity finishes before any view or adapter
     * exists. finish, onDestroy and clearUnusedFiles null-check the adapters for this early exit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent intent = super.getIntent();
        this.sourceType = intent.getIntExtra("_src_type_", -1);
        this.sourceId = intent.getStringExtra("_src_code_");
        // For example, an intent without "_src_type_" yields -1, so the activity finishes even if
        // "_src_code_" is present. An empty or missing id ends it the same way.
        if ((-1 == this.sourceType) || (TextUtils.isEmpty(this.sourceId)))
        {
            this.finish();
            return;
        }
        
        // The layout must be set before the findView lookups below, because every view field is
        // resolved from it.
        super.setContentView(2130903283);
        super.setTitle(2131362426);

        this.rootLayout = (RelativeLayout)super.findView(R.id.dingdongPublishLayout);
        
        this.inputEditText = (XEditTextEx)super.findView(R.id.dingdongInputEdit);
        // The text watcher reacts to edits. The touch listener routes input touches to onTouch,
        // which controls whether the parent view may intercept them.
        this.inputEditText.addTextChangedListener(this.inputTextWatcher);
        this.inputEditText.setOnTouchListener(this);  
        
        ImageView attachmentButton = (ImageView)super.findView(R.id.dingdongAttachmentBt);
        attachmentButton.setOnClickListener(this);
    
        this.attachmentBar = (View)super.findView(R.id.dingdongAttachmentBar);
        
        this.attachmentListView = (DingdongListView)super.findView(R.id.dingdongAttachmentList);
        // The adapter gets this activity as its item action listener, so actions raised inside
        // attachment rows come back to onAttachmentItemAction.
        this.attachmentAdapter = new DingdongAttachmentViewAdapter(this, 0, this);
        this.attachmentListView.setAdapter(this.attachmentAdapter);
        this.attachmentListView.setOnItemClickListener(this.attachmentItemClickListener);
        this.attachmentListView.setOnItemLongClickListener(this.attachmentItemLongClickListener);
        
        this.memberCountText = (SingleLineTextView)super.findView(R.id.dingdongMemberCountText);
        this.memberGridView = (MyGridView)super.findView(R.id.dingdongMemberGridView);
        this.memberAdapter = new DingdongMemberGridViewAdapter(this, this.memberItemClickListener);
        this.memberGridView.setAdapter(this.memberAdapter);
        // The member grid starts with one placeholder item, and other methods keep it as the last
        // entry. Member counts are therefore getCount() - 1: an adapter holding two members and
        // the placeholder reports 3 and shows "2".
        List<DingdongMemberGridViewAdapter.Item> initMembers = new ArrayList<DingdongMemberGridViewAdapter.Item>();
        initMembers.add(DingdongMemberGridViewAdapter.createPlaceholderItem());
        this.memberAdapter.setItems(initMembers);
        this.memberCountContainer = (FrameLayout)super.findView(R.id.dingdongMemberCountContainer);
        this.memberCountContainer.setOnClickListener(this);
        
        this.sendButton = (Button)super.findView(R.id.textSend);
        this.sendButton.setOnClickListener(this);
        this.sendButton.requestFocus();
        
        // Reports an event code together with the session type through the plugin helper. The
        // other DingdongPluginHelper.a calls below do the same for other codes.
        DingdongPluginHelper.a(this.sourceType, "0X8005E9E");
    }

    /**
     * Reports the back event first. If hasContent finds anything to lose, it shows the exit dialog
     * and returns true so the default back handling does not run.
     */
    @Override
    protected boolean onBackEvent() 
    {
        DingdongPluginHelper.a(this.sourceType, "0X8005EAA");
        if (this.hasContent())
        {
            this.showExitDialog();
            return true;
        }
        
        return super.onBackEvent();
    }

    /**
     * The same content guard as onBackEvent, but without the event report. The activity stays open
     * while the dialog asks for confirmation.
     */
    @Override
    public void onBackPressed() 
    {
        if (this.hasContent())
        {
            this.showExitDialog();
            return;
        }
        
        super.onBackPressed();
    }

    /**
     * Both adapters can still be null here when onCreate finished early for a missing session,
     * hence the checks.
     */
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        if (null != this.memberAdapter)
        {
            this.memberAdapter.destroy();
        }
        if (null != this.attachmentAdapter)
        {
            this.attachmentAdapter.destroy();
        }
    }

    /**
     * Before the activity goes away, clearUnusedFiles cancels the upload tasks of the attachments
     * still listed and asks the server to delete files whose task could not be cancelled. When
     * finishHandled is true, this cleanup is skipped.
     */
    @Override
    public void finish() 
    {
        /* 结束前删除无引用的文件 */
        if (!this.finishHandled)
        {
            this.clearUnusedFiles();
        }
        
        super.finish();
    }

    /**
     * Each handler checks resultCode itself. The member and file handlers clear their "selecting"
     * flag even when the picker was cancelled, so the pickers can be opened again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        switch (requestCode)
        {
        case REQUEST_SELECT_MEMBER:
        {
            this.handleSelectMemberResult(resultCode, data);
            break;
        }
        
        case REQUEST_SELECT_FILE:
        {
            this.handleFilePickerResult(resultCode, data);
            break;
        }
        
        case REQUEST_MEMBER_MANAGER:
        {
            this.handleMemberManagerResult(resultCode, data);
            break;
        }
        
        default:
        {
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
        
        }
    }

    /**
     * Only three views register this listener in onCreate. Clicks on any other view id fall
     * through the switch without effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
        /* 附件选择按钮 */
        case R.id.dingdongAttachmentBt:
        {
            this.selectFiles();
            break;
        }
        
        /* 发送按钮 */
        case R.id.textSend:
        {
            this.send();
            break;
        }
        
        /* 群成员数量容器 */
        case R.id.dingdongMemberCountContainer:
        {
            this.openMemberManager();
            break;
        }
        }
    }

    /**
     * On each touch-down while the input has focus, hides the soft keyboard when the touch lands
     * outside the input. The event is still passed to super, so the touched view receives it
     * either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) 
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {  
            View v = this.getWindow().getCurrentFocus();  
            if (v != null)
            {
                if (v == this.inputEditText)
                {
                    int [] leacations = new int []{0, 0};
                    v.getLocationOnScreen(leacations);
                    
                    // Converts the raw screen point into the input's parent coordinates, so it can
                    // be compared with getLeft/getRight/getTop/getBottom. Example: input at screen
                    // x 100 with getLeft 20 and getRight 220; rawX 50 gives 50 + 20 - 100 = -30,
                    // which is outside, so the keyboard hides; rawX 150 gives 70, which is inside.
                    float x = event.getRawX() + inputEditText.getLeft() - leacations[0];
                    float y = event.getRawY() + inputEditText.getTop() - leacations[1];
                    if ((x < inputEditText.getLeft()) || (x > inputEditText.getRight()) || 
                        (y < inputEditText.getTop()) || (y > inputEditText.getBottom()))
                    {   
                        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  
                        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    }
                }
            }
        }
        
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false for the input so the edit text still processes its own touches. Returns true
     * for any other view that routes here, which consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        boolean ret = false;
        switch (v.getId())
        {
        /* 输入框单击事件 */
        case R.id.dingdongInputEdit:
        {
            // Masked action 1 is ACTION_UP, which lets the parent intercept again. Every other
            // action, including down, move and cancel, keeps the parent from taking over the
            // gesture while the finger is on the input.
            if (1 != (event.getAction() & MotionEvent.ACTION_MASK))
            {
                ViewParent parent = v.getParent();
                parent.requestDisallowInterceptTouchEvent(true);
            }
            else
            {
                ViewParent parent = v.getParent();
                parent.requestDisallowInterceptTouchEvent(false);
            }
            break;
        }
        
        default:
        {
            ret = true;
            break;
        }
        
        }
        
        return ret;
    }

    /**
     * Only action 4 is handled; other action codes are ignored. It builds an action sheet with two
     * labelled buttons and a cancel entry, and hands the row position and the sheet to
     * AttachmentActionSheetListener.
     */
    @Override
    public void onAttachmentItemAction(int position, int action) 
    {
        // 实现删除附件
        if (4 == action)
        {
            ActionSheet topDlg = (ActionSheet)ActionSheetHelper.a(this, null);
            topDlg.a(this.getString(2131362473), 3);
            topDlg.a(this.getString(2131362400), 6);
            topDlg.d(this.getString(2131362401));
            topDlg.a(new AttachmentActionSheetListener(this, position, topDlg));
            // Showing only when the sheet is not already visible avoids calling show on a dialog
            // that is open.
            if (!topDlg.isShowing())
            {
                topDlg.show();
            }
        }
    }
    
    /**
     * findPositionByTaskId returns -1 when no listed attachment owns the task, for example after
     * the user removed it, and such callbacks are ignored. State 4 is treated as the end of a
     * transfer. Any other state marks the item as transferring so hasTransferringAttachments
     * counts it.
     */
    @Override
    public void onUploadComplete(int taskId,
            DingdongAttachment.UploadParams params,
            DingdongAttachment.UploadContext context) 
    {
        int offset = this.attachmentAdapter.findPositionByTaskId(taskId);
        if (-1 != offset)
        {
            DingdongAttachmentViewAdapter.Item item = 
                    (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(offset);
            if (4 == context.state)
            {
                DingdongHelper.log("附件[" + item.name + "]上传完成，错误码[" + context.errCode + "].", 1);
                item.isTransferring = false;
                // On success, the server identifiers are kept on the item and transferredSize is
                // set to the full size. A later startUpload then skips the item because its fileId
                // is set, and progress counts it as complete.
                if (0 == context.errCode)
                {
                    item.fileId = context.fileId;
                    item.sha = context.sha;
                    item.md5 = context.md5;
                    item.transferredSize = item.size;
                }
                else if (!item.isSilentTransfer || this.uploading)
                {
                    item.errCode = context.errCode;
                    item.errMsg = this.getString(2131362468);
                    // Outside a send, the row must be redrawn and the button rechecked here,
                    // because updateSendButtonState disables send for any non-zero errCode. During
                    // a send, trySubmit refreshes the list instead.
                    if (!this.uploading)
                    {
                        this.attachmentAdapter.notifyDataSetChanged();
                        this.updateSendButtonState();
                    }
                }
                
                // During a send, every finished transfer advances the button's progress text and
                // checks whether all transfers are done, which may lead to trySubmit.
                if (this.uploading)
                {
                    this.updateProgress();
                    this.checkUploadFinished();
                }
            }
            else
            {
                if (!item.isTransferring)
                {
                    item.isTransferring = true;
                }
            }
        }
    }
    
    @Override
    public void onUploadProgress(int taskId,
            DingdongAttachment.UploadParams params,
            long transferred, long total) 
    {
        // Progress for items not marked transferring is dropped. Button progress is redrawn only
        // during a send, and updateProgress further limits that to one redraw per 500 ms.
        int offset = this.attachmentAdapter.findPositionByTaskId(taskId);
        if (-1 != offset)
        {
            DingdongAttachmentViewAdapter.Item item = 
                    (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(offset);
            if (item.isTransferring)
            {
                item.transferredSize = transferred;
                if (uploading)
                {
                    this.updateProgress();
                }
            }
        }
    }
    
    /**
     * 检查当前发送内容是否为空
     * @return true：非空，false：为空
     */
    boolean hasContent()
    {
        // Any one of these counts as unsaved content: a send in progress, at least one attachment,
        // a member beyond the placeholder, or any text. The text check does not trim, so a blank
        // message of spaces still triggers the exit dialog, while updateSendButtonState trims and
        // treats it as empty.
        if (this.uploading ||
            this.attachmentAdapter.getCount() > 0 ||
            this.memberGridView.getCount() > 1 ||
            this.inputEditText.getText().toString().length() > 0)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * 显示退出对话框
     */
    private void showExitDialog()
    {
        // The flag keeps repeated back presses from stacking dialogs. While it is true,
        // checkUploadFinished sets pendingFinish instead of submitting. The message text differs
        // depending on whether a send is uploading.
        if (!this.exitDialogShowing)
        {
            this.exitDialogShowing = true;
            String msg = this.getString(
                    this.uploading ? 2131362443 : 2131362442);
            DingdongHelper.showConfirmDialog(
                    this, msg, 
                    this.getString(2131362444), 
                    this.getString(2131362445), 
                    new DingConfirmDialogListener(this),
                    new DingDismissListener(this));
            
            DingdongPluginHelper.a(this.sourceType, "0X8005EAB");
        }
    }
    
    /**
     * 更新发送按钮上的上传进度，至多每500毫秒一次
     */
    private void updateProgress()
    {
        long now = System.currentTimeMillis();
        // The first call, while lastProgressUpdate is 0, redraws at once. Example: with the last
        // redraw at 1000 ms, a call at 1400 ms is skipped and a call at 1500 ms redraws.
        if (0 == this.lastProgressUpdate || this.lastProgressUpdate + 500 <= now)
        {
            int count = this.attachmentAdapter.getCount();
            long totalSize = 0;
            long transferredSize = 0;
            for (int i = 0; i < count; ++i)
            {
                DingdongAttachmentViewAdapter.Item item = 
                        (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
                totalSize += item.size;
                transferredSize += item.transferredSize;
            }
            
            // Multiplying before dividing keeps integer precision. Example: sizes 1000 and 3000
            // with 1000 and 500 transferred give 100 * 1500 / 4000 = 37. With no attachments, or a
            // total size of 0, the text shows 99.
            int percent = totalSize > 0 ? (int)(100L * transferredSize / totalSize) : 99;
            String text = String.format(this.getString(2131362436), Integer.valueOf(percent));
            this.sendButton.setText(text);
            this.lastProgressUpdate = now;
        }
    }
    
    /**
     * 重置已上传附件状态
     */
    private void resetAttachmentErrors()
    {
        // Clears errors left from an earlier attempt before a new send starts, so
        // updateSendButtonState and getUploadErrorMessage judge only the new attempt.
        int count = this.attachmentAdapter.getCount();
        if (count > 0)
        {
            for (int i = 0; i < count; ++i)
            {
                DingdongAttachmentViewAdapter.Item item = 
                        (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
                item.errCode = 0;
                item.errMsg = null;
            }
            
            this.attachmentAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 请求删除文件.
     * @param ids 需要删除的文件列表
     */
    private void requestDeleteFiles(ArrayList<String> ids)
    {
        /* 请求删除文件 */
        DingdongProtoManager manager = (DingdongProtoManager)this.getSystem().getManager(6);
        // Manager 6 sends the deletion request for the session. Its result goes to
        // delFileCallback.
        manager.applyDeleteFiles(this.sourceId, this.sourceType, ids, this.delFileCallback);
    }

    /**
     * 清理没有用的文件.
     */
    private void clearUnusedFiles()
    {
        // Skips the work when onCreate ended before the adapter existed, or when there are no
        // attachments.
        if (null != this.attachmentAdapter && this.attachmentAdapter.getCount() > 0)
        {
            this.removeUnusedFiles(this.attachmentAdapter.getItems());
        }
    }
    
    /**
     * 清理没有用的文件.
     */
    private void removeUnusedFiles(List<DingdongAttachmentViewAdapter.Item> items)
    {
        ArrayList<String> unusedIds = new ArrayList<String>();
        // Manager 8 is the same task manager that startUpload and handleFilePickerResult use to
        // add and resume tasks, so the task ids stored on items are valid here.
        DingdongAttachmentTaskManager atm = (DingdongAttachmentTaskManager)this.getSystem().getManager(8);
        for (DingdongAttachmentViewAdapter.Item item : items)
        {
            // Only items that have a task are considered. The fileId, if any, is queued
            // for server deletion only when cancelling the task fails.
            if (-1 != item.taskId)
            {
                if (!atm.cancelUpload(item.taskId) && !TextUtils.isEmpty(item.fileId))
                {
                    unusedIds.add(item.fileId);
                }
            }
        }
        
        // Called after the loop even when no id was collected.
        this.requestDeleteFiles(unusedIds);
    }
    
    /**
     * 提交钉钉信息
     */
    private void send()
    {
        /* 正在发送时不响应 */
        if (!this.uploading)
        {
            // A tap during a running send does nothing. With no network, a toast is shown and
            // nothing else happens, not even the event report.
            if (!DingdongNetwork.isAvailable())
            {
                DingdongHelper.showToast(
                        this.getString(2131362167), 1);
                return;
            }
            
            DingdongPluginHelper.a(this.sourceType, "0X8005EAD");
            
            // On a mobile connection, a combined attachment size of at least 2097152 bytes (2 MiB)
            // asks for confirmation instead of sending. The choice goes to
            // DingDialogClickListener. Example: files of 1.5 MiB and 0.6 MiB total 2,202,009
            // bytes, so the dialog appears.
            if (DingdongNetwork.isMobile())
            {
                int count = this.attachmentAdapter.getCount();
                long totalSize = 0;
                for (int i = 0; i < count; ++i)
                {
                    DingdongAttachmentViewAdapter.Item item = 
                            (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
                    totalSize += item.size;
                }
                
                if (totalSize >= 2097152L)
                {
                    DingdongHelper.showConfirmDialog(this, 
                            this.getString(2131362446), 
                            this.getString(2131362403), 
                            this.getString(2131362401),
                            new DingDialogClickListener(this), 
                            null);
                    return;
                }
            }
            
            // On Wi-Fi, with no network type flag, or below the size limit, the send begins at
            // once.
            this.startDing();
        }
    }
    
    /**
     * 提交信息
     */
    private boolean submitDing()
    {
        // The message is sent untrimmed. Only member items whose type is non-zero become
        // recipients, and their uin is parsed with Long.parseLong, which throws
        // NumberFormatException for text that is not a number.
        String message = this.inputEditText.getText().toString();
        
        ArrayList<Long> toList = new ArrayList<Long>();
        for (DingdongMemberGridViewAdapter.Item item : this.memberAdapter.getItems())
        {
            if (0 != item.type)
            {
                toList.add(Long.parseLong(item.uin));
            }
        }
        
        // Every attachment is passed, in list order, in a new list built for the request.
        ArrayList<DingdongAttachmentViewAdapter.Item> sendAttachments = new ArrayList<DingdongAttachmentViewAdapter.Item>();
        List<DingdongAttachmentViewAdapter.Item> allAttachments = this.attachmentAdapter.getItems();
        for (DingdongAttachmentViewAdapter.Item item : allAttachments)
        {
            sendAttachments.add(item);
        }
        
        /* 发送群钉 */
        DingdongProtoManager manager = (DingdongProtoManager)this.getSystem().getManager(6);
        // The server answer goes to feedCallback. This method reports true whether or not the
        // request later succeeds.
        manager.addFeed(this.sourceId, this.sourceType, toList, message, sendAttachments, this.feedCallback);
        return true;
    }
    
    /**
     * 获取上传错误信息
     */
    private String getUploadErrorMessage()
    {
        // Looks only at the first attachment without a fileId. Error code 136 gets its own
        // message, and any other code, 0 included, gets the generic one. Example: [uploaded A, B
        // with 136, C with 5] yields the 136 message from B. It returns null when every attachment
        // has a fileId or there are none.
        String err = null;
        int count = this.attachmentAdapter.getCount();
        for (int i = 0; i < count; ++i)
        {
            DingdongAttachmentViewAdapter.Item item = 
                    (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
            if (!TextUtils.isEmpty(item.fileId))
            {
                continue;
            }
            
            switch (item.errCode)
            {
            case 136:
            {
                err = this.getString(2131362440);
                break;
            }
            
            default:
            {
                err = this.getString(2131362467);
                break;
            }
            }
            
            break;
        }
        
        return err;
    }
    
    /**
     * 设置发送按钮状态
     */
    private void updateSendButtonState()
    {
        // The checks run in order: trimmed text is empty, then no members beyond the placeholder,
        // then any attachment with a non-zero errCode. The first failing check disables the
        // button. Example: text "  " disables it even with members chosen.
        if (0 == this.inputEditText.getText().toString().trim().length())
        {
            this.sendButton.setEnabled(false);
            return;
        }
        
        /* 检查目标对象 */
        if (1 == this.memberAdapter.getCount())
        {
            this.sendButton.setEnabled(false);
            return;
        }
        
        /* 检查文件状态 */
        int count = this.attachmentAdapter.getCount();
        for (int i = 0; i < count; ++i)
        {
            DingdongAttachmentViewAdapter.Item item = 
                    (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
            if (0 != item.errCode)
            {
                this.sendButton.setEnabled(false);
                return;
            }
        }
        
        this.sendButton.setEnabled(true);
    }
    
    /**
     * 更新联系人数量显示
     */
    private void updateMemberCount()
    {
        /* 更新显示 */
        int count = this.memberAdapter.getCount() - 1;
        if (count > 0)
        {
            this.memberCountContainer.setVisibility(View.VISIBLE);
            String text = String.valueOf(count) + this.getString(2131362410); 
            this.memberCountText.setText(text);
            this.memberCountText.setContentDescription(text);
        }
        else
        {
            this.memberCountContainer.setVisibility(View.GONE);
            this.memberCountText.setText(null);
        }
        
        /* 刷新发送按钮状态 */
        this.updateSendButtonState();
    }
    
    /**
     * 更新文件列表
     */
    private void updateAttachmentBar()
    {
        // The bar shows only while at least one attachment exists. The send button is rechecked
        // because attachment errors affect it.
        if (this.attachmentAdapter.getCount() > 0)
        {
            this.attachmentBar.setVisibility(View.VISIBLE);
        }
        else
        {
            this.attachmentBar.setVisibility(View.GONE);
        }
        
        /* 刷新发送按钮状态 */
        this.updateSendButtonState();
    }

    /**
     * 检查上传状态，如果结束了，即发送
     */
    private void checkUploadFinished()
    {
        // Runs after each finished transfer during a send. Once nothing is transferring,
        // submission waits behind pendingFinish if the exit dialog is open; otherwise trySubmit
        // runs.
        if (!this.hasTransferringAttachments())
        {
            if (this.exitDialogShowing)
            {
                this.pendingFinish = true;
                return;
            }
            
            this.trySubmit();
        }
    }
    
    /**
     * 提交信息
     */
    private void trySubmit()
    {
        // Does nothing when no send is running, for example after stopDing has run. An upload
        // error shows a toast, redraws the rows with their error state and calls stopDing, which
        // re-enables editing. Without an error, the feed is posted.
        if (this.uploading)
        {
            /* 检查上传错误 */
            String err = this.getUploadErrorMessage();
            if (null != err)
            {
                DingdongHelper.showToast(err, 1);
                if (this.attachmentAdapter.getCount() > 0)
                {
                    this.attachmentAdapter.notifyDataSetChanged();
                }
                
                this.stopDing();
                return;
            }
            
            this.submitDing();
        }
    }
    
    /*
     * 启动群钉业务
     */
    private void startDing()
    {
        // The synchronous IPC call with command 2 runs before any UI change. A non-empty
        // "_create_err_msg_" aborts the send with a toast, and a null reply is treated as no
        // error.
        if (!this.uploading)
        {
            /* 初始化业务 */
            Bundle data = new Bundle();
            data.putInt("_inner_cmd_", 2);
            data.putInt("_source_type_", this.sourceType);
            data.putString("_source_id_", this.sourceId);
            data.putString("_create_uin_", this.getSystem().getCurrentUin());
            DingdongIpcManager im = (DingdongIpcManager)this.getSystem().getManager(2);
            Bundle ret = im.sendSync(data);
            if (null != ret)
            {
                /* 检查错误码 */
                String errorMsg = ret.getString("_create_err_msg_");
                if (!TextUtils.isEmpty(errorMsg))
                {
                    DingdongHelper.showToast(errorMsg, 1);
                    return;
                }
            }

            /* 显示蒙板 */
            if (null == this.maskView)
            {
                this.maskView = new View(this);
                this.maskView.setBackgroundResource(2131427377);
                this.maskView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, 
                                this.rootLayout.getHeight()));
                this.maskView.setClickable(true);
                this.rootLayout.addView(this.maskView);
            }
            
            ((RelativeLayout.LayoutParams)this.maskView.getLayoutParams()).height = this.rootLayout.getHeight();
            this.maskView.setVisibility(View.VISIBLE);
            
            /* 禁用发送按钮 */
            this.sendButton.setEnabled(false);
            
            /* 设置状态，并更新显示UI */
            this.uploading = true;
            
            this.updateProgress();
            this.resetAttachmentErrors();
            // If nothing is left to transfer, the feed is submitted at once. Example: two files
            // already uploaded silently on Wi-Fi both have a fileId, so startUpload returns false
            // for each and trySubmit runs now.
            if (!this.startRemainingUploads())
            {
                this.trySubmit();
            }
        }
    }
    
    /**
     * 停止群钉业务
     */
    private void stopDing()
    {
        // Undoes startDing's UI changes: it hides the mask, restores the button label and clears
        // uploading. It then recomputes whether send may be enabled, since attachment errors may
        // now block it.
        if (this.uploading)
        {
            /* 隐藏蒙板 */
            this.maskView.setVisibility(View.GONE);
            
            /* 复原发送按钮 */
            this.sendButton.setText(this.getString(2131362434));
            this.uploading = false;
            
            /* 刷新发送按钮状态 */
            this.updateSendButtonState();
        }
    }
    
    /**
     * 检查是否还有正在上传的文件
     * @return true 还有文件正在上传，false 没有需要上传的文件
     */
    private boolean hasTransferringAttachments()
    {
        // Reads only the isTransferring flags. It returns false for an empty list, which lets
        // checkUploadFinished submit.
        int count = this.attachmentAdapter.getCount();
        for (int i = 0; i < count; ++i)
        {
            DingdongAttachmentViewAdapter.Item item =
                    (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
            if (item.isTransferring)
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * 启动尚未上传的文件，并检查是否还有没有传输完的文件
     * @return true 还有文件没有上传完，false 没有需要上传的文件
     */
    private boolean startRemainingUploads()
    {
        // An item counts as unfinished if it is already transferring or if startUpload just
        // started it. Items already holding a fileId count as done.
        boolean isUploadNotFinished = false;
        int count = this.attachmentAdapter.getCount();
        if (count > 0)
        {
            for (int i = 0; i < count; ++i)
            {
                DingdongAttachmentViewAdapter.Item item = 
                        (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i);
                if (item.isTransferring || this.startUpload(item))
                {
                    isUploadNotFinished = true;
                }
            }
        }
        return isUploadNotFinished;
    }
    
    /**
     * 开始上传文件
     * @param item 文件信息
     * @return true 开始了上传，false 其他状态，上传没有启动
     */
    private boolean startUpload(DingdongAttachmentViewAdapter.Item item)
    {
        // Only items that are neither transferring nor already holding a fileId are started. An
        // existing task is resumed when the manager accepts it; otherwise a new task is added and
        // its id replaces the old one. Clearing isSilentTransfer makes any later failure of this
        // item visible.
        boolean ret = false;
        
        if ((null != item) && 
            (!item.isTransferring) && 
            (TextUtils.isEmpty(item.fileId)))
        {
            DingdongAttachmentTaskManager manager =
                    (DingdongAttachmentTaskManager)this.getSystem().getManager(8);
            // A taskId of -1 means the item never had a task, so there is nothing to resume.
            if ((-1 != item.taskId) && (manager.resumeUpload(item.taskId)))
            {
                /* 已恢复原有的上传任务 */
            }
            else
            {
                DingdongAttachment.UploadParams params = new DingdongAttachment.UploadParams();
                params.localPath = item.localPath;
                params.sourceId = this.sourceId;
                params.sourceType = this.sourceType;
                item.taskId = manager.addUpload(params, this);
            }
            
            item.isTransferring = true;
            item.isSilentTransfer = false;
            item.errCode = 0;
            item.errMsg = null;
            
            ret = true;
        }
        
        return ret;
    }
    
    /**
     * 打开群成员编辑页面
     */
    private void openMemberManager()
    {
        /* 只有包含邀请列表才打开 */
        if (this.memberAdapter.getCount() > 1)
        {
            List<DingdongMemberManagerAdapterItem> memberItems = new ArrayList<DingdongMemberManagerAdapterItem>();
            int memberCount = this.memberAdapter.getCount() - 1;
            for (int i = 0; i < memberCount; ++i)
            {
                DingdongMemberGridViewAdapter.Item item = 
                        (DingdongMemberGridViewAdapter.Item)this.memberAdapter.getItem(i);
                memberItems.add(new DingdongMemberManagerAdapterItem(item.uin, item.name));
            }
            
            Intent intent = new Intent(this, DingdongMemberManagerListActivity.class);
            intent.putExtra(
                    "_param_exchange_data_uuid_", 
                    DingdongHelper.putExchangeData(memberItems));
            this.startActivityForResult(intent, REQUEST_MEMBER_MANAGER);
            
            DingdongPluginHelper.a(this.sourceType, "0X8005EA8");
        }
    }
    
    /*
     * 处理群成员编辑页面结果
     */
    @SuppressWarnings("unchecked")
    private void handleMemberManagerResult(int resultCode, Intent data)
    {
        // Only RESULT_OK (-1) is processed. A missing exchange entry becomes an empty delete list,
        // so no member is removed but the count and button are still refreshed.
        if (-1 == resultCode)
        {
            /* 获取删除列表 */
            String deleteUuid = data.getStringExtra("result_exchange_data_uuid_of_delete");
            ArrayList<DingdongMemberManagerAdapterItem> deleteItems = 
                    (ArrayList<DingdongMemberManagerAdapterItem>)DingdongHelper.takeExchangeData(deleteUuid);
            if (null == deleteItems)
            {
                deleteItems = new ArrayList<DingdongMemberManagerAdapterItem>();
            }
            
            /* 为了加快定位速度，转化为ID集合 */
            HashSet<String> deleteIDs = new HashSet<String>();
            for (DingdongMemberManagerAdapterItem item : deleteItems)
            {
                deleteIDs.add(item.uin);
            }
            
            /* 上报数据 */
            DingdongPluginHelper.a(
                    DingdongPluginHelper.a(this.sourceType), 
                    "0X8005EA9", 
                    deleteIDs.size());
                    
            /* 删除列表 */
            Iterator<DingdongMemberGridViewAdapter.Item> iter = this.memberAdapter.getItems().iterator();
            // Removing through the iterator avoids ConcurrentModificationException while walking
            // the adapter's list. Afterwards notifyDataSetChanged redraws the grid.
            while (iter.hasNext())
            {
              DingdongMemberGridViewAdapter.Item item = (DingdongMemberGridViewAdapter.Item)iter.next();
              if (deleteIDs.contains(item.uin))
              {
                iter.remove();
              }
            }
            
            this.memberAdapter.notifyDataSetChanged();
            this.updateMemberCount();
        }
    }
    
    /**
     * 删除文件
     * @param offset 位置
     */
    private void deleteAttachment(int offset)
    {
        // A null item means nothing is done. Otherwise the row is removed first, then its task is
        // cancelled or its server file queued for deletion, and finally the bar and send button
        // are updated for the new count.
        DingdongAttachmentViewAdapter.Item item = 
                (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(offset);
        if (null != item)
        {
            this.attachmentAdapter.removeItem(offset, true);
            /* 后台执行此操作，因此生成一个非共享的列表 */
            List<DingdongAttachmentViewAdapter.Item> unusedItems = 
                    new ArrayList<DingdongAttachmentViewAdapter.Item>(1);
            unusedItems.add(item);
            this.removeUnusedFiles(unusedItems);
            DingdongPluginHelper.a(this.sourceType, "0X8005EA2");
            this.updateAttachmentBar();
        }
    }
    
    /**
     * 打开群成员个人资料页面
     * @param item 群成员
     */
    private void openProfile(DingdongMemberGridViewAdapter.Item item)
    {
        // Builds the profile parameters from the member's uin and name, and opens the profile page
        // through the outer activity.
        ProfileActivity.AllInOne allInOone = 
                new ProfileActivity.AllInOne(item.uin, 20);
        allInOone.h = item.name;
        allInOone.f = 5;
        allInOone.g = 57;
        ProfileActivity.b(this.getOutActivity(), allInOone);
    }

    /**
     * 选择群成员
     */
    private void selectMembers()
    {   
        /* 如果正在操作其他页面，不响应 */
        if (this.selectingMembers)
        {
            return;
        }
        
        /* 最大成员数量判断 */
        int count = this.memberAdapter.getCount() - 1;
        // At most 30 members are allowed. Example: with 12 chosen, the picker is limited to 30 -
        // 12 = 18 more; with 30 chosen, only a toast appears.
        if (count >= 30)
        {
            DingdongHelper.showToast(
                    String.format(
                            this.getString(2131362433), 
                            Integer.valueOf(30)), 
                    0);
        }
        else
        {
            /* 解析已选择的成员 */
            ArrayList<String> preSelectedMembers = new ArrayList<String>();
            for (int i = 0; i < count; ++i)
            {
                DingdongMemberGridViewAdapter.Item item = 
                        (DingdongMemberGridViewAdapter.Item)this.memberAdapter.getItem(i);
                preSelectedMembers.add(item.uin);
            }

            /* 准备启动联系人选择页面 */
            Intent intent = new Intent(this.getOutActivity(), SelectMemberActivity.class);
            intent.putExtra("param_type", 9999);
            intent.putExtra("param_subtype", 0);
            intent.putExtra("param_uins_selected_default", preSelectedMembers);
            intent.putExtra("param_min", 1);
            intent.putExtra("param_max", 30 - count);
            intent.putExtra("param_enable_all_select", true);
            intent.putExtra("param_overload_tips_include_default_count", true);
            intent.putExtra("group_uin", this.sourceId);
            // Type 1 opens the picker on troop members and type 2 on discussion members. Any other
            // type returns without launching, so selectingMembers stays false.
            switch (this.sourceType)
            {
            case 1:
            {
                intent.putExtra("group_name", 
                        DingdongHelper.getTroopName(this.sourceId));
                intent.putExtra("param_only_troop_member", true);
                break;
            }
            
            case 2:
            {
                intent.putExtra("group_name", 
                        DingdongHelper.getDiscussionName(this.sourceId));
                intent.putExtra("param_only_discussion_member", true);
                break;
            }

            default:
            {
                return;
            }

            }
            
            this.getOutActivity().startActivityForResult(intent, REQUEST_SELECT_MEMBER);
            this.selectingMembers = true;

            DingdongPluginHelper.a(this.sourceType, "0X8005EA4");
        }
    }
    
    /*
     * 选择群成员页面返回结果处理
     */
    @SuppressWarnings("unchecked")
    private void handleSelectMemberResult(int resultCode, Intent data)
    {
        // Existing members are kept in order, the incremental picks are appended, and the old
        // placeholder is put back last, keeping the placeholder at the end. Example: [A, B,
        // placeholder] plus picked [C] becomes [A, B, C, placeholder].
        if (-1 == resultCode)
        {
            /* 从群选择页面返回的增量选择结果 */
            ArrayList<SelectMemberActivity.ResultRecord> incrementSelectedMembers =
                    data.getParcelableArrayListExtra("result_set");
            
            /* 目标联系人更新 */
            ArrayList<DingdongMemberGridViewAdapter.Item> items =
                    new ArrayList<DingdongMemberGridViewAdapter.Item>();
            DingdongMemberGridViewAdapter.Item emptyItem = null;
            // If the adapter is empty, a fresh placeholder is created so the rebuilt list still
            // ends with one.
            if (this.memberAdapter.getCount() > 0)
            {
                int count = this.memberAdapter.getCount() - 1;
                emptyItem = (DingdongMemberGridViewAdapter.Item)this.memberAdapter.getItem(count);
                for (int i = 0; i < count; ++i)
                {
                    items.add((DingdongMemberGridViewAdapter.Item)this.memberAdapter.getItem(i));
                }
            }
            else
            {
                emptyItem = DingdongMemberGridViewAdapter.createPlaceholderItem();
            }
            
            for (SelectMemberActivity.ResultRecord record : incrementSelectedMembers)
            {
                items.add(DingdongMemberGridViewAdapter.createMemberItem(record.a, record.b));
            }
            
            items.add(emptyItem);
            this.memberAdapter.setItems(items);
            this.updateMemberCount();
        }
        
        // Cleared for any result code, so a cancelled picker does not block the next selectMembers
        // call.
        this.selectingMembers = false;
    }

    /**
     * 选择发送文件
     */
    private void selectFiles()
    {   
        /* 如果正在操作其他页面，不响应 */
        if (this.selectingFile)
        {
            return;
        }

        /* 将现在已选择的文件更新到文件选择页面 */
        ArrayList<FileInfo> selectedFiles = null;
        if (this.attachmentAdapter.getCount() > 0)
        {
            selectedFiles = new ArrayList<FileInfo>();
            int count = this.attachmentAdapter.getCount();
            for (int i = 0; i < count; ++i)
            {
                DingdongAttachmentViewAdapter.Item item = 
                        (DingdongAttachmentViewAdapter.Item)this.attachmentAdapter.getItem(i); 
                FileInfo selectedFile = new FileInfo();
                selectedFile.a(item.size);
                selectedFile.d(item.name);
                selectedFile.e(item.localPath);
                selectedFile.b(item.lastModifyTime);
                selectedFiles.add(selectedFile);
            }
        }
        
        Intent intent = new Intent(this.getOutActivity(), FMActivity.class);
        intent.putExtra("selectMode", true);
        intent.putExtra("only_show_local_tab", true);
        intent.putExtra("busiType", 7);
        intent.putExtra("tab_tab_type", 1);
        // The picker is limited to 5 files and 10485760 bytes (10 MiB), and shows only the local
        // tab.
        intent.putExtra("max_select_count", 5);
        intent.putExtra("max_select_size", 10485760L);
        intent.putExtra("default_select_file_info_list", (selectedFiles));
        intent.putExtra("custom_title", this.getString(2131362476));
        intent.putExtra("send_btn_custom_text", this.getString(2131362478));
        intent.putExtra("key_check_troop_privilege", true);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the picker instance if it is already at the top of the
        // task instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        this.getOutActivity().startActivityForResult(intent, REQUEST_SELECT_FILE);
        this.getOutActivity().overridePendingTransition(
                2130968585,
                2130968586);
        // Set after launching; handleFilePickerResult clears it whatever the result.
        this.selectingFile = true;
        
        DingdongPluginHelper.a(this.sourceType, "0X8005E9F");
    }
    
    /**
     * 添加文件选择页面返回结果处理
     * @param resultCode 结果码
     * @param data 返回数据
     */
    private void handleFilePickerResult(int resultCode, Intent data)
    {
        // Only RESULT_OK (-1) rebuilds the list. Existing records are indexed by local path so a
        // file picked again keeps its upload task, fileId and progress.
        if (-1 == resultCode)
        {
            /* 当前未删除附件列表 */
            List<DingdongAttachmentViewAdapter.Item> sourceItems = this.attachmentAdapter.getItems();
            
            /* 查找移除的附件 */
            HashMap<String, DingdongAttachmentViewAdapter.Item> items = 
                    new HashMap<String, DingdongAttachmentViewAdapter.Item>(this.attachmentAdapter.getCount());
            if (!sourceItems.isEmpty())
            {
                for (DingdongAttachmentViewAdapter.Item sourceItem : sourceItems)
                {
                    /* 以本地路径为键，便于复用已有记录 */
                    items.put(sourceItem.localPath, sourceItem);
                }
            }
            
            // The list is emptied and rebuilt in the picker's order. Every still-selected old
            // record is taken out of the map, so whatever remains in the map afterwards is exactly
            // the set of attachments the user deselected or whose file changed.
            sourceItems.clear();
            List<FileInfo> selectedFiles = 
                    data.getParcelableArrayListExtra("reslut_select_file_info_list");
            if (null != selectedFiles)
            {
                for (FileInfo selectedFile : selectedFiles)
                {
                    /* 寻找旧的记录 */
                    DingdongAttachmentViewAdapter.Item item = 
                            (DingdongAttachmentViewAdapter.Item)items.get(selectedFile.d());
                    // An old record is reused only when its stored size equals the size the picker
                    // reports. Example: same path but 1000 bytes then 1200 bytes builds a new
                    // record, and the old one stays in the map for cleanup.
                    if (null != item)
                    {
                        if (item.size != selectedFile.a())
                        {
                            item = null;
                        }
                        else
                        {
                            items.remove(selectedFile.d());
                        }
                    }
                    
                    /* 没有可用的旧记录时，创建新的记录 */
                    if (null == item)
                    {
                        DingdongAttachmentEntity entity = new DingdongAttachmentEntity();
                        entity.name = selectedFile.e();
                        entity.size = selectedFile.a();
                        entity.localPath = selectedFile.d();
                        item = DingdongAttachmentViewAdapter.createItem(entity);
                        item.lastModifyTime = selectedFile.b();
                    }
                    
                    sourceItems.add(item);
                    
                    /* 如果是WIFI网络，静默传输文件 */
                    if (DingdongNetwork.isWifi())
                    {
                        if (-1 == item.taskId)
                        {
                            DingdongAttachment.UploadParams params = new DingdongAttachment.UploadParams();
                            params.localPath = item.localPath;
                            params.sourceId = this.sourceId;
                            params.sourceType = this.sourceType;
                            DingdongAttachmentTaskManager tm = (DingdongAttachmentTaskManager)
                                    this.getSystem().getManager(8);
                            item.taskId = tm.addUpload(params, this);
                            item.isSilentTransfer = true;
                        }
                    }
                }
            }
            
            /* 如果有取消的文件，删除文件任务，并且删除附件 */
            if (!items.isEmpty())
            {
                /* 删除无用附件 */
                this.removeUnusedFiles(new ArrayList<DingdongAttachmentViewAdapter.Item>(items.values()));
            }
            
            /* 更新页面 */
            this.attachmentAdapter.notifyDataSetChanged();
            this.updateAttachmentBar();
        }

        /* 不论上一页面的操作结果如何，都重置选择状态 */
        this.selectingFile = false;
        
        // Reports the event code after every return from the file picker, whatever the result.
        DingdongPluginHelper.a(this.sourceType, "0X8005EA0");
    }
}
