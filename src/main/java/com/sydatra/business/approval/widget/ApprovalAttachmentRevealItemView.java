/*
 * Shows an approval's attachments read-only and downloads them on demand. setActivity builds the
 * adapter and hides the view. addDownloads turns each DownloadAttachmentInfo into a DownloadItem
 * and shows the view. It also queries a saved local path for files missing on disk. A click on an
 * item reaches startDownloadItem, which starts a download through ApprovalEngine or resumes one.
 * The download callbacks then update the item, save the local path on success and show a toast on
 * failure. setCreatorUin and setServerFeedId must be called before addDownloads and downloads,
 * because their values are read at that time.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.adapter.DingdongAttachmentViewAdapter.Item;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.attachment.DingdongAttachment.DownloadCallback;
import com.sydatra.attachment.DingdongAttachment.DownloadContext;
import com.sydatra.attachment.DingdongAttachment.DownloadParams;
import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongMessageDigest;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalDownloadParams;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.List;

import unnamed.AttachmentRevealItemClickListener;
import unnamed.AttachmentRevealPathQueryCallback;

public class ApprovalAttachmentRevealItemView extends ApprovalBaseItemView implements
		DownloadCallback {
	static final String TAG = "ApprovalAttachmentRevealItemView";

	/**
	 * 附件下载条目，保存了附件详情
	 */
	public static class DownloadItem extends DingdongAttachmentViewAdapter.Item {
		/**
		 * Passed as the accessory in the download parameters.
		 */
		public IAccessoryDetail detail;

		DownloadItem() {
		}
	}

	/**
	 * 准备下载的附件信息，提供给下载附件调用
	 */
	public static class DownloadAttachmentInfo extends DingdongAttachmentEntity {
		public IAccessoryDetail mDetail;
	}

	public DingdongAttachmentViewAdapter attachmentAdapter;
	protected ApprovalListView attachmentListView;

	/**
	 * Both listeners are built at construction and call back into this view.
	 */
	private DingdongAttachmentViewAdapter.OnAttachmentItemClickListener itemClickListener = new AttachmentRevealItemClickListener(
			this);
	private DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack queryCallback = new AttachmentRevealPathQueryCallback(
			this);

	/**
	 * Formatted with the item name for the failure toast.
	 */
	private String failureFormat;
	private String errorMessage;
	/**
	 * Shared by all tasks; 0 means no progress has been shown yet.
	 */
	private long lastProgressTime;

	private String serverFeedId;

	private String creatorUin;

	private IApproval<?> approval;

	/**
	 * 设置服务器端的feedId，下载附件时使用
	 */
	public void setServerFeedId(String feedId) {
		serverFeedId = feedId;
	}

	/**
	 * 设置审批单创建者的uin，下载附件时使用
	 */
	public void setCreatorUin(String uin) {
		creatorUin = uin;
	}

	/**
	 * 设置审批单信息，作为下载参数传递
	 */
	public void setApproval(IApproval<?> mApproval) {
		this.approval = mApproval;
	}

	/**
	 * This constructor does not inflate the layout, so attachmentListView stays null.
	 */
	public ApprovalAttachmentRevealItemView(Context context) {
		super(context);
	}

	public ApprovalAttachmentRevealItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 初始化界面
		initViews(context);
	}

	public ApprovalAttachmentRevealItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.approval_attachment_reveal_item, this, true);
		attachmentListView = (ApprovalListView) findViewById(R.id.attachmentrevealview);
	}

	@Override
	public void setActivity(ApprovalBaseActivity activity) {
		super.setActivity(activity);

		attachmentAdapter = new DingdongAttachmentViewAdapter(this.activity,
				1, itemClickListener);
		attachmentListView.setAdapter(attachmentAdapter);

		// The strings are loaded here because they need the activity.
		errorMessage = this.activity.getString(2131559184);
		failureFormat = this.activity.getString(2131559178);

		// 预先隐藏自己，添加附件后再显示
		setVisibility(View.GONE);
	}

	private DownloadItem toDownloadItem(DownloadAttachmentInfo downloadInfo) {
		DownloadItem item = new DownloadItem();
		String tmp;

		// -1 marks an item with no download task yet; startDownloadItem starts a new download for
		// it instead of resuming one.
		item.taskId = -1;
		item.fileId = downloadInfo.fileId;
		item.feedId = downloadInfo.feedId;
		item.name = downloadInfo.name;
		item.localPath = downloadInfo.localPath;
		item.size = downloadInfo.size;
		item.sha = downloadInfo.sha;
		item.md5 = downloadInfo.md5;
		item.sourceType = downloadInfo.sourceType;
		item.sourceId = downloadInfo.sourceId;

		item.resourceId = DingdongFile.getFileIconRes(item.name);

		item.sizeText = DingdongFile.formatFileSize(item.size);

		item.isImageFile = 0 == DingdongFile.getFileType(item.name);
		item.thumbFormat = "";
		// Only image files already on disk use their own file as the thumbnail.
		if (item.isImageFile && DingdongFile.fileExists(item.localPath)) {
			item.thumbPath = item.localPath;
		}
		// thumbId is the hex form of md5, or null when there is no md5.
		tmp = (null != item.md5) ?
				DingdongMessageDigest.toHexString(item.md5) : null;
		item.thumbId = tmp;
		item.detail = downloadInfo.mDetail;
		return item;
	}

	/**
	 * 添加要显示的附件，本地文件不存在的附件会查询保存的路径
	 * 
	 * @param downloadList
	 *            需要下载的列表，可以一次传入多个
	 */
	public void addDownloads(List<DownloadAttachmentInfo> downloadList) {
		// A null or empty list returns without making the view visible.
		if ((null == downloadList) || (downloadList.size() <= 0)) {
			return;
		}

		if (View.VISIBLE != getVisibility()) {
			setVisibility(View.VISIBLE);
		}

		DingdongDataProxyManager proxy = (DingdongDataProxyManager) activity
				.getAppInterface().getManager(10);
		DownloadItem item;
		for (DownloadAttachmentInfo info : downloadList) {
			// 首先添加，默认显示未下载下来
			item = toDownloadItem(info);
			// Items are added without refresh, and the adapter is notified once after the loop.
			attachmentAdapter.addItem(item, false);

			// 本地文件不存在时查询保存的路径
			if (!DingdongFile.fileExists(info.localPath)) {
				proxy.querySingleFeedAttachPath(creatorUin, 4,serverFeedId,info.fileId,queryCallback);
			}
		}
		attachmentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(int taskId, DownloadParams paramStruct, DownloadContext downloadContext) {
		// Callbacks for tasks not in the adapter are ignored.
		int fileIndex = attachmentAdapter.indexOfTask(taskId);
		if (-1 == fileIndex) {
			return;
		}

		Item item = (Item) attachmentAdapter.getItem(fileIndex);
		// State 3 ends a download, and errorCode 0 means success. The path is saved so that a
		// later addDownloads can find the file locally. When the activity is already detached, the
		// application runtime supplies the managers.
		if (3 == downloadContext.state) {
			if (0 == downloadContext.errorCode) {
				item.localPath = downloadContext.savePath;
				// The downloaded file becomes the thumbnail only when the current thumbnail path
				// does not exist.
				if (!DingdongFile.fileExists(item.thumbPath)) {
					item.thumbPath = item.localPath;
				}
				// 网络附件缓存起来
				DingdongAppInterface app = null;
				if (null != activity) {
					app = activity.getAppInterface();
				} else {
					app = (DingdongAppInterface) BaseApplicationImpl.getApplication().getRuntime();
				}
				if (null != app) {
					DingdongDataProxyManager proxyMng = (DingdongDataProxyManager) app
							.getManager(10);
					proxyMng.updateSingleFeedAttachPath(creatorUin, 4, serverFeedId, item.fileId,item.localPath, null);
				}
			} else {
				// The item keeps its taskId, so the next click resumes this task rather than
				// starting a new one.
				DingdongHelper.showToastText(String.format(failureFormat, item.name),
						Toast.LENGTH_LONG);
				item.errMsg = errorMessage;
			}
			item.isTransferring = false;
			attachmentAdapter.notifyDataSetChanged();
		} else if (!item.isTransferring) {
			item.isTransferring = true;
			attachmentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onProgress(int taskId, DownloadParams paramStruct, long curSize, long totalSize) {
		long current = System.currentTimeMillis();
		// Throttled across all tasks with an inclusive bound. After an accepted call at t=1000,
		// calls at 1400 and 1500 are dropped and one at 1501 is shown, even when it comes from
		// another file.
		if ((0 != lastProgressTime) && ((lastProgressTime + 500) >= current)) {
			return;
		}

		int fileIndex = attachmentAdapter.indexOfTask(taskId);
		if (-1 != fileIndex) {
			Item item = (Item) attachmentAdapter.getItem(fileIndex);
			if (item.isTransferring) {
				item.transferredSize = curSize;
				attachmentAdapter.notifyDataSetChanged();
			}
		}
		// Updated even when the task is not in the adapter.
		lastProgressTime = System.currentTimeMillis();
	}

	// 供条目点击监听器调用
	public static void startDownload(ApprovalAttachmentRevealItemView view, DownloadItem item) {
		view.startDownloadItem(item);
	}

	private void startDownloadItem(DownloadItem item) {
		DingdongAttachmentTaskManager attachmentTaskMng = (DingdongAttachmentTaskManager) activity
				.getAppInterface().getManager(8);
		// The first click starts a download through ApprovalEngine and stores its task id; later
		// clicks resume that task through the task manager.
		if (-1 == item.taskId) {
			ApprovalDownloadParams params = new ApprovalDownloadParams();
			params.type = 4;
			params.filePath = creatorUin;
			params.fileUrl = item.fileId;
			params.fileSize = item.size;
			params.peerUin = DingdongFile.getTempFilePath(item.fileId);
			params.fileSha = DingdongFile.getSaveFilePath(item.name);
			params.thumbnail = item.feedId.getBytes();

			params.accessory = item.detail;
			params.approval = approval;
			item.taskId = ApprovalEngine.getInstance(activity.getAppInterface())
					.startDownload(params, this);

		} else {
			attachmentTaskMng.resumeDownload(item.taskId);
		}
		// Both paths clear the old error and show the item as transferring at once.
		item.errMsg = null;// 先置空
		item.isTransferring = true;
		attachmentAdapter.notifyDataSetChanged();
	}

	@Override
	public void detachActivity() {
		if (null != attachmentAdapter) {
			attachmentAdapter.release();
		}
		super.detachActivity();
	}

}
