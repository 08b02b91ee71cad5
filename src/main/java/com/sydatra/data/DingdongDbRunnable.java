/*
 * Runs one database job at a time on the feed, concern-uin and attachment tables, each packaged as
 * a Runnable built from a handler, an EntityManager and a request code. Every job extends
 * DBBaseRunnable, and its run() does the same steps in order. It gets a transaction from the
 * shared EntityManager, begins it, does its reads or writes, commits and then sets RESULT_OK. It
 * ends the transaction in finally whenever one was obtained. Whether the work succeeded or threw,
 * each job then builds a Message with its MSG_ constant in what, the request code in arg1, the
 * result code in arg2 and any data in obj, and sends it only if the weakly held handler is still
 * reachable.
 */
package com.sydatra.data;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import mqq.util.WeakReference;

/**
 * @ClassName DingdongDbRunnable
 * @Description 维护一份post信息到数据库
 */
public class DingdongDbRunnable {
    /**
     * Log tag used by every QLog call in this file.
     */
    public static final String TAG = "DingdongDbRunnable";
    /**
     * These names are Intent extra keys for the reply of QuerySingleFeedAttachLocalPathRunnable,
     * which echoes the four lookup keys and the found path under them in msg.obj.
     */
    public static final String SOURCE_ID_KEY = "sourceId";
    public static final String SOURCE_TYPE_KEY = "sourceType";
    public static final String FEED_ID_KEY = "feedId";
    public static final String FILE_ID_KEY = "fileId";
    public static final String LOCAL_PATH_KEY = "localPath";
    //对应QuerySelfFeedsByTimeEndRunnable
    public static final int MSG_QUERY_SELF_FEEDS = 2;
    //对应QuerySingleFeedRunnable
    public static final int MSG_QUERY_SINGLE_FEED = 1;
    //对应InsertOrReplaceFeedsRunnable
    public static final int MSG_INSERT_OR_REPLACE_FEEDS = 3;
    //对应UpdateSingleFeedAttachLocalPathRunnable
    public static final int MSG_UPDATE_ATTACH_LOCAL_PATH = 4;
    //对应 UpdateSingleFeedConcernInfoRunnable
    public static final int MSG_UPDATE_CONCERN_INFO = 5;
    //对应 DelFeedsRunnable
    public static final int MSG_DEL_FEEDS = 6;
    //对应 SetFeedsReadRunnable
    public static final int MSG_SET_FEEDS_READ = 7;
    //对应 QuerySingleFeedAttachLocalPathRunnable
    public static final int MSG_QUERY_ATTACH_LOCAL_PATH = 8;
    //对应 SetFeedsIgnorStateRunnable
    public static final int MSG_SET_FEEDS_IGNORE_STATE = 9;

    /**
     * Reported in Message.arg2: RESULT_OK only once commit has returned, RESULT_FAILED when
     * anything inside the try threw; a reply is sent in both cases.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;
    /**
     * These equal the literal filter values 1 and 2 that QuerySelfFeedsByTimeEndRunnable compares
     * its state filter with.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_EXTRA = 2;

    /**
     * Base of every job here: it holds what each run() needs to reach the database and to send its
     * reply, and leaves the database work and the Message building to the subclasses.
     */
    public abstract static class DBBaseRunnable implements Runnable {
        /**
         * The handler is held weakly so that a job still waiting to run does not keep the handler,
         * or what it references, alive; if it has been collected, the reply is dropped.
         */
        public final WeakReference<Handler> handlerRef;
        /**
         * Each job takes its transaction from this manager and runs all of its queries and writes
         * through it, so they all fall between that transaction's begin and commit.
         */
        public final EntityManager entityManager;
        /**
         * Not read by the jobs; it is copied into arg1 of the reply so the caller can match the
         * reply to its request.
         */
        protected final int requestCode;
        public DBBaseRunnable(Handler handler, EntityManager entityManager,int _requestCode) {
            handlerRef = new WeakReference<Handler>(handler);
            this.entityManager = entityManager;
            requestCode = _requestCode;
        }
    }

    /**
     * Loads one feed by its sourceId, sourceType and feedId, together with its concern-uin and
     * attachment rows, into a single DingdongFeedsData.
     */
    public static class QuerySingleFeedRunnable extends DBBaseRunnable {
        private final String sourceId;
        private final int sourceType;
        private final String feedId;
        public QuerySingleFeedRunnable(Handler handler, EntityManager entityManager, String sourceId
                , int sourceType, String feedId,int _requestCode) {
            super(handler, entityManager,_requestCode);
            this.sourceId = sourceId;
            this.sourceType = sourceType;
            this.feedId = feedId;
        }

        @Override
        public void run() {
            // Adding "" turns the int into a string bind argument, e.g. sourceType 4 becomes "4";
            // the same three-value array serves all three queries because each table is filtered
            // on the same three columns.
            String[] args = {sourceId, "" + sourceType, feedId};
            // Created before the try and sent even when no row matches or a query throws, so the
            // receiver gets an object with default fields rather than null and must check arg2 and
            // the key fields.
            DingdongFeedsData temp = new DingdongFeedsData();
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                ArrayList<DingdongFeedEntity> feeds = (ArrayList<DingdongFeedEntity>) entityManager.query(DingdongFeedEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? ",
                        args, null, null, null, null);
                ArrayList<DingdongConcernUinEntity> concernUins = (ArrayList<DingdongConcernUinEntity>) entityManager.query(DingdongConcernUinEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? ",
                        args, null, null, null, null);
                ArrayList<DingdongAttachmentEntity> attachs = (ArrayList<DingdongAttachmentEntity>) entityManager.query(DingdongAttachmentEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? ",
                        args, null, null, null, null);
                // Only the first matching feed row is used, and child lists are attached only when
                // a feed row exists, so concern or attachment rows without a feed are not
                // returned.
                if (feeds.size() > 0) {
                    if (QLog.isColorLevel()) {
                        QLog.i(TAG, 2, "读取单个feed时，获得的size为：" + feeds.size());
                    }
                    DingdongFeedEntity temp_entity = feeds.get(0);
                    temp.sourceId = temp_entity.sourceId;
                    temp.sourceType = temp_entity.sourceType;
                    temp.feedId = temp_entity.feedId;
                    temp.fromUin = temp_entity.fromUin;
                    temp.feedsflag = temp_entity.feedsflag;
                    temp.createTime = temp_entity.createTime;
                    temp.modifyTime = temp_entity.modifyTime;
                    temp.commentNum = temp_entity.commentNum;
                    temp.stateIgnoreFlag = temp_entity.stateIgnoreFlag;
                    temp.stateReadFlag = temp_entity.stateReadFlag;
                    temp.stateConcernFlag = temp_entity.stateConcernFlag;
                    temp.feedsText = temp_entity.feedsText;
                    temp.bMySelfConcern = temp_entity.bMySelfConcern;
                    if (attachs != null) {
                        // clone gives the data object its own list instance, a shallow copy, so
                        // the entities inside are the same objects the query returned.
                        temp.listAttachmentInfo = (ArrayList<DingdongAttachmentEntity>) attachs.clone();
                    }
                    if (concernUins != null) {
                        temp.listConcernUin = (ArrayList<DingdongConcernUinEntity>) concernUins.clone();
                    }
                }
                // RESULT_OK is set after commit so that an exception thrown by commit itself is
                // still reported as failure.
                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.e(TAG, 2, "QuerySingleFeedRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_QUERY_SINGLE_FEED;
            msg.obj = temp;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            // If the weak reference no longer yields a handler, the result is dropped and nothing
            // retries.
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * Returns up to ten feeds with bMySelfConcern 1 and createTime at or before timeEnd, newest
     * first, each with its concern and attachment rows copied into a DingdongFeedsData.
     */
    public static class QuerySelfFeedsByTimeEndRunnable extends DBBaseRunnable {

        /**
         * Inclusive upper bound, compared with <= against createTime.
         */
        private final long timeEnd;


        /**
         * A value of 1 keeps only feeds whose stateIgnoreFlag is 0, 2 keeps only feeds with any
         * other value, and every other value adds no ignore condition.
         */
        private final int stateFilter;

        public QuerySelfFeedsByTimeEndRunnable(Handler handler, EntityManager entityManager
                , long timeEnd,int flag,int _requestCode) {
            super(handler, entityManager,_requestCode);
            this.timeEnd = timeEnd;
            this.stateFilter = flag;

        }

        @Override
        public void run() {
            String clause = null;
            String[] args = null;
            // Trace: timeEnd 1500 with flag 2 binds {"1500","1","0"} to the != clause; flag 0
            // drops the third condition and its argument, and each args array must have one entry
            // per ? in its clause.
            if(stateFilter == 1){
                clause = "createTime <=? and bMySelfConcern =? and stateIgnoreFlag = ? ";
                args = new String[]{"" + timeEnd, "1", "0"};
            }else if(stateFilter == 2){
                clause = "createTime <=? and bMySelfConcern =? and stateIgnoreFlag !=?";
                args = new String[]{"" + timeEnd, "1", "0"};
            }else{
                clause = "createTime <=? and bMySelfConcern =?";
                args = new String[]{"" + timeEnd, "1"};
            }

            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            ArrayList<DingdongFeedsData> temp = new ArrayList<DingdongFeedsData>();
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                // Sorting by createTime DESC with limit "10" keeps the newest ten; because the
                // bound is inclusive, passing the last returned createTime as the next timeEnd
                // returns that feed again.
                ArrayList<DingdongFeedEntity> feeds = (ArrayList<DingdongFeedEntity>) entityManager.query(DingdongFeedEntity.class, true, clause, args, null, null, "createTime DESC", "10");
                if (feeds != null) {
                    //遍历全部feed，查询相关数据
                    for (DingdongFeedEntity entityFeed : feeds) {
                        // Child rows are fetched per feed, so ten feeds cost twenty-one queries,
                        // all inside the one transaction.
                        String[] inArgs = new String[]{entityFeed.sourceId, "" + entityFeed.sourceType, entityFeed.feedId};
                        ArrayList<DingdongConcernUinEntity> concernUins = (ArrayList<DingdongConcernUinEntity>) entityManager.query(DingdongConcernUinEntity.class, true, "sourceId=? and sourceType=? and feedId=? ",
                                inArgs, null, null, null, null);
                        ArrayList<DingdongAttachmentEntity> attachs = (ArrayList<DingdongAttachmentEntity>) entityManager.query(DingdongAttachmentEntity.class, true, "sourceId=? and sourceType=? and feedId=? ",
                                inArgs, null, null, null, null);
                        DingdongFeedsData temp_res = new DingdongFeedsData();
                        temp_res.sourceId = entityFeed.sourceId;
                        temp_res.sourceType = entityFeed.sourceType;
                        temp_res.feedId = entityFeed.feedId;
                        temp_res.fromUin = entityFeed.fromUin;
                        temp_res.feedsflag = entityFeed.feedsflag;
                        temp_res.createTime = entityFeed.createTime;
                        temp_res.modifyTime = entityFeed.modifyTime;
                        temp_res.commentNum = entityFeed.commentNum;
                        temp_res.stateIgnoreFlag = entityFeed.stateIgnoreFlag;
                        temp_res.stateReadFlag = entityFeed.stateReadFlag;
                        temp_res.stateConcernFlag = entityFeed.stateConcernFlag;
                        temp_res.feedsText = entityFeed.feedsText;
                        temp_res.bMySelfConcern = entityFeed.bMySelfConcern;
                        if (attachs != null) {
                            temp_res.listAttachmentInfo = (ArrayList<DingdongAttachmentEntity>) attachs.clone();
                        }
                        if (concernUins != null) {
                            temp_res.listConcernUin = (ArrayList<DingdongConcernUinEntity>) concernUins.clone();
                        }
                        // Entries are added in the order of the feed query, so the list stays
                        // newest first.
                        temp.add(temp_res);
                    }
                }

                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.e(TAG, 2, "QueryFeedsByTimeEndRunnable " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            // On failure obj still carries every feed added before the throw, so the receiver has
            // to check arg2 before trusting the list.
            Message msg = Message.obtain();
            msg.what = MSG_QUERY_SELF_FEEDS;
            msg.obj = temp;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Writes a batch of feeds with their concern-uin and attachment rows in one transaction,
     * keeping any localPath already stored for an attachment.
     */
    public static class InsertOrReplaceFeedsRunnable extends DBBaseRunnable {

        /**
         * Holds a shallow copy made at construction: later adds or removes on the caller's list do
         * not reach it, but the feed and entity objects are still the caller's.
         */
        private ArrayList<DingdongFeedsData> listFeed;

        public InsertOrReplaceFeedsRunnable(Handler handler, EntityManager entityManager,
                                            ArrayList<DingdongFeedsData> listFeedsData, int requestCode) {
            super(handler, entityManager,requestCode);
            // A null list becomes an empty one, so run() then commits an empty transaction and
            // reports RESULT_OK.
            listFeed = (listFeedsData != null) ? (ArrayList<DingdongFeedsData>) listFeedsData.clone() : new ArrayList<DingdongFeedsData>();
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                if (listFeed != null) {
                    for (DingdongFeedsData temp : listFeed) {
                        // Every column of the new row comes from the incoming data, so flags such
                        // as stateReadFlag and stateIgnoreFlag are written with whatever values
                        // the caller passes.
                        DingdongFeedEntity entity = new DingdongFeedEntity();
                        entity.sourceId = temp.sourceId;
                        entity.sourceType = temp.sourceType;
                        entity.feedId = temp.feedId;
                        entity.fromUin = temp.fromUin;
                        entity.stateIgnoreFlag = temp.stateIgnoreFlag;
                        entity.stateReadFlag = temp.stateReadFlag;
                        entity.stateConcernFlag = temp.stateConcernFlag;
                        entity.createTime = temp.createTime;
                        entity.modifyTime = temp.modifyTime;
                        entity.commentNum = temp.commentNum;
                        entity.feedsflag = temp.feedsflag;
                        entity.feedsText = temp.feedsText;
                        entity.bMySelfConcern = temp.bMySelfConcern;
                        entityManager.insertOrReplace(entity);
                        //此处更新，单独更新concernUin
                        if (temp.listConcernUin != null) {
                            // Concern entities are written as given; rows already stored for this
                            // feed but absent from the list are not removed.
                            for (DingdongConcernUinEntity concernUinTemp : temp.listConcernUin) {
                                entityManager.insertOrReplace(concernUinTemp);
                            }
                        }
                        //此处更新，单独更新attachmentInfo，保留已有的localPath
                        if (temp.listAttachmentInfo != null) {
                            for (DingdongAttachmentEntity attachTemp : temp.listAttachmentInfo) {
                                // Four columns pick out one attachment, e.g. the same sourceId,
                                // sourceType and feedId with a different fileId is a different
                                // attachment.
                                String on_arg[] = new String[]{attachTemp.sourceId, attachTemp.sourceType + "",
                                        attachTemp.feedId, attachTemp.fileId};
                                ArrayList<DingdongAttachmentEntity> queryRes = (ArrayList<DingdongAttachmentEntity>) entityManager.query(DingdongAttachmentEntity.class, true, "sourceId=? and sourceType=? and feedId=? and fileId=?",
                                        on_arg, null, null, null, null);
                                if (queryRes != null && queryRes.size() > 0) {
                                    DingdongAttachmentEntity old = queryRes.get(0);
                                    // This sets localPath on the caller's own attachment object,
                                    // since the list holds the caller's entities; an attachment
                                    // with no stored row keeps the localPath it arrived with.
                                    attachTemp.localPath = old.localPath;
                                }
                                entityManager.insertOrReplace(attachTemp);
                            }
                        }
                    }
                }
                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.e(TAG, 2, "InsertOrReplaceFeedsRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }
            // No obj is set, so the receiver learns only success or failure, through arg2.
            Message msg = Message.obtain();
            msg.what = MSG_INSERT_OR_REPLACE_FEEDS;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Reads the stored localPath of one attachment picked out by four keys and returns it with
     * those keys in an Intent.
     */
    public static class QuerySingleFeedAttachLocalPathRunnable extends DBBaseRunnable {

        private final String sourceId;
        private final int sourceType;
        private final String feedId;
        private final String fileId;
        public QuerySingleFeedAttachLocalPathRunnable(Handler handler, EntityManager entityManager
                , String sourceId
                , int sourceType
                , String feedId
                , String fileId
                ,int requestCode) {
            super(handler, entityManager,requestCode);
            this.sourceId = sourceId;
            this.sourceType = sourceType;
            this.feedId = feedId;
            this.fileId = fileId;
        }

        @Override
        public void run() {
            // Starts empty, so a missing row or a failed query yields an empty path rather than
            // null; a row whose stored localPath is null still passes null through.
            String res_localPath = "";
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                //查询出原来已有的
                String on_arg[] = new String[]{sourceId, sourceType + "", feedId, fileId};
                ArrayList<DingdongAttachmentEntity> queryRes = (ArrayList<DingdongAttachmentEntity>) entityManager.query(DingdongAttachmentEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? and fileId=?",
                        on_arg, null, null, null, null);
                if (queryRes != null && queryRes.size() > 0) {
                    res_localPath = queryRes.get(0).localPath;
                }
                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.w(TAG, 2, "QuerySingleFeedAttachLocalPathRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_QUERY_ATTACH_LOCAL_PATH;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            // The Intent serves only as a container of extras; echoing all four keys lets a
            // handler match replies from concurrent lookups, and sourceType is stored as an int,
            // so it must be read back as an int.
            Intent data = new Intent();
            data.putExtra(SOURCE_ID_KEY,sourceId);
            data.putExtra(SOURCE_TYPE_KEY,sourceType);
            data.putExtra(FEED_ID_KEY,feedId);
            data.putExtra(FILE_ID_KEY,fileId);
            data.putExtra(LOCAL_PATH_KEY,res_localPath);
            msg.obj = data;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Sets the localPath of one attachment by rewriting its whole row, keeping the other stored
     * columns.
     */
    public static class UpdateSingleFeedAttachLocalPathRunnable extends DBBaseRunnable {

        private final String sourceId;
        private final int sourceType;
        private final String feedId;
        private final String fileId;
        private final String localPath;

        public UpdateSingleFeedAttachLocalPathRunnable(Handler handler, EntityManager entityManager
                , String sourceId
                , int sourceType
                , String feedId
                , String fileId
                , String localPath
                ,int requestCode) {
            super(handler, entityManager,requestCode);
            this.sourceId = sourceId;
            this.sourceType = sourceType;
            this.feedId = feedId;
            this.fileId = fileId;
            this.localPath = localPath;
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                //查询出原来已有的
                String on_arg[] = new String[]{sourceId, sourceType + "", feedId, fileId};
                // The row is rebuilt from a fresh entity, so name, size and the hashes must be
                // copied from the stored row first or they would be written with defaults.
                DingdongAttachmentEntity dst = new DingdongAttachmentEntity();
                dst.sourceId = (sourceId);
                dst.sourceType = (sourceType);
                dst.feedId = (feedId);
                dst.fileId = (fileId);
                dst.localPath = (localPath);
                ArrayList<DingdongAttachmentEntity> queryRes = (ArrayList<DingdongAttachmentEntity>) entityManager.query(DingdongAttachmentEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? and fileId=?",
                        on_arg, null, null, null, null);
                // When no row exists yet, a new row is written holding only the four keys and
                // localPath, with name, size and hashes left at their defaults.
                if (queryRes != null && queryRes.size() > 0) {
                    DingdongAttachmentEntity old = queryRes.get(0);
                    dst.name = (old.name);
                    dst.size = (old.size);
                    dst.md5 = (old.md5);
                    dst.sha = (old.sha);
                    dst.tripleSha = (old.tripleSha);
                }
                entityManager.insertOrReplace(dst);

                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.w(TAG, 2, "UpdateSingleFeedAttachRunable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_ATTACH_LOCAL_PATH;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Removes the given concern-uin entity, but only when a feed row with the same sourceId,
     * sourceType and feedId exists.
     */
    public static class UpdateSingleFeedConcernInfoRunnable extends DBBaseRunnable {

        private DingdongConcernUinEntity concernUin;

        public UpdateSingleFeedConcernInfoRunnable(Handler handler, EntityManager entityManager
                , DingdongConcernUinEntity concernUinEntity,int requestCode) {
            super(handler, entityManager,requestCode);
            concernUin = concernUinEntity;
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                String on_arg[] = new String[]{concernUin.sourceId, concernUin.sourceType + "",
                        concernUin.feedId};
                // The feed query only checks that the feed exists; its rows are not used beyond
                // their count.
                List<?> queryRes = entityManager.query(DingdongFeedEntity.class, true,
                        "sourceId=? and sourceType=? and feedId=? ",
                        on_arg, null, null, null, null);
                // If the feed row is absent nothing is written, and the job still commits and
                // reports RESULT_OK.
                if (queryRes != null && queryRes.size() > 0) {
                    entityManager.remove(concernUin);
                }
                trans.commit();
                resultCode = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                QLog.w(TAG, 2, "UpdateSingleFeedConcernInfoRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_CONCERN_INFO;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Deletes each listed feed's row together with all of its concern-uin and attachment rows in
     * one transaction.
     */
    public static class DelFeedsRunnable extends DBBaseRunnable {
        private ArrayList<DingdongFeedsData> feeds;
        public DelFeedsRunnable(Handler handler, EntityManager entityManager
                , ArrayList<DingdongFeedsData> _feeds,int requestCode) {
            super(handler, entityManager,requestCode);
            feeds = (_feeds != null) ? (ArrayList<DingdongFeedsData>)_feeds.clone():new ArrayList<DingdongFeedsData>();
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                for(DingdongFeedsData del_feed: feeds){
                    // Only the three key fields of each DingdongFeedsData are read, so callers
                    // need fill in nothing else.
                    String[] args = new String[]{del_feed.sourceId,""+del_feed.sourceType,del_feed.feedId};
                    ArrayList<DingdongFeedEntity> del_feed_arr = (ArrayList<DingdongFeedEntity>)entityManager
                            .query(DingdongFeedEntity.class,true,"sourceId=? and sourceType=? and feedId=? ",args,null,null,null,null);
                    ArrayList<DingdongConcernUinEntity> del_concernuin_arr = (ArrayList<DingdongConcernUinEntity>)entityManager
                            .query(DingdongConcernUinEntity.class,true,"sourceId=? and sourceType=? and feedId=? ",args,null,null,null,null);
                    ArrayList<DingdongAttachmentEntity> del_att_arr = (ArrayList<DingdongAttachmentEntity>)entityManager
                            .query(DingdongAttachmentEntity.class,true,"sourceId=? and sourceType=? and feedId=? ",args,null,null,null,null);
                    // Only the first feed row found is removed, while every child row found is
                    // removed; a feed with no stored row still has its child rows deleted.
                    if(del_feed_arr != null && del_feed_arr.size()>0)
                        entityManager.remove(del_feed_arr.get(0));
                    if(del_concernuin_arr != null && del_concernuin_arr.size()>0)
                        for(DingdongConcernUinEntity del_concernuin : del_concernuin_arr)
                            entityManager.remove(del_concernuin);
                    if(del_att_arr != null && del_att_arr.size() > 0)
                        for(DingdongAttachmentEntity del_att : del_att_arr)
                            entityManager.remove(del_att);
                }
                // A throw at any feed skips this commit for the whole batch, and the reply reports
                // RESULT_FAILED.
                trans.commit();
                resultCode = RESULT_OK;

            } catch (Exception e) {
                e.printStackTrace();
                QLog.w(TAG,2,"DelFeedsRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_DEL_FEEDS;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Marks each listed feed as read by setting its stateReadFlag column to 1.
     */
    public static class SetFeedsReadRunnable extends DBBaseRunnable {
        private ArrayList<DingdongFeedsData> feeds;
        public SetFeedsReadRunnable(Handler handler, EntityManager entityManager
                , ArrayList<DingdongFeedsData> _feeds,int requestCode) {
            super(handler, entityManager,requestCode);
            feeds = (_feeds != null) ? (ArrayList<DingdongFeedsData>)_feeds.clone():new ArrayList<DingdongFeedsData>();
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                if(feeds != null){
                    for(DingdongFeedsData feed_set : feeds){
                        String []args = new String[]{
                                feed_set.sourceId,""+feed_set.sourceType,feed_set.feedId
                        };
                        // Only the one column in values is written, so the other columns of the
                        // feed row stay as stored.
                        ContentValues values = new ContentValues();
                        values.put("stateReadFlag",1);
                        // The table name is the entity class's simple name; keys that match no row
                        // change nothing and the job still reports success.
                        entityManager.update(DingdongFeedEntity.class.getSimpleName(), values, " sourceId =? and  sourceType =?  and  feedId=? ", args);
                    }
                }
                trans.commit();
                resultCode = RESULT_OK;


            } catch (Exception e) {
                e.printStackTrace();
                QLog.e(TAG,2,"SetFeedsReadRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }
            Message msg = Message.obtain();
            msg.what = MSG_SET_FEEDS_READ;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


    //将列表中各feed在数据库中的忽略状态设为指定值
    public static class SetFeedsIgnorStateRunnable extends DBBaseRunnable {
        /**
         * Written as given into stateIgnoreFlag; QuerySelfFeedsByTimeEndRunnable's filters 1 and 2
         * split feeds on whether this value is 0.
         */
        private int ignoreFlag;
        private ArrayList<DingdongFeedsData> feeds;
        public SetFeedsIgnorStateRunnable(Handler handler, EntityManager entityManager
                , ArrayList<DingdongFeedsData> _feeds,int _ignoreFlag,int _requestCode) {
            super(handler, entityManager,_requestCode);
            feeds = (_feeds != null) ? (ArrayList<DingdongFeedsData>)_feeds.clone():new ArrayList<DingdongFeedsData>();
            ignoreFlag = _ignoreFlag;
        }

        @Override
        public void run() {
            EntityTransaction trans = null;
            int resultCode = RESULT_FAILED;
            try {
                trans = entityManager.getTransaction();
                trans.begin();
                if(feeds != null){
                    for(DingdongFeedsData feed_set : feeds){
                        String []args = new String[]{
                         feed_set.sourceId,""+feed_set.sourceType,feed_set.feedId
                        };
                        ContentValues values = new ContentValues();
                        values.put("stateIgnoreFlag",ignoreFlag);
                        // One update per listed feed, each writing the same ignoreFlag; unmatched
                        // keys are skipped without error.
                        entityManager.update(DingdongFeedEntity.class.getSimpleName(), values, " sourceId =? and  sourceType =?  and  feedId=? ", args);
                    }
                }
                trans.commit();
                resultCode = RESULT_OK;


            } catch (Exception e) {
                e.printStackTrace();
                QLog.e(TAG,2,"SetFeedsIgnorStateRunnable: " + e.getMessage());
            } finally {
                if (trans != null) {
                    trans.end();
                }
            }
            // The reply has no obj, so the caller has to keep its own list to know which feeds
            // were changed.
            Message msg = Message.obtain();
            msg.what = MSG_SET_FEEDS_IGNORE_STATE;
            msg.arg1 = requestCode;
            msg.arg2 = resultCode;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


}
