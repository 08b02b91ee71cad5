/*
 * Queues schedule reads and writes on the database thread and routes each result back to the
 * caller's callback by request number. Every request method draws the next number from
 * nextRequestId, posts a ScheduleDBRunable task that carries the handler, the entity manager and
 * that number, and files a weak reference to the callback under the number in the callbacks table.
 * ScheduleDataHandler is built with this manager, and getCallbacks hands out that same table for
 * looking callbacks up. onEnable must run before any request, since until then the entity manager
 * given to each task is null.
 */
package com.sydatra.business.Schedule.data;

import android.os.Bundle;
import android.os.Handler;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.manager.DingdongBaseManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import mqq.util.WeakReference;

import unnamed.ScheduleDataHandler;

public class ScheduleDataManager extends DingdongBaseManager{
	
	public final String TAG = "ScheduleDataManager";
	
	// request sequence -> weak reference to the waiting callback
	private Hashtable<Integer, Object> callbacks = new Hashtable();
	/**
	 * Last number handed out; it starts at 0, so the first request gets 1.
	 */
	private int requestSeq;
	/**
	 * Built with this manager and passed to every database task along with the request number.
	 */
	public Handler handler = new ScheduleDataHandler(this);
	
	/**
	 * Opened for the current account in onEnable and shared by the tasks queued from every request
	 * method here; it stays null until then.
	 */
	private EntityManager entityManager;
	
	public ScheduleDataManager(DingdongAppInterface app){
		super(app);
	}
	
	@Override
	public void onEnable(Bundle bundle){
		entityManager = this.appInterface.getEntityManagerFactory(this.appInterface.getCurrentAccount()).createEntityManager();
	}
	
	@Override
	public void onDisable(){
		
	}
	
	public static interface GetDBSingleFeedCallback{
		public void onFeedLoaded(int result, ScheduleFeedsData feed);
	}
	public void getScheduleDetail(String source, int type, String feedId, GetDBSingleFeedCallback callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.GetScheduleDbDetail(this.handler,this.entityManager,feedId,nSequence));

		Integer key = Integer.valueOf(nSequence);
		// The number is the only link between the queued task and this callback, so the key must
		// be the same nSequence that went into the task.
		this.callbacks.put(key, new WeakReference(callback));
	}
	
	public void getRepeatScheduleDetail(String source, int type, String feedId, GetDBSingleFeedCallback callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.GetRepeatScheduleDbDetail(this.handler,this.entityManager,feedId,nSequence));

		Integer key = Integer.valueOf(nSequence);
		this.callbacks.put(key, new WeakReference(callback));
	}
	public static interface GetDbScheduleListCallBack
	  {
	    public void onListLoaded(int result, ArrayList<ScheduleFeedsData> feeds);
	  }
	public void getRepeatScheduleListByWeek(int week, ScheduleDataManager.GetDbScheduleListCallBack callback)
	  {
	    int nSequence = nextRequestId();

	    DingdongThreadService.postToDbThread(new ScheduleDBRunable.GetRepeatScheduleDbListByWeekRegion(this.handler, this.entityManager, week, nSequence));

	    Integer key = Integer.valueOf(nSequence);
	    this.callbacks.put(key, new WeakReference(callback));
	  }
	public void getUnRepeatScheduleListByTimeEnd(boolean flag, int time, ScheduleDataManager.GetDbScheduleListCallBack callback)
	  {
	    int nSequence = nextRequestId();

	    DingdongThreadService.postToDbThread(new ScheduleDBRunable.GetUnRepeatScheduleDbListByTimeEnd(this.handler, this.entityManager, flag, time, nSequence));

	    Integer key = Integer.valueOf(nSequence);
	    this.callbacks.put(key, new WeakReference(callback));
	  }
	
  public static abstract interface AddOrUpdateOrDelFeedInDBCallBack
  {
    public abstract void onResult(int result);
  }
	public void updateUnRepeatScheduleList(ArrayList<ScheduleFeedsData> feeds, ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.UpdateScheduleUnRepeatList(this.handler,this.entityManager,feeds,nSequence));

		Integer key = Integer.valueOf(nSequence);
		this.callbacks.put(key, new WeakReference(callback));
	}

	public void addRepeatScheduleList(ArrayList<ScheduleFeedsData> feeds, ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.AddScheduleRepeatList(this.handler,this.entityManager,feeds,nSequence));

		Integer key = Integer.valueOf(nSequence);
		this.callbacks.put(key, new WeakReference(callback));
	}

	public void updateRepeatScheduleList(ArrayList<ScheduleFeedsData> feeds, int mode, ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.UpdateScheduleRepeatList(this.handler,this.entityManager,feeds,mode,nSequence));

		Integer key = Integer.valueOf(nSequence);
		this.callbacks.put(key, new WeakReference(callback));
	}

	public void deleteScheduleList(ArrayList<String> feedIds, ScheduleDataManager.AddOrUpdateOrDelFeedInDBCallBack callback)
	{
		int nSequence = nextRequestId();

		DingdongThreadService.postToDbThread(new ScheduleDBRunable.DelScheduleList(this.handler,this.entityManager,feedIds,nSequence));

		Integer key = Integer.valueOf(nSequence);
		this.callbacks.put(key, new WeakReference(callback));
	}
	
	/**
	 * Schedules kept on this phone outside the server: the phone calendar's events of the coming
	 * 30 days.
	 */
	public List<ScheduleFeedsData> getScheduleList()
	{
		long now = NetConnInfoCenter.getServerTimeMillis();
		// The 30L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, which would
		// overflow an int (max 2,147,483,647).
		return ScheduleHelper.listSystemSchedules(now, now + 30L * 24 * 60 * 60 * 1000);
	}

	/**
	 * Writes schedules into the local cache, once-only ones into their table and repeated ones into
	 * theirs. Nothing reports back.
	 */
	public void saveFeeds(ArrayList<ScheduleFeedsData> feeds, boolean once, boolean repeated)
	{
		// Either, both or neither table can be written; with both flags set the same list is
		// queued twice, as two separate requests.
		if (once) {
			// A null callback still gets a weak reference filed under its request number.
			updateUnRepeatScheduleList(feeds, null);
		}
		if (repeated) {
			addRepeatScheduleList(feeds, null);
		}
	}

	private int nextRequestId()
	  {
	    // Wraps from Integer.MAX_VALUE back to 1 instead of overflowing to a negative, so ids stay
	    // positive and 0 is never returned; after 2147483647 the next id is 1.
	    if (this.requestSeq < 2147483647)
	    {
	      this.requestSeq += 1;
	    }
	    else 
	    {
	      this.requestSeq = 1;
	    }
	    return this.requestSeq;
	  }

	/**
	 * Returns the manager's own table, not a copy, so removing an entry through it removes it for
	 * the manager; Hashtable synchronizes each single call on it.
	 */
	public static Hashtable getCallbacks(ScheduleDataManager manager)
	{
		return manager.callbacks;
	}
	
}
