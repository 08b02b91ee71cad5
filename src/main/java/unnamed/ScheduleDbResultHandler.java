/*
 * Routes finished schedule database requests back to their callers on this handler's thread. Each
 * message carries a request id in arg1 and an error code in arg2, and for read cases it carries
 * the result in obj. The what value picks the operation and the callback interface. The callback
 * is looked up by request id in the data manager's shared registry and removed, so it fires at
 * most once. It is invoked only if its reference still yields it. Cases 1 to 4 deliver data, and
 * cases 5 to 8 only report completion.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.data.ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack;
import com.sydatra.business.Schedule.data.ScheduleDataManager.GetDBSingleFeedCallback;
import com.sydatra.business.Schedule.data.ScheduleDataManager.GetDbScheduleListCallBack;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import mqq.util.WeakReference;

/**
 * 日程数据库操作结果的分发处理。
 */
public class ScheduleDbResultHandler extends Handler {

	/**
	 * This is the owner of the callback registry, and every case reads and prunes that registry
	 * through ScheduleDataManager.getCallbacks.
	 */
	final ScheduleDataManager dataManager;

	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
	 * built on a thread that has one, and all callbacks then run on that thread.
	 */
	public ScheduleDbResultHandler(ScheduleDataManager startupMgr) {
		super();
		this.dataManager = startupMgr;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Any what value outside 1 to 8 falls to default and is dropped without a log or a
		// callback.
		switch (msg.what) {
		case 1: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			ScheduleFeedsData result = (ScheduleFeedsData)msg.obj;
			QLog.i("ScheduleDataManager", 2, "GET_SCHEDULE_DB_DETAIL errCode :" + errCode);
			WeakReference<GetDBSingleFeedCallback> ref = (WeakReference<GetDBSingleFeedCallback>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			// The entry is removed before the reference is checked, so a missing or cleared
			// callback leaves no stale entry. A second message with the same id finds nothing and
			// only logs a warning. The id is boxed explicitly so that remove treats it as a key
			// object rather than an int argument.
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				GetDBSingleFeedCallback callback = ref.get();
				// A reference whose target is gone is dropped silently, and only a missing
				// registry entry is logged.
				if (callback != null) {
					callback.onGetFeed(errCode, result);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "GET_SCHEDULE_DB_DETAIL callback为空");
			}
		}
			break;
		case 2: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			// Case 2 follows exactly the same flow and callback type as case 1, and only the log
			// label differs.
			ScheduleFeedsData result = (ScheduleFeedsData)msg.obj;
			QLog.i("ScheduleDataManager", 2, "GET_REPEAT_SCHEDULE_DB_DETAIL errCode :" + errCode);
			WeakReference<GetDBSingleFeedCallback> ref = (WeakReference<GetDBSingleFeedCallback>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				GetDBSingleFeedCallback callback = ref.get();
				if (callback != null) {
					callback.onGetFeed(errCode, result);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "GET_REPEAT_SCHEDULE_DB_DETAIL callback为空");
			}
		}
		break;
		case 3: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			// For cases 3 and 4, obj must be an ArrayList of feed data, and the cast is unchecked.
			ArrayList<ScheduleFeedsData> result = (ArrayList<ScheduleFeedsData>)msg.obj;
			QLog.i("ScheduleDataManager", 2, "GET_REPEAT_SCHEDULE_DB_LIST_BY_WEEK_REGION errCode :" + errCode);
			// List reads expect the entry to have been stored as a GetDbScheduleListCallBack.
			// Because the generic cast is unchecked, a mismatch would only show up when onGetList
			// is called.
			WeakReference<GetDbScheduleListCallBack> ref = (WeakReference<GetDbScheduleListCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				GetDbScheduleListCallBack callback = ref.get();
				if (callback != null) {
					callback.onGetList(errCode, result);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "GET_REPEAT_SCHEDULE_DB_LIST_BY_WEEK_REGION callback为空");
			}
		}
		break;
		case 4: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			// Case 4 repeats case 3, and only the log label differs.
			ArrayList<ScheduleFeedsData> result = (ArrayList<ScheduleFeedsData>)msg.obj;
			QLog.i("ScheduleDataManager", 2, "GET_UNREPEAT_SCHEDULE_DB_LIST_BY_TIMEEND errCode :" + errCode);
			WeakReference<GetDbScheduleListCallBack> ref = (WeakReference<GetDbScheduleListCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				GetDbScheduleListCallBack callback = ref.get();
				if (callback != null) {
					callback.onGetList(errCode, result);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "GET_UNREPEAT_SCHEDULE_DB_LIST_BY_TIMEEND callback为空");
			}
		}
		break;
		case 5: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			// Write operations carry no result object, so only the error code reaches onComplete.
			QLog.i("ScheduleDataManager", 2, "UPDATE_SCHEDULE_UNREPEAT_LIST errCode :" + errCode);
			WeakReference<AddOrUpdateOrDelFeedInDBCallBack> ref = (WeakReference<AddOrUpdateOrDelFeedInDBCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				AddOrUpdateOrDelFeedInDBCallBack callback = ref.get();
				if (callback != null) {
					callback.onComplete(errCode);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "UPDATE_SCHEDULE_UNREPEAT_LIST callback为空");
			}
		}
			break;
		case 6: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			// Cases 6, 7 and 8 repeat case 5 apart from the log label, so add, update and delete
			// all use one callback type.
			QLog.i("ScheduleDataManager", 2, "ADD_SCHEDULE_REPEAT_LIST errCode :" + errCode);
			WeakReference<AddOrUpdateOrDelFeedInDBCallBack> ref = (WeakReference<AddOrUpdateOrDelFeedInDBCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				AddOrUpdateOrDelFeedInDBCallBack callback = ref.get();
				if (callback != null) {
					callback.onComplete(errCode);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "ADD_SCHEDULE_REPEAT_LIST callback为空");
			}
		}
		break;
		case 7: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			QLog.i("ScheduleDataManager", 2, "UPDATE_SCHEDULE_REPEAT_LIST errCode :" + errCode);
			WeakReference<AddOrUpdateOrDelFeedInDBCallBack> ref = (WeakReference<AddOrUpdateOrDelFeedInDBCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				AddOrUpdateOrDelFeedInDBCallBack callback = ref.get();
				if (callback != null) {
					callback.onComplete(errCode);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "UPDATE_SCHEDULE_REPEAT_LIST callback为空");
			}
		}
		break;
		case 8: {
			int reqid = msg.arg1;
			int errCode = msg.arg2;
			QLog.i("ScheduleDataManager", 2, "DEL_SCHEDULE errCode :" + errCode);
			WeakReference<AddOrUpdateOrDelFeedInDBCallBack> ref = (WeakReference<AddOrUpdateOrDelFeedInDBCallBack>) ScheduleDataManager.getCallbacks(dataManager).get(reqid);
			ScheduleDataManager.getCallbacks(dataManager).remove(Integer.valueOf(reqid));
			if (ref != null) {
				AddOrUpdateOrDelFeedInDBCallBack callback = ref.get();
				if (callback != null) {
					callback.onComplete(errCode);
				}
			} else {
				QLog.w("ScheduleDataManager", 2, "DEL_SCHEDULE callback为空");
			}
		}
		break;
		default:
			break;
		}
	}

}
