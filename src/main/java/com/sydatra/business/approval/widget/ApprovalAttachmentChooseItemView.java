/*
 * An approval form item that lets the user pick up to MAX_SELECT_COUNT local files, limited by
 * MAX_FILE_SIZE, lists them and uploads them. The add button calls openFileChooser, which starts
 * the file chooser for a result with the current items preselected. handleFileChooserResult then
 * rebuilds the list, reusing items by local path, queues silent uploads and cancels or deletes the
 * uploads of files that were dropped. Upload callbacks update each item. submitAttachments starts
 * any idle uploads and reports throttled progress and one final result through
 * UploadAttachmentListener. setActivity must run first, because it creates the adapter that almost
 * every method uses.
 */
package com.sydatra.business.approval.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongAttachmentViewAdapter.Item;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.attachment.DingdongAttachment.UploadCallback;
import com.sydatra.attachment.DingdongAttachment.UploadContext;
import com.sydatra.attachment.DingdongAttachment.UploadParams;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.manager.DingdongProtoManager.ApplyDelFileCallback;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.filemanager.activity.FMActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AttachmentChooseAddClickListener;
import unnamed.AttachmentChooseItemClickListener;
import unnamed.AttachmentChooseItemLongClickListener;
import unnamed.AttachmentItemClickListener;

public class ApprovalAttachmentChooseItemView extends ApprovalBaseItemView implements
		UploadCallback, ApplyDelFileCallback {
	static final String TAG = "ApprovalAttachmentChooseItemView";

	/**
	 * 选择文件的最大个数
	 */
	public static final int MAX_SELECT_COUNT = 5;

	/**
	 * 选择文件的最大大小
	 */
	public static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

	/**
	 * The chooser is started with this request code, and handleFileChooserResult takes the result
	 * it returns.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 30001;
	/**
	 * Stays -1 until setCustomId is called; it is put in the chooser intent and passed to every
	 * listener callback.
	 */
	private int customId = -1;

	/**
	 * Set when the chooser starts and cleared only in handleFileChooserResult; while it is set,
	 * openFileChooser returns at once.
	 */
	protected boolean choosingFiles;
	public DingdongAttachmentViewAdapter attachmentAdapter;
	public ApprovalListView attachmentListView;
	protected ImageView addButton;
	protected TextView separatorLine;
	/**
	 * Time of the last progress report in milliseconds; 0 means none yet, so the first
	 * dispatchProgress always reports.
	 */
	private long lastProgressTime;
	/**
	 * True from submitAttachments until notifyUploadResult sees every transfer done; while true,
	 * upload callbacks push progress and the final result, and failures of silent uploads are
	 * shown.
	 */
	private boolean submitting;
	/**
	 * Starts true, is set false by submitAttachments, and becomes true again only when
	 * findFirstError finds no item without a file id.
	 */
	private boolean allUploaded = true;
	private UploadAttachmentListener uploadListener;

	// 供列表和按钮的监听器调用
	public static UploadAttachmentListener getUploadListener(ApprovalAttachmentChooseItemView view) {
		return view.uploadListener;
	}

	public static void showFileChooser(ApprovalAttachmentChooseItemView view) {
		view.openFileChooser();
	}

	public static void removeItem(ApprovalAttachmentChooseItemView view, int position) {
		view.removeItemAt(position);
	}

	/**
	 * Returns true when an upload was resumed or newly queued for the item.
	 */
	public static boolean startUpload(ApprovalAttachmentChooseItemView view, Item item) {
		return view.startUploadIfIdle(item);
	}

	public void setCustomId(int id) {
		customId = id;
	}

	public int getCustomId() {
		return customId;
	}

	/**
	 * Unlike the attribute constructors, this one does not inflate the layout, so the view fields
	 * stay null unless onFinishInflate finds them.
	 */
	public ApprovalAttachmentChooseItemView(Context context) {
		super(context);
	}

	public ApprovalAttachmentChooseItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 初始化界面
		initViews(context);
	}

	public ApprovalAttachmentChooseItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public void setUploadAttachmentListener(UploadAttachmentListener l) {
		uploadListener = l;
	}

	private void initViews(Context context) {
		// The layout is attached to this view, so the following lookups find its children.
		LayoutInflater.from(context).inflate(R.layout.approval_attachment_choose_item, this, true);
		addButton = (ImageView) findViewById(R.id.add_attachment);
		attachmentListView = (ApprovalListView) findViewById(R.id.attachmentlist);
		separatorLine = (TextView) findViewById(R.id.attachment_separator_line);
	}

	@Override
	public void setActivity(ApprovalBaseActivity activity) {
		super.setActivity(activity);

		attachmentAdapter = new DingdongAttachmentViewAdapter(this.activity,
				0, new AttachmentItemClickListener(this));
		attachmentListView.setAdapter(attachmentAdapter);
		attachmentListView.setOnItemClickListener(new AttachmentChooseItemClickListener(this));
		attachmentListView.setOnItemLongClickListener(new AttachmentChooseItemLongClickListener(this));

		addButton.setOnClickListener(new AttachmentChooseAddClickListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looks the button and list up again after inflation; separatorLine is left as initViews
		// found it.
		addButton = (ImageView) findViewById(R.id.add_attachment);
		attachmentListView = (ApprovalListView) findViewById(R.id.attachmentlist);
	}

	@Override
	protected boolean isEditAllowed() {
		// 简单判断有无附件
		return (null == attachmentAdapter) ? false : attachmentAdapter.getCount() > 0;
	}

	@Override
	public boolean isInvalid() {
		return isEditAllowed();
	}

	private void openFileChooser() {
		if (choosingFiles) {
			return;
		}
		// 把现有的附件作为默认的选择回传
		ArrayList<FileInfo> defaultSelectList = null;
		// Each existing item becomes a FileInfo with size, name, path and modification time for
		// the chooser's default selection; with no items, null is passed instead.
		int count = attachmentAdapter.getCount();
		if (count > 0) {
			defaultSelectList = new ArrayList<FileInfo>();
			Item item = null;
			for (int i = 0; i < count; i++) {
				item = (Item) attachmentAdapter.getItem(i);
				FileInfo fi = new FileInfo();
				fi.setSize(item.size);
				fi.setName(item.name);
				fi.setPath(item.localPath);
				fi.setLastModified(item.lastModifyTime);
				defaultSelectList.add(fi);
			}
		}

		// 启动文件选择器activity
		Intent intent = new Intent(activity.getOutActivity(), FMActivity.class);
		intent.putExtra("selectMode", true);
		intent.putExtra("only_show_local_tab", true);
		intent.putExtra("busiType", 7);
		intent.putExtra("tab_tab_type", 1);
		intent.putExtra("max_select_count", MAX_SELECT_COUNT);
		intent.putExtra("max_select_size", MAX_FILE_SIZE);//最大限制
		intent.putExtra("smart_device_switch_tab_flag", 10);
		intent.putExtra("default_select_file_info_list", defaultSelectList);
		intent.putExtra("custom_title", context.getString(2131559191));
		intent.putExtra("send_btn_custom_text", context.getString(2131559193));
		intent.putExtra("key_check_troop_privilege", true);
		intent.putExtra("approval_attachment_customid", customId);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 启动activity
		activity.getOutActivity().startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
		activity.getOutActivity().overridePendingTransition(2130968585, 2130968586);
		// Set only after the launch, so a second tap before the result arrives is ignored.
		choosingFiles = true;
	}

	public void handleFileChooserResult(int resultCode, Intent resultData) {
		// Cleared for every result code; a cancelled chooser leaves the list as it was.
		choosingFiles = false;

		if (Activity.RESULT_OK == resultCode) {
			// 以本地路径为key保存现有的条目, 重新选中的文件沿用原来的条目
			List<Item> itemList = attachmentAdapter.getItemList();
			// Existing items are indexed by local path. When two items share a path, the later one
			// wins, and the list is then refilled in chooser order.
			Map<String, Item> uploadingMap = new HashMap<String, Item>(
					attachmentAdapter.getCount());
			if (!itemList.isEmpty()) {
				for (Item item : itemList) {
					uploadingMap.put(item.localPath, item);
				}
			}
			itemList.clear();

			List<FileInfo> fileInfoList = resultData
					.getParcelableArrayListExtra("reslut_select_file_info_list");
			if (null != fileInfoList) {
				Item item = null;
				FileInfo fi = null;
				for (Iterator<FileInfo> i = fileInfoList.iterator(); i.hasNext();) {
					fi = (FileInfo) i.next();
					// A reselected path keeps its item and therefore its taskId and fileId, as
					// long as the size still matches. For example, a 2000-byte file chosen again
					// at 2000 bytes is reused, but at 2500 bytes it becomes a new item.
					item = uploadingMap.get(fi.getPath());
					if (null != item) {
						if (item.size != fi.getSize()) {
							// 文件大小变了, 就认为不是有效的文件
							item = null;
						}
						uploadingMap.remove(fi.getPath());
					}

					if (null == item) {
						// 新增的选择项
						DingdongAttachmentEntity entity = new DingdongAttachmentEntity();
						entity.name = fi.getName();
						entity.size = fi.getSize();
						entity.localPath = fi.getPath();

						item = DingdongAttachmentViewAdapter.createItem(entity);
						item.lastModifyTime = fi.getLastModified();// 保存最后修改时间
					}

					itemList.add(item);

					// Only items with no task yet are queued, and only while the network is up;
					// they are marked silent, so a failure stays hidden until submission.
					if (DingdongNetwork.isNetworkConnected()
							&& -1 == item.taskId) {
						UploadParams params = new UploadParams();
						params.fileName = item.localPath;
						params.type = 4;

						DingdongAttachmentTaskManager attachmentTaskMng = (DingdongAttachmentTaskManager) activity
								.getAppInterface().getManager(8);
						item.taskId = attachmentTaskMng.enqueueUpload(params, this);
						item.isSilentTransfer = true;
					}

					// Reported once for each selected file, whether it is reused or new.
					ApprovalUtil.reportClick("0X80062D3");
				}

				// Paths still in the map belong to files that were not reselected, so their
				// uploads are cancelled or their remote files are deleted.
				if (!uploadingMap.isEmpty()) {// 删除未再选中的已上传文件
					deleteUploadedFiles(new ArrayList<Item>(uploadingMap.values()));
				}
			}
			// Shown after every OK result, even when the new selection is empty.
			separatorLine.setVisibility(View.VISIBLE);
			attachmentAdapter.notifyDataSetChanged();
		}
	}

	/** 删除条目 **/
	private void removeItemAt(int position) {
		// A null item at the position leaves the list and separator unchanged; otherwise the
		// upload is cancelled or deleted, and the separator is hidden once the list is empty.
		Item item = (Item) attachmentAdapter.getItem(position);
		if (null != item) {
			attachmentAdapter.removeItem(position, true);
			List<Item> list = new ArrayList<Item>(1);
			list.add(item);
			deleteUploadedFiles(list);
			if (attachmentAdapter.getCount() == 0) {
				separatorLine.setVisibility(View.GONE);
			}
		}
	}

	private void deleteCloudFiles(ArrayList<String> fileIdList) {
		// The delete request reports back to onDelFile on this view.
		DingdongProtoManager protoMng = (DingdongProtoManager) activity.getAppInterface()
				.getManager(6);
		protoMng.applyDelete(activity.getAppInterface().getCurrentAccount(),
				4, 1800000001L, fileIdList, this);
	}

	public void uploadAll() {
		if (attachmentAdapter.getCount() > 0) {
			deleteUploadedFiles(attachmentAdapter.getItemList());
			
		}
	}

	/**
	 * Each item's task is cancelled; a file id is sent for deletion only when cancelUpload returns
	 * false for that task and the item has a file id. applyDelete runs even with an empty id list.
	 */
	private void deleteUploadedFiles(List<Item> originalItems) {
		ArrayList<String> fileIdList = new ArrayList<String>();
		Item item = null;
		DingdongAttachmentTaskManager attachmentTaskMng = (DingdongAttachmentTaskManager) activity
				.getAppInterface().getManager(8);
		for (Iterator<Item> i = originalItems.iterator(); i.hasNext();) {
			item = (Item) i.next();
			if ((-1 != item.taskId)
					&& !attachmentTaskMng.cancelUpload(item.taskId)
					&& !TextUtils.isEmpty(item.fileId)) {
				fileIdList.add(item.fileId);
			}
		}
		deleteCloudFiles(fileIdList);
	}

	/**
	 * 文件上传状态的回调
	 */
	@Override
	public void onResult(int taskId, UploadParams paramStruct, UploadContext uploadContext) {
		// Callbacks for tasks no longer in the adapter are ignored.
		int fileIndex = attachmentAdapter.indexOfTask(taskId);
		if (-1 != fileIndex) {
			// 列表中找到对应的实体
			Item item = (Item) attachmentAdapter.getItem(fileIndex);

			// State 4 is handled as the end of a transfer. retryCount is treated as the result
			// code, where 0 is success, and the file id and digests are copied from the context.
			if (4 == uploadContext.state) {
				DingdongHelper.doNothing("附件[" + item.name + "]上传完成，错误码["
						+ uploadContext.retryCount + "].", 1);
				item.isTransferring = false;
				if (0 == uploadContext.retryCount) {
					item.fileId = uploadContext.sourcePath;
					item.sha = uploadContext.md5Bytes;
					item.md5 = uploadContext.thumbData;
					// Marks the item fully transferred, so dispatchProgress counts its whole size.
					item.transferredSize = item.size;

					ApprovalUtil.reportClick("0X80062D5");
				} else {
					// 非静默上传或正在提交时显示失败信息
					if (!item.isSilentTransfer || submitting) {
						item.errCode = uploadContext.retryCount;
						item.errMsg = activity.getString(2131559183);
						attachmentAdapter.notifyDataSetChanged();
					}
				}
				// During submission, each finished transfer pushes progress and checks whether the
				// whole batch is done.
				if (submitting) {
					dispatchProgress();
					notifyUploadResult();
				}
			} else {
				// Any other state marks the item as transferring, which onProgress requires before
				// it records sizes.
				if (!item.isTransferring) {
					item.isTransferring = true;
				}
			}
		}
	}

	/**
	 * Does nothing while any item is still transferring. Otherwise it ends the submission and
	 * reports success when no item lacks a file id, passing the first error text if one does.
	 */
	private void notifyUploadResult() {
		if (allTransfersDone()) {
			submitting = false;
			String err = findFirstError();
			if (null == err) {
				allUploaded = true;
			}
			if (null != uploadListener) {
				uploadListener.onUploadFinished(customId, (null == err), err);
			}
		}
	}

	/**
	 * True before any submission, and after a submission in which every item ended with a file id.
	 */
	public boolean isUploadComplete() {
		return allUploaded;
	}

	/**
	 * 上传进度回调
	 */
	@Override
	public void onProgress(int taskId, DingdongAttachment.UploadParams paramStruct,
			long curSize, long totalSize) {
		// Progress for items not yet marked transferring is dropped.
		int fileIndex = attachmentAdapter.indexOfTask(taskId);
		if (-1 != fileIndex) {
			Item item = (Item) attachmentAdapter.getItem(fileIndex);
			if (item.isTransferring) {
				item.transferredSize = curSize;
				if (submitting) {
					dispatchProgress();
				}
			}
		}
	}

	/**
	 * 删除上传文件的回调
	 */
	@Override
	public void onDelFile(int returnCode, int result, String errMsg) {
		// The delete result is only handed to DingdongHelper.doNothing; no item state changes.
		DingdongHelper.doNothing("删除云端文件结果returunCode["
				+ returnCode + "]result[" + result + "],errMsg[" + errMsg + "]",
				0);
	}

	private boolean allTransfersDone() {
		// An empty list counts as done.
		boolean allDone = true;
		int count = attachmentAdapter.getCount();
		for (int i = 0; i < count; ++i) {
			Item item = (Item) attachmentAdapter.getItem(i);
			if (item.isTransferring) {
				allDone = false;
				break;
			}
		}
		return allDone;
	}

	private String findFirstError() {
		// The first item without a file id decides the text: error code 136 picks one string and
		// every other code picks another. With items [uploaded, failed 136, failed 5], the result
		// is the 136 text, and null when all items have ids.
		String errText = null;
		int count = attachmentAdapter.getCount();
		for (int i = 0; i < count; ++i) {
			Item item = (Item) attachmentAdapter.getItem(i);
			if (!TextUtils.isEmpty(item.fileId)) {
				continue;
			}

			switch (item.errCode) {
			case 136:
				errText = activity.getString(2131559153);
				break;
			default:
				errText = activity.getString(2131559182);
				break;
			}

			break;
		}
		return errText;
	}

	private void dispatchProgress() {
		long current = System.currentTimeMillis();
		// Reports at most once per 500 ms; a call exactly 500 ms after the last one passes, and a
		// skipped call sends nothing later.
		if ((0 != lastProgressTime) && ((lastProgressTime + 500) > current)) {
			return;
		}

		long totalSize = 0;
		long curSize = 0;
		int count = attachmentAdapter.getCount();
		for (int i = 0; i < count; ++i) {
			Item item = (Item) attachmentAdapter.getItem(i);
			totalSize = totalSize + item.size;
			curSize = curSize + item.transferredSize;
		}
		// Example: sizes 4000 and 6000 with 4000 and 1500 bytes sent give 5500*100/10000 = 55;
		// with zero total size it reports 99.
		int percent = (totalSize > 0) ? (int) ((curSize * 100) / totalSize) : 99;
		lastProgressTime = current;
		if (null != uploadListener) {
			uploadListener.onUploadProgress(customId, percent);
		}
	}

	@Override
	public void detachActivity() {
		// After this, upload callbacks still update items but no longer reach a listener.
		if (null != attachmentAdapter) {
			attachmentAdapter.release();
		}
		uploadListener = null;
		super.detachActivity();
	}

	public void submitAttachments() {
		// With no transfers running and every item holding a file id, success is reported at once;
		// an empty list also succeeds at once. Otherwise idle items are started, and
		// notifyUploadResult gives the outcome later.
		submitting = true;
		allUploaded = false;
		dispatchProgress();
		if (allTransfersDone()) {
			String err = findFirstError();
			if (null == err) {
				allUploaded = true;
			}
			if (allUploaded) {
				submitting = false;
				if (null != uploadListener) {
					uploadListener.onUploadFinished(customId, true, null);
				}
			} else {
				startPendingUploads();
			}
		} else {
			startPendingUploads();
		}
	}

	private boolean startPendingUploads() {
		// Returns true if any item was already transferring or was started.
		boolean started = false;
		int count = attachmentAdapter.getCount();
		for (int i = 0; i < count; ++i) {
			Item item = (Item) attachmentAdapter.getItem(i);
			if (item.isTransferring) {
				started = true;
				continue;
			}
			boolean ok = startUploadIfIdle(item);
			started = started || ok;
		}
		return started;
	}

	private boolean startUploadIfIdle(Item item) {
		// Skips null items, items already transferring and items already holding a file id, the
		// last of which have finished uploading.
		if ((null == item) || item.isTransferring || !TextUtils.isEmpty(item.fileId)) {
			return false;
		}

		DingdongAttachmentTaskManager attachmentTaskMng = (DingdongAttachmentTaskManager) activity
				.getAppInterface().getManager(8);
		boolean started = false;
		int oldTaskId = item.taskId;
		// An existing task is resumed if the task manager accepts it; otherwise a new task
		// replaces the old taskId.
		if ((-1 != oldTaskId)
				&& attachmentTaskMng.resumeUpload(oldTaskId)) {
			started = true;
		} else {
			UploadParams params = new UploadParams();
			params.fileName = item.localPath;
			params.type = 4;

			item.taskId = attachmentTaskMng.enqueueUpload(params, this);

			started = true;
		}

		// Every path past the guard sets started, so the item becomes a visible, non-silent
		// transfer with its earlier error cleared.
		if (started) {
			item.isTransferring = true;
			item.isSilentTransfer = false;
			item.errCode = 0;
			item.errMsg = null;
		}
		return started;
	}

	public List<UploadedAttachmentInfo> getUploadedAttachments() {
		// One entry is created per listed item, including items whose file id is still empty.
		List<UploadedAttachmentInfo> uploadedList = new ArrayList<UploadedAttachmentInfo>();
		List<Item> itemList = attachmentAdapter.getItemList();
		UploadedAttachmentInfo uploadedAttachment;
		for (Item item : itemList) {
			uploadedAttachment = new UploadedAttachmentInfo();
			uploadedAttachment.fileId = item.fileId;
			uploadedAttachment.localPath = item.localPath;
			uploadedAttachment.md5 = item.md5;
			uploadedAttachment.name = item.name;
			uploadedAttachment.sha = item.sha;
			uploadedAttachment.size = item.size;
			uploadedList.add(uploadedAttachment);
		}
		return uploadedList;
	}

	public interface UploadAttachmentListener {
		/**
		 * percent comes from dispatchProgress; error is null when success is true.
		 */
		public void onUploadProgress(int customId, long percent);

		public void onUploadFinished(int customId, boolean success, String error);

		public void onAttachmentsCleared();
	}

	public static class UploadedAttachmentInfo {
		public String fileId;
		public String name;
		public long size;
		public byte[] sha;
		public byte[] md5;
		public String localPath;
	}
}
