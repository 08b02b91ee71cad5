package com.sydatra.attachment;

import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongHttpClient;
import com.sydatra.base.DingdongNetwork;

import java.io.File;

public class DingdongFileAttachmentHttpDownloader extends DingdongHttpClient {

	private static final String TAG = "DingdongFileAttachmentHttpDownloader";
	protected volatile boolean downloading;
	public String targetPath;

	public DingdongFileAttachmentHttpDownloader(int peer) {
		super(1, peer);
		this.requestMode = 0;
		this.headers.put("Accept-Encoding", "identity");
		this.headers.put("User-Agent", "DingdongAndroid1.0.0");
		this.headers.put("charset", "UTF-8");
		this.headers.put("cache-control", "no-cache");
		this.headers.put("Connection", "Keep-Alive");
		this.headers.put("Content-type", "text/octet");
		this.headers.put("Net-type", DingdongNetwork.isWifiConnected() ? "wifi" : "gprs");
	}

	/**
	 * Returns 1 if a request is already running. Returns 0 without a request when localPath already
	 * holds totalSize bytes. Otherwise it returns -1 for no response, the error code for
	 * transport errors, the status for anything but 200 or 206, and 0 on success. A totalSize
	 * of 0 disables the local check.
	 */
	public int ensureDownloaded() {

		if (this.downloading) {
			return 1;
		}

		// 已存在的文件符合下载标准，不需要下载
		if ((0L != this.totalSize) && (null != this.localPath)) {
			File localFile = new File(this.localPath);
			if ((localFile.exists()) && (this.totalSize == localFile.length())) {

				if (!this.targetPath.equals(this.localPath)){
					//将这个文件移动到设定的 targetPath 中.
					DingdongFile.moveFileTo(localFile,this.targetPath,true);
				}
				return 0;
			}
		}

		// The flag spans the blocking sendRequest, so stopDownload knows there is a request to
		// cancel.
		this.downloading = true;

		this.startRequest();

		this.downloading = false;

		if (this.response == null)
			return -1;
		else if (this.response.errorType != 0)
			return this.response.errorCode;
		else if ((200 != this.response.statusCode) && (206 != this.response.statusCode))
			return this.response.statusCode;
		else{
			return 0;
		}
	}

	public void stopDownload(boolean isManual) {
		if (this.downloading) {
			cancelRequest();

			this.downloading = false;
		}
	}

	@Override
	protected void onProgress(long current, long total) {
		if (this.progressCallback != null)
			this.progressCallback.onProgress(current, total);
	}
}
