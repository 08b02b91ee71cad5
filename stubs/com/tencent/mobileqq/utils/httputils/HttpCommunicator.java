// Plain stand-in for the host messenger's class of this name: runs HTTP requests with the JDK's
// HttpURLConnection on a pool of background threads. A transfer that breaks after some bytes is
// handed to the request's IBreakDownFix and tried again (at most MAX_BREAKS times); an address
// that cannot be reached is replaced by the next backup URL.
package com.tencent.mobileqq.utils.httputils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpCommunicator {
    private static final int MAX_BREAKS = 3;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final IHttpCommunicatorFlowCount flowCount;
    private final int maxThreads;
    private ExecutorService pool;
    private final Set<HttpNetReq> cancelled = Collections.newSetFromMap(new WeakHashMap<HttpNetReq, Boolean>());

    public HttpCommunicator(IHttpCommunicatorFlowCount flowCount, int maxThreads) {
        this.flowCount = flowCount;
        this.maxThreads = maxThreads;
    }

    public synchronized void start() {
        if (pool == null) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
            pool = executor;
        }
    }

    public void execute(HttpNetReq req) {
        synchronized (cancelled) {
            cancelled.remove(req);
        }
        start();
        pool.execute(new Job(req));
    }

    public void cancel(HttpNetReq req) {
        synchronized (cancelled) {
            cancelled.add(req);
        }
    }

    boolean isCancelled(HttpNetReq req) {
        synchronized (cancelled) {
            return cancelled.contains(req);
        }
    }

    final class Job implements Runnable {
        private final HttpNetReq req;

        Job(HttpNetReq req) {
            this.req = req;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            NetResp resp = new NetResp();
            List<String> urls = new ArrayList<String>();
            urls.add(req.url);
            if (req.backupUrls != null) {
                urls.addAll(req.backupUrls);
            }
            int breaks = 0;
            int urlIndex = 0;
            long sent = 0;
            while (true) {
                if (isCancelled(req)) {
                    return;
                }
                resp.receivedSize = 0L;
                try {
                    sent += transfer(urlIndex == 0 ? req.url : urls.get(urlIndex), resp);
                    resp.errorType = NetResp.ERR_TYPE_NONE;
                    break;
                } catch (FileWriteException e) {
                    fail(resp, NetResp.ERR_TYPE_FILE, NetResp.ERR_FILE, e);
                    break;
                } catch (IOException e) {
                    if (resp.receivedSize > 0 && breaks < MAX_BREAKS && req.breakDownFix != null) {
                        breaks++;
                        req.breakDownFix.fixBreakDown(req, resp);
                        continue;
                    }
                    if (resp.receivedSize == 0 && urlIndex + 1 < urls.size()) {
                        urlIndex++;
                        continue;
                    }
                    fail(resp, NetResp.ERR_TYPE_NETWORK, NetResp.ERR_NETWORK, e);
                    break;
                }
            }
            if (isCancelled(req)) {
                return;
            }
            if (flowCount != null) {
                boolean wifi = BaseApplicationImpl.getApplication() != null
                        && NetworkUtil.isWifiConnected(BaseApplicationImpl.getApplication());
                flowCount.countFlow(wifi, (int) sent, (int) resp.totalSize, (int) (System.currentTimeMillis() - start),
                        System.currentTimeMillis());
            }
            if (req.callback != null) {
                req.callback.onResp(resp);
            }
        }

        private void fail(NetResp resp, int type, int code, Exception e) {
            resp.errorType = type;
            resp.errorCode = code;
            resp.errorDesc = e.toString();
        }

        /** One attempt; returns the bytes sent. */
        private long transfer(String address, NetResp resp) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            try {
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                for (Map.Entry<String, String> header : req.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                long sent = 0;
                if (req.requestBody != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setFixedLengthStreamingMode(req.requestBody.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(req.requestBody);
                    out.close();
                    sent = req.requestBody.length;
                }
                resp.statusCode = conn.getResponseCode();
                InputStream in = resp.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
                long length = conn.getContentLengthLong();
                boolean resumed = resp.statusCode == 206 && req.startOffset > 0;
                resp.totalSize = length < 0 ? -1 : (resumed ? req.startOffset : 0) + length;
                OutputStream sink;
                ByteArrayOutputStream memory = null;
                if (req.localPath != null && resp.statusCode < 400) {
                    try {
                        File file = new File(req.localPath);
                        File dir = file.getParentFile();
                        if (dir != null) {
                            dir.mkdirs();
                        }
                        sink = new FileOutputStream(file, resumed);
                    } catch (IOException e) {
                        throw new FileWriteException(e);
                    }
                } else {
                    memory = new ByteArrayOutputStream();
                    sink = memory;
                }
                try {
                    if (in != null) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (isCancelled(req)) {
                                return sent;
                            }
                            try {
                                sink.write(buf, 0, n);
                            } catch (IOException e) {
                                throw new FileWriteException(e);
                            }
                            resp.receivedSize += n;
                            // Progress is told of what a GET fetches; an upload tells its own.
                            if (req.callback != null && req.requestBody == null) {
                                req.callback.onUpdateProgress(req, (resumed ? req.startOffset : 0) + resp.receivedSize,
                                        resp.totalSize);
                            }
                        }
                        in.close();
                    }
                } finally {
                    sink.close();
                }
                if (memory != null) {
                    resp.body = memory.toByteArray();
                }
                return sent;
            } finally {
                conn.disconnect();
            }
        }
    }

    static final class FileWriteException extends IOException {
        FileWriteException(IOException cause) {
            super(cause);
        }
    }
}
