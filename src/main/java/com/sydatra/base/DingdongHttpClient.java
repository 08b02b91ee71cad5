/*
 * Base for a client that runs one HTTP transfer at a time through DingdongNetEngine. A subclass
 * fills the public request fields and calls startRequest. buildRequest copies those fields into an
 * HttpNetReq that names this object as both callback and break-down fixer. The engine reports
 * progress to onUpdateProgress and completion to onResp, which stores the response and calls
 * onRequestDone. The isSending flag blocks overlapping requests. A sync client waits on syncLock
 * for up to ten seconds, until onResp or cancelRequest clears the flag and notifies.
 */
package com.sydatra.base;

import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.List;

public abstract class DingdongHttpClient
        implements
            INetEngine.IBreakDownFix,
            INetEngine.INetEngineListener
{
    
    private static final String TAG = "DingdongHttpClient";
    
    public static final int CLIENT_TYPE_ASYNC = 0;
    public static final int CLIENT_TYPE_SYNC = 1;
    
    /**
     * Decides whether startRequest returns at once (CLIENT_TYPE_ASYNC) or blocks until the
     * response comes (CLIENT_TYPE_SYNC).
     */
    protected final int clientType;
    
    /**
     * Sent as the request tag and shown in log lines.
     */
    protected final int clientId;
    
    /**
     * An empty array used only as the monitor for the sync wait and notify.
     */
    protected final byte[] syncLock = new byte[0];
    
    /**
     * Kept so cancelRequest can name the running request to the engine; release sets it to null.
     */
    protected HttpNetReq currentReq;
    
    public DingdongHttpClient(int clientType, int clientId)
    {
        this.clientType = clientType;
        this.clientId = clientId;
        QLog.i(TAG, 1, "Create new Http Client:mClientId[" + this.clientId + "].");
    }
    
    /**
     * 需要派生类提供以下参数，用于创建请求
     */
    public String url;
    public List backupUrls;
    public HashMap headers = new HashMap();
    /**
     * Mode 0 makes buildRequest add a Range header taken from localPath's current length.
     */
    public int requestMode = 0;
    public String localPath;
    public byte[] requestBody;
    public String fileKey;
    /**
     * If positive, updateRangeHeader resets the request offset once startOffset goes past it.
     */
    public long totalSize;
    
    /**
     * Volatile, because engine callback threads write it while the caller's thread reads it.
     */
    protected volatile boolean isSending;
    
    private HttpNetReq buildRequest()
    {
        // Mode 0 writes the Range into the shared headers map, so it stays there for later
        // requests built by this client. It starts after what localPath already holds, so a
        // paused download resumes where it stopped ("bytes=0-" for a new one).
        long startOffset = 0L;
        if (requestMode == 0)
        {
            startOffset = localPath != null ? new java.io.File(localPath).length() : 0L;
            headers.put("Range", "bytes=" + startOffset + "-");
        }
        
        HttpNetReq req = new HttpNetReq();
        req.startOffset = startOffset;
        req.requestBody = requestBody;
        // The request gets its own copy of the headers, so updateRangeHeader later edits the
        // request's map, not this client's.
        req.headers.putAll(headers);
        req.requestMode = requestMode;
        req.url = url;
        req.requestTag = String.valueOf(clientId);
        req.backupUrls = backupUrls;
        req.localPath = localPath;
        req.fileKey = fileKey;
        req.callback = this;
        req.breakDownFix = this;
        return req;
    }
    
    public void startRequest()
    {        
        // A second call while a request is running only logs, and the running request is kept.
        if (!isSending)
        {
            isSending = true;
            currentReq = buildRequest();
            DingdongNetEngine.getEngine().sendRequest(currentReq);
            
            if (CLIENT_TYPE_SYNC == clientType)
            {
                synchronized (syncLock)
                {
                    try
                    {
                        // The loop re-checks isSending, so a response that came before the lock
                        // was taken skips the wait. A spurious wakeup waits again for the time
                        // left: woken after 3000 ms, it waits about 7000 ms more. After the
                        // deadline it returns with the request possibly still running.
                        long deadline = System.currentTimeMillis() + 10 * 1000;
                        long remaining = 10 * 1000;
                        while (isSending && remaining > 0)
                        {
                            syncLock.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    }
                    catch (InterruptedException e)
                    {
                        QLog.e(TAG,
                                1,
                                "mClientId[" + clientId + "]:synchronized[mSendSyncLock]error -> "
                                        + e.getMessage());
                        // Restores the interrupt flag so the caller can still see it.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        else
        {
            QLog.e(TAG, 1, "send error -> is already in sending state.");
        }
    }
    
    public void cancelRequest()
    {
        if (isSending)
        {
            // isSending is cleared first, so a late onResp is only logged and onRequestDone is not
            // called.
            isSending = false;
            DingdongNetEngine.getEngine().cancelRequest(currentReq);
            
            if (CLIENT_TYPE_SYNC == clientType)
            {
                synchronized (syncLock)
                {
                    syncLock.notify();
                }
            }
        }
    }
    
    public void release()
    {
        cancelRequest();
        currentReq = null;
    }
    
    // Impl of IBreakDownFix and INetEngineListener
    @Override
    public void fixBreakDown(NetReq req, NetResp resp)
    {
        updateRangeHeader(req, resp);
    }
    
    @Override
    public void onResp(NetResp resp)
    {
        // Only the first response of a running request is handled; one that comes after
        // cancelRequest is logged and dropped.
        if (isSending)
        {
            // response is set before isSending is cleared, onRequestDone and the notify, so both
            // the subclass and a waiting sync caller can read it.
            response = resp;
            isSending = false;
            onRequestDone();
            
            if (CLIENT_TYPE_SYNC == clientType)
            {
                synchronized (syncLock)
                {
                    syncLock.notify();
                }
            }
        }
        else
        {
            QLog.e(TAG, 1, "mClientId[" + clientId + "]:onResp error -> not in sending state.");
        }
    }
    
    @Override
    public void onUpdateProgress(NetReq req, long transferedSize, long totalSize)
    {
        // The subclass hook runs first, then the optional external callback.
        onProgress(transferedSize, totalSize);
        
        if (progressCallback != null)
        {
            progressCallback.onProgress(transferedSize, totalSize);
        }
    }
    
    //常用Impl of IBreakDownFix
    protected void updateRangeHeader(NetReq req, NetResp resp)
    {
        HttpNetReq httpNetReq = (HttpNetReq) req;
        httpNetReq.startOffset += resp.receivedSize;
        resp.receivedSize = 0L;
        
        if (totalSize > 0 && totalSize < httpNetReq.startOffset)
        {
            req.offset = 0;
        }
        String rangeValue = "bytes=" + httpNetReq.startOffset + "-";
        httpNetReq.headers.put("Range", rangeValue);
        
        String url = httpNetReq.url;
        // Everything after the last "range=" in the URL is replaced by the new offset, so
        // "...&range=1000" becomes "...&range=1500".
        if (url.contains("range="))
        {
            String head = url.substring(0, url.lastIndexOf("range="));
            url = head + "range=" + httpNetReq.startOffset;
            httpNetReq.url = url;
        }
    }
    
    //派生类提供Impl
    protected void onRequestDone()
    {}
    
    protected void onProgress(long progress, long max)
    {}
    
    // 请求结果
    public NetResp response;
    
    // 进度回调
    public DingdongHttpClient.ProgressCallback progressCallback;
    
    public interface ProgressCallback
    {
        public void onProgress(long progress, long max);
    }
}
