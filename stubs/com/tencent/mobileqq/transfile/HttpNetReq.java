// Plain stand-in for the host messenger's class of this name: an HTTP request. It is a POST of
// requestBody when there is one, else a GET. With localPath set, the reply body is written to
// that file (appended from startOffset when the server answers 206), else kept in NetResp.body.
package com.tencent.mobileqq.transfile;

import java.util.HashMap;
import java.util.List;

public class HttpNetReq extends NetReq {
    public String url;
    /** Tried in order when url cannot be reached. */
    public List<String> backupUrls;
    public HashMap<String, String> headers = new HashMap<String, String>();
    public int requestMode;
    public byte[] requestBody;
    public String localPath;
    public String fileKey;
    /** Bytes of the file already fetched by earlier attempts. */
    public long startOffset;
}
