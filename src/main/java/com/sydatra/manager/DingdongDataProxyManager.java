/*
 * Runs feed database work on the database thread and routes each result back to its caller. Every
 * request method takes the next sequence number from nextSeq, posts a DingdongDbRunnable carrying
 * callbackHandler, entityManager and that number, then stores a weak reference to the caller's
 * callback in callbacks under the same number. The map is reachable from outside the class through
 * getCallbacks.
 */
package com.sydatra.manager;

import android.os.Bundle;
import android.os.Handler;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.data.DingdongDbRunnable;
import com.sydatra.data.DingdongFeedsData;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Hashtable;

import mqq.util.WeakReference;

import unnamed.DataProxyCallbackHandler;

public class DingdongDataProxyManager extends DingdongBaseManager {

  public final String TAG = "DingdongDataProxyManager";
  private EntityManager entityManager;
  /**
   * Maps an Integer sequence number to a WeakReference of the callback waiting for that request;
   * Hashtable synchronizes each access, and the map is also reached from outside through
   * getCallbacks.
   */
  private Hashtable callbacks = new Hashtable();
  private int seq = 0;
  /**
   * Given to every runnable so results come back through this handler, which is built with a
   * reference to this manager.
   */
  public Handler callbackHandler = new DataProxyCallbackHandler(this);

  public static final String QUERY_SINGLE_FEED = "QuerySingleFeed";
  public static final String QUERY_FEED_BY_TIME_END = "QueryFeedByTimeEnd";
  public static final String INSERT_FEEDS = "InsertFeeds";
  public static final String UPDATE_SINGLE_FEED_ATTACH = "UpdateSingleFeedAttach";
  public static final String UPDATE_SINGLE_FEED_CONCERN_UIN = "UpdateSingleFeedConcernUin";

  public static final String CALLBACK_SEQ = "CallBackSeq";

  // 供unnamed包中的辅助类访问内部成员
  public static Hashtable getCallbacks(DingdongDataProxyManager manager) {
    return manager.callbacks;
  }

  public DingdongDataProxyManager(DingdongAppInterface paramAppInterface){
    super(paramAppInterface);
  }

  public void querySingleFeed(String type, int busiType, String feedKey, GetDBSingleFeedCallback callback) {
    // One number both tags the runnable and keys the callback, which is how a result is matched to
    // its caller.
    int i = nextSeq();
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.QuerySingleFeedRunnable(
      this.callbackHandler, this.entityManager, type, busiType, feedKey, i
    ));

    Integer localInteger = new Integer(i);
    // The weak reference does not keep the callback alive, so a caller that holds no other
    // reference to it may never be called back.
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  public void queryFeedsByTimeEnd(long timeEnd, int limit, GetDBFeedsListCallback callback){
    int i = nextSeq();
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.QuerySelfFeedsByTimeEndRunnable(
      this.callbackHandler, this.entityManager, timeEnd, limit, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  /**
   * Same pattern as querySingleFeed, with the list handed to the runnable as given.
   */
  public void setFeedsRead(ArrayList paramArrayList, UpdateFeedInDBCallBack callback) {
    int i = nextSeq();
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.SetFeedsReadRunnable(
            this.callbackHandler, this.entityManager, paramArrayList, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  public void insertOrReplaceFeeds(ArrayList paramArrayList,
                                   UpdateFeedInDBCallBack callback) {
    int i = nextSeq();
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.InsertOrReplaceFeedsRunnable(
      callbackHandler, entityManager, paramArrayList, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  public void updateSingleFeedAttachPath(String type, int busiType, String key, String fileId, String fileName, UpdateFeedInDBCallBack callback) {
    int i = nextSeq();
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.UpdateSingleFeedAttachLocalPathRunnable(
      this.callbackHandler, this.entityManager, type, busiType, key, fileId, fileName, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  public void querySingleFeedAttachPath(String type, int busiType, String feedId, String fileId, QueryFeedAttachPathInDBCallBack callback) {
    int i = nextSeq();
    // The result reaches the caller through QueryFeedAttachPathInDBCallBack.
    DingdongThreadService.postToDbThread(new DingdongDbRunnable.QuerySingleFeedAttachLocalPathRunnable(this.callbackHandler, this.entityManager, type, busiType, feedId, fileId, i));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  public void deleteFeeds(ArrayList paramArrayList, UpdateFeedInDBCallBack callback){
    int i = nextSeq();
    DingdongThreadService.postToDbThread( new DingdongDbRunnable.DelFeedsRunnable(
      this.callbackHandler, this.entityManager, paramArrayList, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  /**
   * paramInt is passed to SetFeedsIgnorStateRunnable next to the list.
   */
  public void setFeedsIgnored(ArrayList paramArrayList, int paramInt, UpdateFeedInDBCallBack callback){
    int i = nextSeq();

    DingdongThreadService.postToDbThread( new DingdongDbRunnable.SetFeedsIgnorStateRunnable(
      this.callbackHandler, this.entityManager, paramArrayList, paramInt, i
    ));

    Integer localInteger = new Integer(i);
    this.callbacks.put(localInteger, new WeakReference(callback));
  }

  @Override
  public void onEnable(Bundle paramBundle) {
    // Bound to the uin current at init. Requests made before onEnable() pass a null entityManager to
    // the runnables.
    this.entityManager = this.appInterface.getEntityManagerFactory(this.appInterface.getCurrentAccount()).createEntityManager();
  }

  /**
   * Nothing is released here; entityManager and any pending callbacks stay in place.
   */
  @Override
  public void onDisable() {
  }

  // 生成回调序号，到达上限后从1重新开始
  private int nextSeq() {
    // Counts 1, 2, and so on up to Integer.MAX_VALUE, then restarts at 1, so seq never overflows
    // to a negative value and 0 is never handed out. After a restart, a number still pending in
    // callbacks would have its callback replaced by put.
    if (seq < Integer.MAX_VALUE) {
      seq++;
    } else {
      seq = 1;
    }
    return seq;
  }

  /**
   * Result type for queryFeedsByTimeEnd.
   */
  public interface GetDBFeedsListCallback {
    void onGetDBFeedsList(int retCode, ArrayList<DingdongFeedsData> feeds);
  }

  /**
   * Result type for querySingleFeed.
   */
  public interface GetDBSingleFeedCallback {
    void onGetDBSingleFeed(int retCode, DingdongFeedsData feed);
  }

  /**
   * localPath is "" when the database holds no row for the attachment.
   */
  public interface QueryFeedAttachPathInDBCallBack {
    void onQueryFeedAttachPath(int retCode, String localPath, String sourceId, int sourceType, String feedId, String fileId);
  }

  /**
   * Shared by every write request: setFeedsRead, insertOrReplaceFeeds, updateSingleFeedAttachPath,
   * deleteFeeds and setFeedsIgnored.
   */
  public interface UpdateFeedInDBCallBack {
    void onUpdateFeedInDB(int retCode);
  }
}
