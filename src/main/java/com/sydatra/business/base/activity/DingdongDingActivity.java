/*
 * Runs the screen where a user writes a ding: text, a grid of recipients that always ends with an
 * "add" item, and a list of attachments. In the regular case, attachments start uploading in the
 * background as soon as they are picked. Sending then puts the screen into upload mode behind a
 * mask. onResult and onProgress drive updateProgress and onUploadsIdle, and trySubmit either calls
 * addFeed or leaves upload mode with an error toast. For a special source (originalFrom 2 or 4),
 * sending first submits the selected records over IPC. onDiscussCreated then runs the regular
 * send. The listener classes change the shared flags (uploading, submitting, pendingSubmit,
 * exitDialogShown, exiting) only through the static accessors at the end. finish() asks for remote
 * deletion of uploaded but unsent files unless exiting is set.
 */
package com.sydatra.business.base.activity;

import com.sydatra.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.base.DingdongObserver;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongListView;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.filemanager.activity.FMActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;
import com.tencent.mobileqq.widget.MyGridView;
import com.tencent.qdui.widget.ActionSheet;
import com.tencent.qphone.base.util.QLog;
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
import java.util.Set;

import unnamed.AttachmentActionListener;
import unnamed.DingdingDismissListener;
import unnamed.DingdingDialogClickListener;
import unnamed.IpcResultCallback;
import unnamed.DiscussCreatedObserver;
import unnamed.DingTextWatcher;
import unnamed.AttachmentItemClickListener2;
import unnamed.AttachmentItemLongClickListener;
import unnamed.MemberItemClickListener2;
import unnamed.DingAddFeedCallback;
import unnamed.DingIpcCallback;
import unnamed.DingApplyDelFileCallback;
import unnamed.DingDialogClickListener;

/**
 * 群/讨论组中编辑并发送信件的界面
 */
public class DingdongDingActivity extends DingdongBaseActivity implements View.OnClickListener, View.OnTouchListener, DingdongAttachmentViewAdapter.OnAttachmentItemClickListener, DingdongAttachment.UploadCallback
{
	/**
	 * Request codes matched in onActivityResult; selectMembers passes the literal 1004, which
	 * equals REQUEST_SELECT_MEMBERS.
	 */
	private static final int REQUEST_SELECT_GROUP_MEMBERS = 1001;
	private static final int REQUEST_PICK_FILES = 1002;
	private static final int REQUEST_DELETE_MEMBERS = 1003;
	private static final int REQUEST_SELECT_MEMBERS = 1004;

	// member variable start.
	private int sourceType = -1;	// 来源类型（1:群，2：讨论组）
	/**
	 * Replaced by setDiscussId, so later uploads, deletions and addFeed use the new id.
	 */
	private String sourceCode;	// 群号或讨论组号
	/**
	 * Written only by setDiscussName and read only by getSourceName.
	 */
	private String sourceName;	// name of the discussion created for a special source
	private String extraText = "";

	/**
	 * Set through setFinished; when true, finish() skips deletePendingFiles.
	 */
	private boolean exiting;	// 为 true 时退出不删除已上传的文件
	/**
	 * Set by startUpload and cleared by endUploadMode or setSending. While true, upload callbacks
	 * redraw progress and run onUploadsIdle, and hasContent reports true.
	 */
	private boolean uploading;	// 处于 "正在上传文件" 的状态
	/**
	 * Guards submitForm against a second IPC send. It is cleared on an empty selection, on a
	 * failed sendAsync, through setIpcRunning, or by onDiscussCreated.
	 */
	private boolean submitting;	// 正在提交所选成员
	/**
	 * Set by onUploadsIdle when uploads finish while the exit dialog is up; the listener classes
	 * read and clear it and run trySubmit through the accessors.
	 */
	private boolean pendingSubmit;	// 附件文件上传结束，还没有马上提交
	/**
	 * Keeps showExitDialog from opening a second dialog; cleared only through setDialogShowing.
	 */
	private boolean exitDialogShown;
	/**
	 * Blocks launching another member picker until onMembersSelected or onGroupMembersSelected
	 * resets it.
	 */
	private boolean selectingMembers;	// 正在选择成员
	/**
	 * Blocks a second file picker until onFilesPicked resets it.
	 */
	private boolean selectingFiles;	// 正在选择文件

	private int originalFrom; // 来源入口
	private TextView tipView;
	private XEditTextEx contentEditText;
	private DingdongListView attachmentListView;
	private SingleLineTextView memberCountText;
	private MyGridView memberGridView;
	private Button sendButton;
	private FrameLayout memberCountLayout;
	/**
	 * Created lazily by startUpload the first time upload mode starts, then only shown or hidden.
	 */
	private View maskView;	// 上传模式的遮罩
	private RelativeLayout contentLayout;
	private View attachmentContainer;
	/**
	 * Zero means progress was never drawn, so the first updateProgress call always redraws.
	 */
	private long lastProgressTime;	// 上次更新进度的时间

	/**
	 * Grows in onMembersSelected and shrinks in onMemberDeleted; submitForm sends it. Members
	 * added through onGroupMembersSelected never enter it.
	 */
	private ArrayList<ResultRecord> selectedRecords;
	private DingdongMemberGridViewAdapter memberAdapter;
	private DingdongAttachmentViewAdapter attachmentAdapter;

	// event handler start.
	private TextWatcher contentWatcher = new DingTextWatcher(this);
	/**
	 * Both attachment listeners reach back into this activity through the static accessors below.
	 */
	private AdapterView.OnItemClickListener attachmentClickListener = new AttachmentItemClickListener2(this);
	private AdapterView.OnItemLongClickListener attachmentLongClickListener = new AttachmentItemLongClickListener(this);
	private DingdongMemberGridViewAdapter.onItemClickListener memberClickListener = new MemberItemClickListener2(this);

	/**
	 * Handed to addFeed in submitFeed.
	 */
	private DingdongProtoManager.AddOrDelFeedCallback addFeedCallback = new DingAddFeedCallback(this);
	/**
	 * Not used here directly; listener classes get it through getIpcCallback.
	 */
	private DingdongIpcManager.IpcCallback ipcCallback = new DingIpcCallback(this);

	/**
	 * Handed to applyDelete in deleteFiles.
	 */
	private DingdongProtoManager.ApplyDelFileCallback applyDelFileCallback = new DingApplyDelFileCallback(this);

	/**
	 * Registered in onCreate and removed in onDestroy.
	 */
	private DingdongObserver broadcastObserver = new DiscussCreatedObserver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = super.getIntent();
		sourceType = intent.getIntExtra("_src_type_",-1);
		sourceCode = intent.getStringExtra("_src_code_");


		originalFrom = intent.getIntExtra("_original_from_", 0);

		// Without _src_type_ the screen finishes before any view or adapter exists. That is why
		// deletePendingFiles and onDestroy check the adapters for null.
		if (-1 == sourceType)
		{
			finish();
		}
		else
		{
			// 设置视图
			super.setContentView(2130903394);
			super.setTitle(2131559138);

			contentLayout = (RelativeLayout) super.findView(R.id.edit_layout);

			contentEditText = (XEditTextEx) super.findView(R.id.edit_ding_content);
			contentEditText.addTextChangedListener(contentWatcher);
			contentEditText.setOnTouchListener(this);

			ImageView imageView = (ImageView) super.findView(R.id.edit_ding_file);
			imageView.setOnClickListener(this);

			attachmentContainer = super.findView(R.id.edit_attachment_container);
			attachmentListView = (DingdongListView)super.findView(R.id.edit_list_attachment);
			attachmentAdapter = new DingdongAttachmentViewAdapter(this, 0, this);
			attachmentListView.setAdapter(attachmentAdapter);
			attachmentListView.setOnItemClickListener(attachmentClickListener);
			attachmentListView.setOnItemLongClickListener(attachmentLongClickListener);

			memberCountText = (SingleLineTextView) super.findView(R.id.edit_members_text);
			memberGridView = (MyGridView)super.findView(R.id.edit_grid_members);
			memberAdapter = new DingdongMemberGridViewAdapter(this,memberClickListener);
			memberGridView.setAdapter(memberAdapter);

			// The grid starts with only the add item. Every later rebuild keeps it last, so
			// getCount() - 1 is the number of real recipients throughout this class.
			ArrayList<DingdongMemberGridViewAdapter.Item> members = new ArrayList<DingdongMemberGridViewAdapter.Item>();
			members.add(DingdongMemberGridViewAdapter.newAddItem());
			memberAdapter.setMembers(members);

			memberCountLayout = (FrameLayout) super.findView(R.id.edit_count_members_layout);
			memberCountLayout.setOnClickListener(this);

			sendButton = (Button) super.findView(R.id.btn_add);
			sendButton.setOnClickListener(this);
			sendButton.requestFocus();

			tipView = (TextView) findViewById(R.id.edit_ding_tip);
			// The tip is shown only for a special source.
			tipView.setVisibility(isSpecialSource() ? View.VISIBLE : View.GONE);

			DingdongBroadcastManager broadcastManager = (DingdongBroadcastManager) getAppInterface().getManager(11);
			broadcastManager.addObserver(broadcastObserver);

			DingdongPluginHelper.a(sourceType, "0X8005E9E", originalFrom);
		}
	}

	@Override
	protected boolean handleBack()
	{
		// The event is recorded on every back press handled here, before deciding whether to
		// prompt.
		DingdongPluginHelper.a(sourceType, "0X8005EAA", originalFrom);
		boolean handle = false;
		// If anything would be lost, the exit dialog is shown and the back press is consumed;
		// otherwise the base class decides.
		if (hasContent())
		{
			handle = true;
			showExitDialog();
		}
		else
		{
			handle = super.handleBack();
		}
		return (handle);
	}

	@Override
	public void onBackPressed()
	{
		// Same rule as handleBack, but no event is recorded.
		if (hasContent())
		{
			showExitDialog();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The adapters are null when onCreate finished early for a missing _src_type_.
		if (memberAdapter != null)
		{
			memberAdapter.release();
			attachmentAdapter.release();
		}

		// Runs even when onCreate finished early and the observer was never added.
		DingdongBroadcastManager broadcastManager = (DingdongBroadcastManager) getAppInterface().getManager(11);
		broadcastManager.removeObserver(broadcastObserver);
	}

	@Override
	public void finish()
	{
		// The base finish runs in both cases, so deletion happens before the activity goes away.
		if (! exiting)
		{
			deletePendingFiles();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Codes not listed here go to the base class unchanged.
		switch (requestCode)
		{
			// 选择群成员（至少选择1个）
			case REQUEST_SELECT_GROUP_MEMBERS:
				onGroupMembersSelected(resultCode, data);
				break;
			// 添加文件
			case REQUEST_PICK_FILES:
				onFilesPicked(resultCode, data);
				break;
			// 管理收件人
			case REQUEST_DELETE_MEMBERS:
				onMemberDeleted(resultCode, data);
				break;
			case REQUEST_SELECT_MEMBERS:
				onMembersSelected(resultCode, data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// 添加附件
			case R.id.edit_ding_file:
				pickFiles();
				break;
			// 管理收件人
			case R.id.edit_count_members_layout:
				openMemberSelector();
				break;
			// 发送按钮
			case R.id.btn_add:
				// A special source submits the chosen records over IPC first; every other source
				// goes straight to the upload-and-send path.
				if(isSpecialSource()) {
					submitForm();
				} else {
					onAddAttachment();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 是否为特殊来源（originalFrom 为 2 或 4）
	 * 发送时直接提交所选成员，不上传附件
	 *
	 * @return 是否为特殊来源
	 */
	private boolean isSpecialSource() {
		return originalFrom == 4
				|| originalFrom == 2;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Only a tap that starts while the edit text has focus can hide the keyboard.
			View view = getWindow().getCurrentFocus();
			if (view != null && view == contentEditText)
			{
				int localXY[] = new int[2];
				view.getLocationOnScreen(localXY);
				// Raw screen coordinates are shifted into the parent's frame so they can be
				// compared with getLeft/getTop. Example: a view at screen x 100 with getLeft() 20
				// and a tap at raw x 90 gives 90 + 20 - 100 = 10, which is below 20, so the tap is
				// outside and the keyboard is hidden.
				float x = ev.getRawX() + contentEditText.getLeft() - localXY[0];
				float y = ev.getRawY() + contentEditText.getTop() - localXY[1];
				if (x < contentEditText.getLeft() || x > contentEditText.getRight() ||
					y < contentEditText.getTop() || y > contentEditText.getBottom())
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0); //强制隐藏键盘
				}
			}
		}

		// The event is always passed on, so hiding the keyboard never swallows the tap.
		return (super.dispatchTouchEvent(ev));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean rc = false;

		switch (view.getId())
		{
			case R.id.edit_ding_content:
				// While a finger is down on the edit text, its parent may not intercept, so the
				// text scrolls instead of the page. ACTION_UP hands interception back.
				switch (event.getAction() & MotionEvent.ACTION_MASK)
				{
					case MotionEvent.ACTION_UP:
						view.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					default:
						view.getParent().requestDisallowInterceptTouchEvent(true);
						break;
				}
				break;
			default:
				// Returning false for the edit text lets it still handle the touch; any other view
				// has the touch consumed.
				rc = true;
				break;
		}

		return (rc);
	}

	@Override
	public void onAction(final int position, int action)
	{
		switch (action)
		{
			// Only action 4 opens the sheet; other actions are ignored. The listener receives the
			// attachment position and the sheet itself.
			case 4:
				ActionSheet dialog = (ActionSheet) ActionSheetHelper.a(this, null);
				dialog.b(getString(2131559188), 3);
				dialog.b(getString(2131559112), 6);
				dialog.d(getString(2131559113));
				dialog.a(new AttachmentActionListener(this, position, dialog));
				if (! dialog.isShowing())
				{
					dialog.show();
				}
				break;
		}
	}

	@Override
	public void onResult(int taskId, DingdongAttachment.UploadParams params, DingdongAttachment.UploadContext uploadContext)
	{
		// A task that no longer maps to a list item, such as one whose attachment was removed,
		// gives -1 and is ignored.
		int position = attachmentAdapter.indexOfTask(taskId);
		if (-1 != position)
		{
			DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(position);
			// 传输完成（上传完成或失败）
			if (4 == uploadContext.state)
			{
				DingdongHelper.doNothing("附件["+item.name+"]上传完成，错误码["+uploadContext.retryCount+"].", 1);
				item.isTransferring = false;
				// A zero retryCount is treated as success. The values copied below give the item a
				// fileId, which findUploadError and uploadItem use to tell it is uploaded.
				if (uploadContext.retryCount == 0)
				{
					item.fileId = uploadContext.sourcePath;
					item.sha = uploadContext.md5Bytes;
					item.md5 = uploadContext.thumbData;
					// 提交时需要显示文件大小
					item.transferredSize = item.size;
				}
				else
				{
					// 提交时如果上传失败则取消并提示
					if (!item.isSilentTransfer || uploading) {
						item.errCode = uploadContext.retryCount;
						item.errMsg = getString(2131559183);
						// Outside upload mode the list and button are refreshed at once; inside
						// it, trySubmit reports the error instead.
						if (!uploading) {
							attachmentAdapter.notifyDataSetChanged();
							updateSendButton();
						}
					}
				}
				// Each finished task in upload mode can trigger the submit once nothing else is
				// transferring.
				if (uploading)
				{
					// 更新进度值
					updateProgress();
					// 检查是否全部上传结束
					onUploadsIdle();
				}
			}
			else if (! item.isTransferring)
			{
				item.isTransferring = true;
			}
		}
	}

	@Override
	public void onProgress(int taskId, DingdongAttachment.UploadParams params, long transferredSize, long totalSize)
	{
		int position = attachmentAdapter.indexOfTask(taskId);
		if (-1 != position)
		{
			DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(position);
			// Progress for an item not marked transferring is dropped; the send button text
			// changes only in upload mode.
			if (item.isTransferring)
			{
				long sizeInBytes = transferredSize;
				item.transferredSize = sizeInBytes;
				if (uploading)
				{
					updateProgress();
				}
			}
		}
	}

	boolean hasContent()
	{
		// More than one grid item means at least one real recipient, since the add item is always
		// present.
		return (uploading || attachmentAdapter.getCount() > 0 || memberGridView.getCount() > 1 || (contentEditText.getText().toString().length() > 0));
	}

	private void showExitDialog()
	{
		// The flag stays set after the dialog closes until a listener calls
		// setDialogShowing(false).
		if (!exitDialogShown)
		{
			exitDialogShown = true;
			// 显示确认退出的对话框
			DingDialogClickListener clickListener = new DingDialogClickListener(this);
			DingdingDismissListener dismissListener = new DingdingDismissListener(this);
			// The message text depends on whether an upload is running.
			DingdongHelper.showMessageDialog(this, getString(uploading ? 2131559156 : 2131559155), getString(2131559157), getString(2131559158),clickListener,dismissListener);
			DingdongPluginHelper.a(sourceType, "0X8005EAB", originalFrom);
		}
	}

	/**
	 * 更新附件的总体进度
	 */
	private void updateProgress()
	{
		// 进度更新间隔至少 500ms
		long currentTime = System.currentTimeMillis();
		// A call within 500 ms of the last redraw is dropped, so the shown figure can lag behind
		// the final state.
		if (0 == lastProgressTime || lastProgressTime + 500 <= currentTime)
		{
			long totalTransferredSize = 0;
			long totalTransferringSize = 0;
			int count = attachmentAdapter.getCount();
			for (int index = 0; index < count; ++index)
			{
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
				totalTransferringSize += item.size;
				totalTransferredSize += item.transferredSize;
			}
			// Example: sizes 4000 and 6000 with 4000 and 1500 sent gives 5500 * 100 / 10000 = 55.
			// With no attachments or a zero total size, 99 is shown.
			int progress = totalTransferringSize > 0 ? (int) (totalTransferredSize * 100 / totalTransferringSize) : 99;
			String text = String.format(getString(2131559149), progress);
			// 更新进度值
			sendButton.setText(text);

			lastProgressTime = currentTime;
		}
	}

	/**
	 * 清除附件的错误信息
	 */
	private void clearErrors()
	{
		// 清除附件的错误信息
		int counts = attachmentAdapter.getCount();
		// Called when upload mode starts, so errors from earlier background uploads do not block
		// the new attempt.
		if (counts > 0)
		{
			for (int index = 0; index < counts; ++index) {
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
				item.errCode = 0;
				item.errMsg = null;
			}
			attachmentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 删除远程文件
	 *
	 * @param files - 远程文件（将被删除）
	 */
	private void deleteFiles(ArrayList<String> files)
	{
		// Nothing is sent without a source id or for a special source. Otherwise applyDelete is
		// called even when files is empty.
		if (sourceCode != null && sourceCode.length() > 0 && !isSpecialSource())
		{
			DingdongProtoManager protoManager = (DingdongProtoManager)getAppInterface().getManager(6);
			protoManager.applyDelete(sourceCode, sourceType, 0L, files, applyDelFileCallback);
		}
	}

	/**
	 * 退出时删除已上传但未发送的附件
	 */
	private void deletePendingFiles()
	{
		// The null check covers finish() called from onCreate before the adapter exists.
		if (attachmentAdapter != null && attachmentAdapter.getCount() > 0)
		{
			removeUploadedItems(attachmentAdapter.getItemList());
		}
	}

	/**
	 * 删除已上传或提交的文件。
	 * @param items - 被移除的附件
	 */
	private void removeUploadedItems(List<DingdongAttachmentViewAdapter.Item> items) {
		// 待删文件
		ArrayList<String> removals = new ArrayList<String>();
		// 上传管理器
		DingdongAttachmentTaskManager attachmentManager = (DingdongAttachmentTaskManager) getAppInterface().getManager(8);
		// Each removed item either has its running upload cancelled or, if cancelUpload returns
		// false, has its uploaded fileId queued for deletion.
		for (DingdongAttachmentViewAdapter.Item item: items) {
			boolean removalPending = false; // 待删除文件
			// Only items with a task are considered. When cancelUpload returns false the remote
			// file, if any, is queued for deletion; when it returns true nothing is deleted.
			if (-1 != item.taskId) {
				removalPending = !attachmentManager.cancelUpload(item.taskId) && !TextUtils.isEmpty(item.fileId);
			}
			if (removalPending) {
				// 删除文件
				removals.add(item.fileId);
			}
		}
		// A single delete request carries all collected fileIds.
		deleteFiles(removals);
	}

	private void onAddAttachment()
	{
		// Ignored while already in upload mode, so repeated taps cannot start a second upload.
		if(uploading == false)
		{
			// Sending requires a network connection; otherwise only a toast is shown.
			if(DingdongNetwork.isNetworkConnected() == false)
			{
				DingdongHelper.showToastText(getString(2131558840),Toast.LENGTH_LONG);
			}
			else
			{
				DingdongPluginHelper.a(sourceType, "0X8005EAD", originalFrom);
				// 附件总大小达到 2MB 时先弹框确认
				if(DingdongNetwork.isWifiConnected() == false)
				{
					long totalFileSize = 0;
					int filesCount = attachmentAdapter.getCount();
					for (int i = 0; i < filesCount; i++) {
						DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(i);
						totalFileSize += item.size;
					}
					if (totalFileSize >= 2097152L)
					{
						DingdingDialogClickListener clickListener = new DingdingDialogClickListener(this);
						DingdongHelper.showMessageDialog(this, getString(2131559159), getString(2131559115), getString(2131559113), clickListener, null);
					}
					else
					{
						startUpload();
					}
				}
				else
				{
					startUpload();
				}
			}
		}
	}

	private void submitForm()
	{
		if(submitting == false)
		{
			submitting = true;
			// An empty selection resets both the list and the guard, and nothing is sent.
			if(selectedRecords == null || selectedRecords.size() == 0)
			{
				selectedRecords = null;
				submitting = false;
			}
			else
			{
				Bundle data = new Bundle();
				// Inner command 4 carries the selected records; the reply goes to
				// IpcResultCallback.
				data.putInt("_inner_cmd_", 4);
				data.putParcelableArrayList("resultRecords", (ArrayList) selectedRecords);
				DingdongIpcManager manager = (DingdongIpcManager)getAppInterface().getManager(2);
				boolean rc = manager.sendAsync(data,2000L,new IpcResultCallback(this));
				// Only a failed send clears the guard here; on success it stays set until a
				// callback or onDiscussCreated clears it.
				if(! rc)
				{
					QLog.e("DingdongBaseActivity",1,"ipcManager.sendAsync error.");
					submitting = false;
				}
			}
		}
	}

	/**
	 * 发表信件
	 * @return 总是 true
	 */
	private boolean submitFeed()
	{
		boolean started = true;

		String content = contentEditText.getText().toString();

		ArrayList<Long> targets = new ArrayList<Long>();
		for (DingdongMemberGridViewAdapter.Item item : memberAdapter.getMembers())
		{
			// Items of type 0 are skipped. Every other uin must parse as a long, or Long.parseLong
			// throws NumberFormatException.
			if (0 != item.type)
			{
				targets.add(Long.parseLong(item.uin));
			}
		}

		ArrayList<DingdongAttachmentEntity> attachmentEntities = new ArrayList<DingdongAttachmentEntity>();
		// Attachment items are passed as DingdongAttachmentEntity values together with their
		// upload results.
		for (DingdongAttachmentViewAdapter.Item item : attachmentAdapter.getItemList())
		{
			attachmentEntities.add(item);
		}

		DingdongProtoManager manager = (DingdongProtoManager)getAppInterface().getManager(6);
		manager.addFeed(sourceCode, sourceType, targets, content, attachmentEntities, addFeedCallback);
		// Always true; the outcome arrives only through addFeedCallback.
		return (started);
	}

	/**
	 * 查找第一条上传失败的文件的错误描述，用于提交时显示提示信息
	 * @return 错误描述
	 */
	private String findUploadError() {
		String message = null;
		int count = attachmentAdapter.getCount();
		for (int i = 0; i < count; i++) {
			DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(i);
			// Only the first attachment without a fileId decides the message, even if its errCode
			// is 0. An empty list or a fully uploaded list returns null.
			if (!TextUtils.isEmpty(item.fileId)) {
				// 已上传
				continue;
			}
			switch(item.errCode) {
				// Error code 136 has its own message; every other code shares the generic one.
				case 136:
					message = getString(2131559153);
					break;
				default:
					message = getString(2131559182);
					break;
			}
			break;
		}
		return message;
	}

	/**
	 * 更新"发送"按钮状态
	 */
	private void updateSendButton()
	{
		String content = contentEditText.getText().toString();
		content = content.trim();
		// Text that is only whitespace counts as empty.
		if(content.length() == 0)
		{
			sendButton.setEnabled(false);
		}
		else
		{
			// A count of 1 is the add item alone, so there is no recipient to send to.
			if(memberAdapter.getCount() == 1)
			{
				sendButton.setEnabled(false);
			}
			else
			{
				int attachmentCount = attachmentAdapter.getCount();
				for(int i = 0; i < attachmentCount; i++)
				{
					DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(i);
					// A failed attachment disables sending only outside upload mode; during upload
					// mode the button stays enabled and trySubmit reports the error.
					if(item.errCode != 0)
					{
						if(! uploading)
						{
							sendButton.setEnabled(false);
							return;
						}
						break;
					}
				}
				sendButton.setEnabled(true);
			}
		}
	}

	/**
	 * 更新成员数量信息
	 */
	private void updateMemberCount()
	{
		// The add item is not counted. Example: three members plus the add item gives 4 - 1 = 3
		// and the text "3" followed by the suffix string.
		int count = memberAdapter.getCount() - 1;
		if(count > 0)
		{
			memberCountLayout.setVisibility(View.VISIBLE);
			String countText = String.valueOf(count) + getString(2131559122);
			memberCountText.setText(countText);
			memberCountText.setContentDescription(countText);
		}
		else
		{
			memberCountLayout.setVisibility(View.GONE);
			memberCountText.setText(null);
		}

		// Recipient changes can change whether sending is allowed.
		updateSendButton();
	}

	/**
	 * 更新附件区域可见性
	 */
	private void updateAttachmentVisibility()
	{
		if(attachmentAdapter.getCount() > 0)
		{
			attachmentContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			attachmentContainer.setVisibility(View.GONE);
		}
		updateSendButton();
	}

	/**
	 * 检查是否所有附件均已处理
	 */
	private void onUploadsIdle() {
		// Submission waits until no attachment is transferring. If the exit dialog is up, the
		// submit is only marked pending for the listener to run later.
		if (!hasTransferring()) {
			if (exitDialogShown) {
				pendingSubmit = true;
			} else {
				trySubmit();
			}
		}
	}

	/**
	 * 提交消息
	 */
	private void trySubmit() {
		// Does nothing outside upload mode, so a pending action that runs after setSending(false)
		// has no effect.
		if (uploading) {
			// 上传错误
			String error = findUploadError();
			if (null == error) {
				// Upload mode stays on after this call; addFeedCallback handles the result.
				submitFeed();
				// 等待回调
			} else {
				// 提示错误并退出上传模式
				DingdongHelper.showToastText(error, Toast.LENGTH_LONG);
				if (attachmentAdapter.getCount() > 0) {
					attachmentAdapter.notifyDataSetChanged();
				}
				// On error the mask is removed and the button is re-enabled according to the
				// current errors.
				endUploadMode();
			}
		}
	}

	private void startUpload()
	{
		if(! uploading)
		{
			Bundle data = new Bundle();
			// Inner command 2 with the source details is a synchronous IPC call. A non-empty
			// _create_err_msg_ aborts before upload mode starts, while a null reply lets the
			// upload go ahead.
			data.putInt("_inner_cmd_", 2);
			data.putInt("_source_type_", sourceType);
			data.putString("_source_id_", sourceCode);
			data.putString("_create_uin_", getAppInterface().getCurrentAccount());

			DingdongIpcManager ipcManager = (DingdongIpcManager)getAppInterface().getManager(2);
			Bundle bundle = ipcManager.callSync(data);

			if(bundle != null)
			{
				String errMsg = bundle.getString("_create_err_msg_");
				if(! TextUtils.isEmpty(errMsg))
				{
					DingdongHelper.showToastText(errMsg,Toast.LENGTH_LONG);
					return;
				}
			}

			// 暗幕
			if (null == maskView)
			{
				maskView = new View(this);
				maskView.setBackgroundResource(2131296381);
				RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentLayout.getHeight());
				maskView.setLayoutParams(maskLayoutParams);
				maskView.setClickable(true);
				contentLayout.addView(maskView);
			}
			((RelativeLayout.LayoutParams) maskView.getLayoutParams()).height = contentLayout.getHeight();
			maskView.setVisibility(View.VISIBLE);
			sendButton.setEnabled(false);
			// 进入上传模式
			uploading = true;
			// 更新UI
			updateProgress();
			clearErrors();
			// 开始并检测上传状态
			if (! startUploads())
			{
				trySubmit();
			}
		}
	}

	private void endUploadMode()
	{
		// Safe to call repeatedly; only the first call after startUpload changes anything.
		if (uploading)
		{
			//移除暗幕
			maskView.setVisibility(View.GONE);
			// 发送按钮状态
			sendButton.setText(getString(2131559147));
			uploading = false;
			// 更新发送按钮状态
			updateSendButton();
		}
	}

	private boolean hasTransferring()
	{
		boolean isTranferring;

		int count = attachmentAdapter.getCount();
		for (int index = 0; index < count; ++index) {
			DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
			if (item.isTransferring) {
				isTranferring = true;
				return (isTranferring);
			}
		}

		isTranferring = false;
		return (isTranferring);
	}

	/**
	 * Returns true if any item was already transferring or uploadItem started one; items already
	 * transferring are not restarted.
	 */
	private boolean startUploads()
	{
		boolean keepAlive = false;

		int count = attachmentAdapter.getCount();
		if (count > 0)
		{
			boolean isStarted = false;
			for (int index = 0; index < count; ++index)
			{
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
				if (item.isTransferring)
				{
					keepAlive = true;
					continue;
				}

				isStarted = uploadItem(item);
				keepAlive = keepAlive || isStarted;
			}
		}

		return (keepAlive);
	}

	private boolean uploadItem(DingdongAttachmentViewAdapter.Item item)
	{
		boolean started = false;
		// Items already transferring or already holding a fileId are left alone, and false is
		// returned.
		if (item != null && ! item.isTransferring && TextUtils.isEmpty(item.fileId))
		{
			DingdongAttachmentTaskManager manager = (DingdongAttachmentTaskManager)getAppInterface().getManager(8);
			// An existing task is resumed first. If that fails or there is none, a new task is
			// queued and its id replaces the old one.
			if (-1 != item.taskId)
			{
				started = manager.resumeUpload(item.taskId);
			}
			if (! started)
			{
				DingdongAttachment.UploadParams uploadParams = new DingdongAttachment.UploadParams();
				uploadParams.fileName = item.localPath;
				uploadParams.filePath = sourceCode;
				uploadParams.type = sourceType;
				item.taskId = manager.enqueueUpload(uploadParams, this);
			}
			item.isTransferring = true;
			// A user-started upload is no longer silent, so a failure now gets an error on the
			// item.
			item.isSilentTransfer = false;
			item.errCode = 0;
			item.errMsg = null;
			started = true;
		}
		return (started);
	}

	/**
	 * 打开收件人管理界面
	 */
	private void openMemberSelector()
	{
		// Does nothing when only the add item is present. The list passed on excludes the add
		// item.
		if (memberAdapter.getCount() > 1)
		{
			List<DingdongMemberManagerAdapterItem> members = new ArrayList<DingdongMemberManagerAdapterItem>();
			int memberCount = memberAdapter.getCount() - 1;
			for (int index = 0; index < memberCount; ++ index)
			{
				DingdongMemberGridViewAdapter.Item item = (DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(index);
				DingdongMemberManagerAdapterItem member = new DingdongMemberManagerAdapterItem(item.uin, item.name);
				members.add(member);
			}

			Intent intent = new Intent(this, DingdongMemberManagerListActivity.class);
			intent.putExtra("_param_exchange_data_uuid_", DingdongHelper.toExchangeData(members));
			startActivityForResult(intent, REQUEST_DELETE_MEMBERS);

			DingdongPluginHelper.a(sourceType, "0X8005EA8", originalFrom);
		}
	}

	/**
	 * 处理成员删除结果回调
	 */
	private void onMemberDeleted(int resultCode, Intent intent)
	{
		if (Activity.RESULT_OK == resultCode)
		{
			// 解析所有已删除的收件人集合
			ArrayList<DingdongMemberManagerAdapterItem> removedItems = (ArrayList<DingdongMemberManagerAdapterItem>) DingdongHelper.fromExchangeData(intent.getStringExtra("result_exchange_data_uuid_of_delete"));
			// A missing result is treated as nothing deleted, so the grid is only refreshed.
			if (null == removedItems)
			{
				removedItems = new ArrayList<DingdongMemberManagerAdapterItem>();
			}
			// 从删除列表中提取帐号
			Set<String> removedMembers = new HashSet<String>();
			for (DingdongMemberManagerAdapterItem item : removedItems)
			{
				removedMembers.add(item.uin);
			}
			// 删除收件人（同时维护 selectedRecords）
			DingdongPluginHelper.b(DingdongPluginHelper.a(sourceType), "0X8005EA9", removedMembers.size());
			// Members are removed from the adapter's own list through the iterator, then
			// notifyDataSetChanged refreshes the grid.
			Iterator<DingdongMemberGridViewAdapter.Item> iterator = memberAdapter.getMembers().iterator();
			while (iterator.hasNext())
			{
				DingdongMemberGridViewAdapter.Item item = iterator.next();
				if (removedMembers.contains(item.uin))
				{
					iterator.remove();
					if (null != selectedRecords)
					{
						for (ResultRecord record : selectedRecords)
						{
							// Matches ignore case, and only the first matching record is removed.
							// The break ends the loop right after the removal, before the
							// iteration would continue over the changed list.
							if (record.uin.equalsIgnoreCase(item.uin)) {
								selectedRecords.remove(record);
								break;
							}
						}
					}
				}
			}
			memberAdapter.notifyDataSetChanged();
			// 更新收件人数量
			updateMemberCount();
		}
	}

	/**
	 * 删除指定的附件（以相同规则删除远程文件）
	 * @param index - 附件序号
	 */
	private void removeAttachment(int index)
	{
		DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(index);
		if (null != item)
		{
			// The item leaves the list before its upload is cancelled or its remote file is queued
			// for deletion.
			attachmentAdapter.removeItem(index, true);
			List<DingdongAttachmentViewAdapter.Item> removeUploadItems = new ArrayList<DingdongAttachmentViewAdapter.Item>(1);
			removeUploadItems.add(item);
			removeUploadedItems(removeUploadItems);

			DingdongPluginHelper.a(sourceType, "0X8005EA2", originalFrom);
			// 更新视图的可见性
			updateAttachmentVisibility();
		}
	}

	/**
	 * 显示成员资料
	 *
	 * @param item
	 * 成员资料
	 */
	private void openProfile(DingdongMemberGridViewAdapter.Item item)
	{
		// The item's uin and name are passed in; the profile opens from getOutActivity().
		ProfileActivity.AllInOne profileInfo = new ProfileActivity.AllInOne(item.uin, 20);
		profileInfo.h = item.name;
		profileInfo.f = 5;
		profileInfo.g = 57;
		ProfileActivity.c(getOutActivity(), profileInfo);
	}

	/**
	 * 选择成员（至少选择 1 个）
	 */
	private void selectMembers()
	{
		if (!selectingMembers)
		{
			int count = memberAdapter.getCount() - 1;
			// A ding allows at most 30 recipients. Example: with 12 chosen, param_max is 18.
			if (count >= 30)
			{
				DingdongHelper.showToastText(String.format(getString(2131559146), 30), Toast.LENGTH_SHORT);
			}
			else
			{
				ArrayList<String> defaults = new ArrayList<String>();
				for (int i = 0; i < count; ++i) {
					defaults.add(((DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(i)).uin);
				}
				Intent intent = new Intent(getOutActivity(), SelectMemberActivity.class);
				intent.putExtra("param_uins_selected_default", defaults);
				intent.putExtra("param_type", 9504);
				intent.putExtra("param_subtype", 0);
				intent.putExtra("param_from", 1004);
				int min = 1;
				intent.putExtra("param_min", min);
				intent.putExtra("param_max", 30 - count);
				intent.putExtra("param_enable_all_select", true);
				intent.putExtra("param_overload_tips_include_default_count", true);
				intent.putExtra("param_donot_need_contacts", true);
				// Started on getOutActivity(). The flag is set only after launch and cleared by
				// onMembersSelected whatever the result.
				getOutActivity().startActivityForResult(intent, 1004);

				selectingMembers = true;
			}
		}
	}

	/**
	 * 选择群成员（至少选择 1 个）
	 */
	private void selectGroupMembers()
	{
		if (!selectingMembers) {
			int count = memberAdapter.getCount() - 1;
			if (count >= 30)
			{
				DingdongHelper.showToastText(String.format(getString(2131559146), 30), Toast.LENGTH_SHORT);
			}
			else
			{
				ArrayList<String> defaults = new ArrayList<String>();
				for (int i = 0; i < count; ++i)
				{
					defaults.add(((DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(i)).uin);
				}
				Intent intent = new Intent(getOutActivity(), SelectMemberActivity.class);
				intent.putExtra("param_type", 9999);
				intent.putExtra("param_subtype", 0);
				intent.putExtra("param_uins_selected_default", defaults);
				intent.putExtra("param_min", 1);
				intent.putExtra("param_max", 30 - count);
				intent.putExtra("param_enable_all_select", true);
				intent.putExtra("param_overload_tips_include_default_count", true);
				intent.putExtra("group_uin", sourceCode);
				// 区分群类型：群聊/讨论组
				switch (sourceType)
				{
					// 群
					case 1:
						intent.putExtra("group_name", DingdongHelper.getAccountName(sourceCode));
						intent.putExtra("param_only_troop_member", true);
						break;
					// 讨论组
					case 2:
						intent.putExtra("group_name", DingdongHelper.getAccountAlias(sourceCode));
						intent.putExtra("param_only_discussion_member", true);
						break;
					default:
						return;
				}
				getOutActivity().startActivityForResult(intent, REQUEST_SELECT_GROUP_MEMBERS);
				selectingMembers = true;
				DingdongPluginHelper.a(sourceType, "0X8005EA4", originalFrom);
			}
		}
	}

	private void onMembersSelected(int resultCode, Intent data)
	{
		if (Activity.RESULT_OK == resultCode)
		{
			ArrayList<ResultRecord> results = data.getParcelableArrayListExtra("result_set");
			// The first result list is adopted as selectedRecords itself, so the two share one
			// list from then on.
			if (null == selectedRecords || selectedRecords.size() == 0)
			{
				selectedRecords = results;
			}
			else
			{				
				// 去重：连续选择时不能重复添加原来已选择的成员
				for (int i = 0; i < selectedRecords.size(); i++)
				{
					String uin = selectedRecords.get(i).uin;
					for (int j = 0; j < results.size(); j++)
					{
						if(uin.equalsIgnoreCase(results.get(j).uin))
						{
							results.remove(j);
							break;
						}
					}
				}
				// 将选择结果追加到原列表上
				for (ResultRecord record: results)
				{
					selectedRecords.add(record);
				}
			}

			ArrayList<DingdongMemberGridViewAdapter.Item> members = new ArrayList<DingdongMemberGridViewAdapter.Item>();
			DingdongMemberGridViewAdapter.Item addItem = null;
			// The grid is rebuilt as the current members, then the new results, then the same add
			// item last.
			if (memberAdapter.getCount() > 0)
			{
				int count = memberAdapter.getCount() - 1;
				// 添加按钮（留到最后）
				addItem = (DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(count);
				for (int index = 0; index < count; ++index)
				{
					members.add((DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(index));
				}
			}
			else
			{
				addItem = DingdongMemberGridViewAdapter.newAddItem();
			}
			for (ResultRecord result : results)
			{
				DingdongMemberGridViewAdapter.Item member = DingdongMemberGridViewAdapter.newMemberItem(result.uin, result.name);
				members.add(member);
			}
			members.add(addItem);
			memberAdapter.setMembers(members);
			updateMemberCount();
		}
		// 重置为非选择中状态
		selectingMembers = false;
	}

	/**
	 * 从群选择成员的结果
	 * @param resultCode 结果代码（Activity.RESULT_OK/Activity.RESULT_CANCELED）
	 * @param data 用户选择的群成员
	 */
	private void onGroupMembersSelected(int resultCode, Intent data)
	{
		if (Activity.RESULT_OK == resultCode)
		{
			// Unlike onMembersSelected, results are not deduplicated against the grid and are not
			// added to selectedRecords.
			ArrayList<ResultRecord> results = data.getParcelableArrayListExtra("result_set");
			ArrayList<DingdongMemberGridViewAdapter.Item> members = new ArrayList<DingdongMemberGridViewAdapter.Item>();
			DingdongMemberGridViewAdapter.Item addItem = null;
			if (memberAdapter.getCount() > 0)
			{
				int count = memberAdapter.getCount() - 1;
				// 添加按钮（留到最后）
				addItem = (DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(count);
				for (int index = 0; index < count; ++index)
				{
					members.add((DingdongMemberGridViewAdapter.Item) memberAdapter.getItem(index));
				}
			}
			else
			{
				addItem = DingdongMemberGridViewAdapter.newAddItem();
			}
			for (ResultRecord result : results)
			{
				DingdongMemberGridViewAdapter.Item member = DingdongMemberGridViewAdapter.newMemberItem(result.uin, result.name);
				members.add(member);
			}
			members.add(addItem);
			memberAdapter.setMembers(members);
			updateMemberCount();
		}
		// 重置为非选择中状态
		selectingMembers = false;
	}

	/**
	 * 选择文件
	 */
	private void pickFiles()
	{
		if (!selectingFiles)
		{
			ArrayList<FileInfo> defaults = null;
			// Current attachments are handed back so the picker shows them as already chosen; with
			// none, null is passed.
			if (attachmentAdapter.getCount() > 0)
			{
				defaults = new ArrayList<FileInfo>();
				int selectedCount = attachmentAdapter.getCount();
				for (int i = 0; i < selectedCount; ++i)
				{
					DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) attachmentAdapter.getItem(i);
					FileInfo fileInfo = new FileInfo();
					fileInfo.a(item.size);
					fileInfo.d(item.name);
					fileInfo.e(item.localPath);
					fileInfo.b(item.lastModifyTime);
					defaults.add(fileInfo);
				}
			}
			Intent intent = new Intent(getOutActivity(), FMActivity.class);
			intent.putExtra("selectMode", true); // FMActivity为选择模式
			intent.putExtra("only_show_local_tab", true); // 仅显示“本地文件”
			intent.putExtra("busiType", 7);
			intent.putExtra("tab_tab_type", 1);
			intent.putExtra("max_select_count", 5);// 每次最多只能选5个文件
			intent.putExtra("max_select_size", 10 * 1024 * 1024L);// 每次选择总文件大小不能超过10MB
			intent.putExtra("default_select_file_info_list", defaults);// 当前选中的文件列表，需要将这个列表设置为默认选中
			intent.putExtra("custom_title", getString(2131559191));// 自定义标题
			intent.putExtra("send_btn_custom_text", getString(2131559193));// 自定义标题栏按钮文字
			intent.putExtra("key_check_troop_privilege", true);// 是否需要检测群权限
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The picker is started from getOutActivity().
			getOutActivity().startActivityForResult(intent, REQUEST_PICK_FILES);
			getOutActivity().overridePendingTransition(2130968585, 2130968586);
			selectingFiles = true;
			DingdongPluginHelper.a(sourceType, "0X8005E9F", originalFrom);
		}
	}

	/**
	 * 处理文件选择结果
	 *
	 * @param resultCode 结果代码
	 * @param data 用户选择的文件
	 */
	private void onFilesPicked(int resultCode, Intent data)
	{
		if (Activity.RESULT_OK == resultCode)
		{
			List<DingdongAttachmentViewAdapter.Item> selectedItems = attachmentAdapter.getItemList();
			// Existing items are indexed by localPath so that files picked again keep their upload
			// task and state.
			HashMap<String, DingdongAttachmentViewAdapter.Item> selectedAttachmentMap = new HashMap<String, DingdongAttachmentViewAdapter.Item>(attachmentAdapter.getCount());
			if (!selectedItems.isEmpty())
			{
				for (DingdongAttachmentViewAdapter.Item item : selectedItems)
				{
					selectedAttachmentMap.put(item.localPath, item);
				}
			}
			// The list is cleared and refilled in picker order, then notifyDataSetChanged redraws
			// it.
			selectedItems.clear();
			List<FileInfo> fileInfoList = data.getParcelableArrayListExtra("reslut_select_file_info_list");
			if (fileInfoList != null)
			{
				for (FileInfo fileInfo: fileInfoList)
				{
					// An existing item is reused only when its localPath equals fileInfo.d() and
					// its size is unchanged; otherwise a new item is made. Every reused item is
					// taken out of the map, so what remains afterwards are the attachments the
					// user dropped or whose file changed.
					DingdongAttachmentViewAdapter.Item attachmentItem = selectedAttachmentMap.get(fileInfo.d());
					if (null != attachmentItem)
					{
						if (attachmentItem.size != fileInfo.a())
						{
							attachmentItem = null;
						}
						else
						{
							selectedAttachmentMap.remove(fileInfo.d());
						}
					}
					if (null == attachmentItem)
					{
						DingdongAttachmentEntity attachment = new DingdongAttachmentEntity();
						attachment.name = fileInfo.e();
						attachment.size = fileInfo.a();
						attachment.localPath = fileInfo.d();
						attachmentItem = DingdongAttachmentViewAdapter.createItem(attachment);
						attachmentItem.lastModifyTime = fileInfo.b();
					}
					selectedItems.add(attachmentItem);
					// 异步上传文件以提升速度
					// 仅当网络可达时
					if (DingdongNetwork.isNetworkConnected() && (! isSpecialSource()) && (-1 == attachmentItem.taskId))
					{
						DingdongAttachment.UploadParams uploadParams = new DingdongAttachment.UploadParams();
						uploadParams.fileName = attachmentItem.localPath;
						uploadParams.filePath = sourceCode;
						uploadParams.type = sourceType;
						DingdongAttachmentTaskManager manager = (DingdongAttachmentTaskManager)getAppInterface().getManager(8);
						attachmentItem.taskId = manager.enqueueUpload(uploadParams, this);
						attachmentItem.isSilentTransfer = true;
					}
				}
			}

			// 删除已上传的附件
			if (! selectedAttachmentMap.isEmpty())
			{
				removeUploadedItems(new ArrayList<DingdongAttachmentViewAdapter.Item>(selectedAttachmentMap.values()));
			}

			attachmentAdapter.notifyDataSetChanged();
			updateAttachmentVisibility();
		}
		// 重置为非选择中状态
		selectingFiles = false;
		// Recorded whether the picker returned a result or was cancelled.
		DingdongPluginHelper.a(sourceType, "0X8005EA0", originalFrom);
	}
	//  event handler end.

	// Accessors used by the listener classes in the unnamed package
	public static DingdongAttachmentViewAdapter getAttachmentAdapter(DingdongDingActivity activity) {
		return activity.attachmentAdapter;
	}

	public static DingdongListView getAttachmentListView(DingdongDingActivity activity) {
		return activity.attachmentListView;
	}

	public static DingdongMemberGridViewAdapter getMemberAdapter(DingdongDingActivity activity) {
		return activity.memberAdapter;
	}

	public static XEditTextEx getContentEdit(DingdongDingActivity activity) {
		return activity.contentEditText;
	}

	public static View getProgressView(DingdongDingActivity activity) {
		return activity.maskView;
	}

	public static Button getSendButton(DingdongDingActivity activity) {
		return activity.sendButton;
	}

	public static DingdongIpcManager.IpcCallback getIpcCallback(DingdongDingActivity activity) {
		return activity.ipcCallback;
	}

	public static int getSourceType(DingdongDingActivity activity) {
		return activity.sourceType;
	}

	public static String getSourceId(DingdongDingActivity activity) {
		return activity.sourceCode;
	}

	public static String getSourceName(DingdongDingActivity activity) {
		return activity.sourceName;
	}

	public static int getOriginalFrom(DingdongDingActivity activity) {
		return activity.originalFrom;
	}

	public static boolean isSpecialSource(DingdongDingActivity activity) {
		return activity.isSpecialSource();
	}

	/**
	 * A special source has just created its discussion, so its chat is opened after sending.
	 */
	public static boolean shouldOpenChat(DingdongDingActivity activity) {
		return activity.isSpecialSource();
	}

	public static void setSending(DingdongDingActivity activity, boolean sending) {
		// Only the flag changes; the mask and button text are left as they are, unlike
		// endUploadMode.
		activity.uploading = sending;
	}

	public static void setIpcRunning(DingdongDingActivity activity, boolean running) {
		activity.submitting = running;
	}

	public static void setFinished(DingdongDingActivity activity, boolean finished) {
		activity.exiting = finished;
	}

	public static void setDialogShowing(DingdongDingActivity activity, boolean showing) {
		activity.exitDialogShown = showing;
	}

	public static boolean hasPendingAction(DingdongDingActivity activity) {
		return activity.pendingSubmit;
	}

	public static void setPendingAction(DingdongDingActivity activity, boolean pending) {
		activity.pendingSubmit = pending;
	}

	public static void runPendingAction(DingdongDingActivity activity) {
		// trySubmit does nothing unless upload mode is still on.
		activity.trySubmit();
	}

	public static void onDialogConfirm(DingdongDingActivity activity) {
		// Starts the upload skipped by onAddAttachment when the size dialog was shown off Wi-Fi.
		activity.startUpload();
	}

	public static void updateSendButton(DingdongDingActivity activity) {
		activity.updateSendButton();
	}

	public static void retryUploadAttachment(DingdongDingActivity activity, DingdongAttachmentViewAdapter.Item item) {
		// The result of uploadItem is ignored, so an item already uploaded or transferring is
		// silently left unchanged.
		activity.uploadItem(item);
	}

	public static void deleteAttachment(DingdongDingActivity activity, int index) {
		activity.removeAttachment(index);
	}

	public static void refreshAttachments(DingdongDingActivity activity) {
		activity.updateAttachmentVisibility();
	}

	public static void selectMembers(DingdongDingActivity activity) {
		activity.selectMembers();
	}

	public static void selectGroupMembers(DingdongDingActivity activity) {
		activity.selectGroupMembers();
	}

	public static void onMemberClicked(DingdongDingActivity activity, DingdongMemberGridViewAdapter.Item item) {
		activity.openProfile(item);
	}

	/**
	 * The discussion the host created for a special source becomes the ding's source.
	 */
	public static void setDiscussId(DingdongDingActivity activity, String discussId) {
		// Replaces the id set from _src_code_, so the following upload and addFeed target the
		// created discussion.
		activity.sourceCode = discussId;
	}

	public static void setDiscussName(DingdongDingActivity activity, String discussName) {
		activity.sourceName = discussName;
	}

	/**
	 * Sends the ding into the discussion that submitForm asked the host to create.
	 */
	public static void onDiscussCreated(DingdongDingActivity activity) {
		// The guard is cleared first; onAddAttachment then runs the regular send path with its
		// network check, size dialog and startUpload.
		activity.submitting = false;
		activity.onAddAttachment();
	}
}
