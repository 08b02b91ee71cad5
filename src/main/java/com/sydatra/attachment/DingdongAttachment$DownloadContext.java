/*
 * Holds one download's mutable status; only state is volatile, so its writes are seen across
 * threads.
 */
package com.sydatra.attachment;

public class DingdongAttachment$DownloadContext {
	public int errorCode;
	public volatile int state;
	public String url;
	public String filePath;
	public long totalSize;
	public String fileName;

	public DingdongAttachment$DownloadContext() {
	}
}
