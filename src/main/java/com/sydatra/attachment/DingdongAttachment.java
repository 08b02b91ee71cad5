/*
 * Shared types for attachment upload and download tasks: parameter and context holders that
 * UploadCallback and DownloadCallback receive, state, source and server code constants, a BaseTask
 * base that numbers each instance from one shared counter, and a Handler that moves progress and
 * completion notices onto the main thread. CallbackNotifierHandler either calls its
 * CallbackNotifier at once or wraps the notice in a NotifyMessage tagged with messageWhat and
 * posts it. handleMessage then routes that message back into the same dispatch methods.
 * cancelPending drops notices that are posted but not yet handled.
 */
package com.sydatra.attachment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.transfile.ServerAddr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.util.WeakReference;

public final class DingdongAttachment
{
	public static final int TASK_STATE_NONE = 0;
	public static final int TASK_STATE_FAILED = -1;
	public static final int TASK_STATE_WAITING = 1;
	public static final int TASK_STATE_RUNNING = 2;
	public static final int TASK_STATE_PAUSED = 3;
	public static final int TASK_STATE_DONE = 4;
	public static final int TASK_STATE_CANCELLED = 5;
	public static final int TASK_STATE_RETRY = 6;
	public static final int TASK_STATE_TIMEOUT = 7;
	public static final int TASK_STATE_SKIPPED = 8;
	public static final int TASK_STATE_QUEUED = 9;
	public static final int TASK_STATE_PREPARING = 10;
	public static final int TASK_STATE_FINISHING = 11;
	public static final int SOURCE_LOCAL = 0;
	public static final int SOURCE_CACHE = 1;
	public static final int SOURCE_NETWORK = 2;
	public static final int SOURCE_PROXY = 3;
	public static final int SOURCE_RELAY = 4;
	public static final int SERVER_PRIMARY = 0;
	public static final int SERVER_BACKUP = 1;
	public static final int SERVER_MIRROR = 2;
	public static final int SERVER_EDGE = 3;

	/**
	 * 下载进度与结果回调
	 */
	public interface DownloadCallback {
		void onProgress(int state,DownloadParams params,long done,long total);

		void onResult(int retCode,DownloadParams params,DownloadContext context);
	}

	/**
	 * 上传进度与结果回调
	 */
	public interface UploadCallback {
		void onProgress(int state,UploadParams params,long done,long total);

		void onResult(int retCode,UploadParams params,UploadContext context);
	}

	/**
	 * 附件条目上下文
	 */
	public static class UploadContext {
		/**
		 * Volatile, so a state written on one thread is seen by readers on other threads; it
		 * starts at TASK_STATE_NONE.
		 */
		public volatile int state = DingdongAttachment.TASK_STATE_NONE;

		public String sourcePath;
		public String serverPath;
		public List<ServerAddr> serverAddrs = new ArrayList();
		public String sessionId;
		public String uploadKey;
		public byte[] md5Bytes;
		public byte[] digest;
		public boolean compressed;
		public byte[] thumbData;
		public int retryCount;
		public long totalSize;
		public long bytesDone;
		public long timestamp;
		}

	/**
	 * 附件条目上下文
	 */
	public static class DownloadContext {
		public int errorCode;
		public String fileKey;
		public String savePath;
		public long bytesDone;
		public String errorMsg;
		/**
		 * Volatile for the same reason as UploadContext.state, and it also starts at
		 * TASK_STATE_NONE.
		 */
		public volatile int state = DingdongAttachment.TASK_STATE_NONE;
		}

	/**
	 * 上传参数
	 */
	public static class UploadParams {
		public int type;
		/**
		 * Created with the object, so callers can put entries without checking for null first.
		 */
		public HashMap<String,Object> extras = new HashMap();
		public String filePath;
		public long fileSize;
		public String fileName;
		}

	/**
	 * 下载参数
	 */
	public static class DownloadParams {
		public int type;
		public boolean resume;
		public String fileUrl;
		public byte[] thumbnail;
		public HashMap<String,Object> extras = new HashMap();
		public String filePath;
		public String peerUin;
		public long fileSize;
		public String fileId;
		public String remark = "";
		public String fileSha;
		}

	/**
	 * 带自增编号的异步任务基类
	 */
	public static abstract class BaseTask implements Runnable {

		/**
		 * Largest id ever issued; once the counter passes it, numbering restarts at 1, so ids stay
		 * in 1..0x7FFFFFFE and 0 is never issued.
		 */
		private static final int MAX_TASK_ID = 2147483646; // 0x7FFFFFFE

		/**
		 * Static, so one sequence is shared by every BaseTask subclass.
		 */
		private static int sTaskCounter = 0;

		private final int taskId;

		/**
		 * The counter is advanced before it is stored. Example: with the counter at 2147483646,
		 * the next task raises it to 2147483647, which exceeds MAX_TASK_ID, so that task gets id
		 * 1.
		 */
		public BaseTask() {
			sTaskCounter++;
			if(sTaskCounter > MAX_TASK_ID) {
				sTaskCounter = 1;
			}
			taskId = sTaskCounter;
		}

		public int getTaskId() {
			return taskId;
		}

		/**
		 * BaseTask declares Runnable but does not define run(), so a concrete subclass must supply
		 * run() along with these two hooks.
		 */
		public abstract void execute();

		public abstract void onCancel();
	}

	public interface CallbackNotifier
	{
		void onProgress(long done, long total);

		void onComplete();
	}

	/**
	 * 回调通知器：支持在任意线程调用，通知会被转发到主线程执行。
	 */
	public static class CallbackNotifierHandler extends Handler {

		/**
		 * Tags every message this handler posts; cancelPending and handleMessage act only on
		 * messages carrying this value.
		 */
		protected final int messageWhat;
		// 为 true 时即使已在主线程也通过消息投递
		protected final boolean postAlways;
		/**
		 * The notifier is held weakly; once get() returns null, dispatch skips the call but still
		 * reports the message as handled.
		 */
		protected final WeakReference<CallbackNotifier> notifierRef;

		public CallbackNotifierHandler(int messageWhat, CallbackNotifier notifier,
				boolean postAlways) {
			// Bound to the main looper, so handleMessage runs on the main thread whatever thread
			// builds or calls the handler.
			super(Looper.getMainLooper());
			this.messageWhat = messageWhat;
			this.postAlways = postAlways;
			this.notifierRef = new WeakReference<CallbackNotifier>(notifier);
		}

		/**
		 * Only messages still queued are removed; notices already delivered, or dispatched
		 * directly on the main thread, are unaffected.
		 */
		public void cancelPending() {
			removeMessages(messageWhat);
		}

		public void notifyComplete() {
			// The direct call happens only on the main thread with postAlways false; every other
			// call is posted, so onComplete always runs on the main thread.
			if(postAlways || Looper.myLooper() != Looper.getMainLooper()) {
				Message msg = obtainMessage(messageWhat);
				NotifyMessage nfyMsg = new CompleteMessage();
				msg.obj = nfyMsg;
				sendMessage(msg);
			} else {
				dispatchComplete();
			}
		}

		public void notifyProgress(long done, long total) {
			// The ProgressMessage is built before the branch, so the posted path and the direct
			// path give the notifier the same done and total pair.
			ProgressMessage progMsg = new ProgressMessage(done, total);
			if(postAlways || Looper.myLooper() != Looper.getMainLooper()) {
				Message msg = obtainMessage(messageWhat);
				msg.obj = progMsg;
				sendMessage(msg);
			} else {
				dispatchProgress(progMsg);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages with another what value, or ones that dispatch does not recognise, fall
			// through to the base Handler.
			if(msg.what != messageWhat || !dispatch((NotifyMessage)msg.obj)) {
				super.handleMessage(msg);
			}
		}

		/**
		 * Returns false for a null payload or an unknown type, and true otherwise, even when the
		 * notifier is gone.
		 */
		private boolean dispatch(NotifyMessage nfyMsg) {
			if(nfyMsg != null) {
				switch(nfyMsg.type) {
				case NotifyMessage.TYPE_COMPLETE:
					return dispatchComplete();
				case NotifyMessage.TYPE_PROGRESS:
					return dispatchProgress((ProgressMessage)nfyMsg);
				}
			}
			return false;
		}

		private boolean dispatchComplete() {
			CallbackNotifier notifier = notifierRef.get();
			if(notifier != null) {
				notifier.onComplete();
			}
			return true;
		}

		private boolean dispatchProgress(ProgressMessage progMsg) {
			CallbackNotifier notifier = notifierRef.get();
			if(notifier != null) {
				notifier.onProgress(progMsg.done, progMsg.total);
			}
			return true;
		}

		/**
		 * Payload carried in Message.obj; dispatch picks its branch by type and casts
		 * TYPE_PROGRESS to ProgressMessage, so that type must always come with that subclass.
		 */
		class NotifyMessage {

			public static final int TYPE_COMPLETE = 1;
			public static final int TYPE_PROGRESS = 2;

			public final int type;

			public NotifyMessage(int type) {
				this.type = type;
			}
		}

		class CompleteMessage extends NotifyMessage {

			public CompleteMessage() {
				super(NotifyMessage.TYPE_COMPLETE);
			}
		}

		class ProgressMessage extends NotifyMessage {

			public final long done;
			public final long total;

			public ProgressMessage(long done, long total) {
				super(NotifyMessage.TYPE_PROGRESS);
				this.done = done;
				this.total = total;
			}
		}
	}

}
