/*
 * Holds a download request's source url, cookie, referer, headers, cache flag and target path.
 */
package com.sydatra.attachment;

import java.util.HashMap;

public class DingdongAttachment$DownloadParams {
	public String md5;
	public long fileSize;
	public String sourceUrl;
	public String cookie;
	public String referer;
	public HashMap headers;
	public String fileName;
	public boolean useCache;
	public String savePath;
	public byte[] data;
	public int type;

	public DingdongAttachment$DownloadParams() {
		// The referer and headers start non-null, so callers can read them or add entries without
		// null checks.
		referer = "";
		headers = new HashMap();
	}
}
