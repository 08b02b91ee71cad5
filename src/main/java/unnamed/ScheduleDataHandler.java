/*
 * Delivers the results of schedule database operations to the callbacks that requested them. Each
 * Message carries the operation kind in what, a request sequence number in arg1, an error code in
 * arg2 and, for loads, a payload in obj. The handler looks up the callback registered under that
 * sequence number in the manager's callback table and removes the entry. If the weakly held
 * callback is still reachable, it receives the result. Kinds 1 and 2 return one feed, 3 and 4 a
 * list of feeds, and 5 to 8 only an error code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import mqq.util.WeakReference;

/**
 * Built with the no-argument Handler constructor, it runs handleMessage on the thread whose Looper
 * was current at creation, whichever thread sent the message.
 */
public class ScheduleDataHandler extends Handler {
	final ScheduleDataManager manager;
	
	public ScheduleDataHandler(ScheduleDataManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unknown what values reach default and are ignored, leaving any callback registered under
		// their arg1 in the table.
		switch (msg.what) {
		case 1:
		{
			// arg1 must equal the sequence number the requester registered its callback under;
			// arg2 is handed on unchanged.
			int seq = msg.arg1;
			int errCode = msg.arg2;
			ScheduleFeedsData data = (ScheduleFeedsData) msg.obj;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "GET_SCHEDULE_DB_DETAIL errCode :" + errCode);
			// The entry is removed before the null check and before the referent is read, so the
			// first matching message consumes a sequence number; a repeat with seq 7 finds no
			// entry, logs the warning and stops.
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "GET_SCHEDULE_DB_DETAIL callback为空");
				break;
			}

			// The stored callback must be of the type this case casts to, or the cast throws; a
			// null referent is skipped without logging, dropping the result.
			ScheduleDataManager.GetDBSingleFeedCallback callback = (ScheduleDataManager.GetDBSingleFeedCallback) callbackWr.get();
			if (callback != null) {
				callback.onFeedLoaded(errCode, data);
			}
			break;
		}
		// Same flow as case 1 under a different log tag; both cases hand a single
		// ScheduleFeedsData to onFeedLoaded.
		case 2:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			ScheduleFeedsData data = (ScheduleFeedsData) msg.obj;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "GET_REPEAT_SCHEDULE_DB_DETAIL errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "GET_REPEAT_SCHEDULE_DB_DETAIL callback为空");
				break;
			}

			ScheduleDataManager.GetDBSingleFeedCallback callback = (ScheduleDataManager.GetDBSingleFeedCallback) callbackWr.get();
			if (callback != null) {
				callback.onFeedLoaded(errCode, data);
			}
			
			break;
		}
		case 3:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			// The generic cast is unchecked, so only the outer ArrayList type is verified here.
			ArrayList<ScheduleFeedsData> feeds = (ArrayList<ScheduleFeedsData>) msg.obj;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "GET_REPEAT_SCHEDULE_DB_LIST_BY_WEEK_REGION errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "GET_REPEAT_SCHEDULE_DB_LIST_BY_WEEK_REGION callback为空");
				break;
			}

			ScheduleDataManager.GetDbScheduleListCallBack callback = (ScheduleDataManager.GetDbScheduleListCallBack) callbackWr.get();
			if (callback != null) {
				callback.onListLoaded(errCode, feeds);
			}
			
			break;
		}
		
		case 4:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			ArrayList<ScheduleFeedsData> feeds = (ArrayList<ScheduleFeedsData>) msg.obj;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "GET_UNREPEAT_SCHEDULE_DB_LIST_BY_TIMEEND errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "GET_UNREPEAT_SCHEDULE_DB_LIST_BY_TIMEEND callback为空");
				break;
			}

			ScheduleDataManager.GetDbScheduleListCallBack callback = (ScheduleDataManager.GetDbScheduleListCallBack) callbackWr.get();
			if (callback != null) {
				callback.onListLoaded(errCode, feeds);
			}
			
			break;
		}
		// Cases 5 to 8 carry no payload: obj is not read, and the callback gets only the error
		// code through onResult.
		case 5:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "UPDATE_SCHEDULE_UNREPEAT_LIST errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "UPDATE_SCHEDULE_UNREPEAT_LIST callback为空");
				break;
			}

			ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback = (ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack) callbackWr.get();
			if (callback != null) {
				callback.onResult(errCode);
			}
			
			break;
		}
		case 6:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "ADD_SCHEDULE_REPEAT_LIST errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "ADD_SCHEDULE_REPEAT_LIST callback为空");
				break;
			}

			ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback = (ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack) callbackWr.get();
			if (callback != null) {
				callback.onResult(errCode);
			}
			
			break;
		}
		case 7:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "UPDATE_SCHEDULE_REPEAT_LIST errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "UPDATE_SCHEDULE_REPEAT_LIST callback为空");
				break;
			}

			ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback = (ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack) callbackWr.get();
			if (callback != null) {
				callback.onResult(errCode);
			}
			
			break;
		}
		case 8:
		{
			int seq = msg.arg1;
			int errCode = msg.arg2;
			
			QLog.i("ScheduleDataManager", QLog.CLR, "DEL_SCHEDULE errCode :" + errCode);
			WeakReference callbackWr = (WeakReference) ScheduleDataManager.getCallbacks(manager).get(seq);
			ScheduleDataManager.getCallbacks(manager).remove(Integer.valueOf(seq));
			if (callbackWr == null) {
				QLog.w("ScheduleDataManager", QLog.CLR, "DEL_SCHEDULE callback为空");
				break;
			}

			ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback = (ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack) callbackWr.get();
			if (callback != null) {
				callback.onResult(errCode);
			}
			
			break;
		}
		default:
			break;
		}
	}
}
