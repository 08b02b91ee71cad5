/*
 * The group named 日程, with eight cases, each a runnable step built around this suite. Public
 * static wrappers expose the private request methods, and each method sends one schedule request
 * through the ScheduleProtoManager taken from appInterface. The suite keeps one feedsData between
 * cases: createFeed builds it, updateFeed edits it, and the delete, recall and detail requests
 * read its feedId, which this class never assigns. Those three need createFeed to have run on this
 * instance first, since feedsData starts null. Opening the list page needs bind to have supplied
 * activity.
 */
package com.sydatra.business.testcase.cases;

import android.content.Intent;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.common.app.BaseApplicationImpl;

import unnamed.ScheduleFeedIdCallback;
import unnamed.ScheduleProtoNoopCallback;
import unnamed.ScheduleTestCaseStep1;
import unnamed.ScheduleTestCaseStep2;
import unnamed.ScheduleTestCaseStep3;
import unnamed.ScheduleTestCaseStep4;
import unnamed.ScheduleTestCaseStep5;
import unnamed.ScheduleTestCaseStep6;
import unnamed.ScheduleTestCaseStep7;
import unnamed.ScheduleTestCaseStep8;

public class ScheduleTestCaseSuite extends DingdongTestCaseSuite {

	private ScheduleFeedsData feedsData;
	private ScheduleProtoManager.Callback addCallback = new ScheduleFeedIdCallback(this);
	private ScheduleProtoManager.Callback commonCallback = new ScheduleProtoNoopCallback(this);
	/**
	 * This is resolved when the suite is constructed, after the base constructor has already
	 * registered the group.
	 */
	private DingdongAppInterface appInterface = (DingdongAppInterface) BaseApplicationImpl.getApplication().getRuntime();
	
	@Override
	public void registerCases() {

		// Cases are stored in the group's list in this order.
		addCase("增加日程", new ScheduleTestCaseStep1(this));
		addCase("更新日程", new ScheduleTestCaseStep2(this));
		addCase("删除日程", new ScheduleTestCaseStep3(this));
		addCase("撤回日程", new ScheduleTestCaseStep4(this));
		addCase("拉取日程详情", new ScheduleTestCaseStep5(this));
		addCase("拉取非重复日程列表", new ScheduleTestCaseStep6(this));
		addCase("拉取重复日程列表", new ScheduleTestCaseStep7(this));
		addCase("进入日程列表页面", new ScheduleTestCaseStep8(this));
		
	}

	@Override
	public String getSuiteName() {
		return "日程";
	}

	/**
	 * Returns the suite's current feedsData, which is null until createFeed or updateFeed has run.
	 */
	public static ScheduleFeedsData getFeedsData(ScheduleTestCaseSuite obj) {
		return obj.feedsData;
	}
	
	/**
	 * 增加日程
	 */
	private void createFeed() {

		// Each call replaces any earlier feedsData with a fresh object before the request is sent.
		feedsData = new ScheduleFeedsData();
		feedsData.title = "创建一条日常";
		feedsData.mark = "这是一条测试的日常";
		feedsData.place = "测试地点";
		feedsData.repeatType = 0;
		feedsData.remindType = 2;
		// The start is six minutes ahead (now + 360,000 ms) and the end one day after the start (+
		// 86,400,000 ms).
		feedsData.beginTime = System.currentTimeMillis()+1000*60*6;
		feedsData.endTime = feedsData.beginTime + 1000*60*60*24;
		ScheduleFeedsData.ConcernUinInfo inf = new ScheduleFeedsData.ConcernUinInfo();
		inf.uin = "123456789";
		inf.remark = "123456789";
		inf.type = 3;
		feedsData.concernUinList.add(inf);
		
		((ScheduleProtoManager)appInterface.getManager(16)).addSchedule(feedsData, addCallback);
	}

	/**
	 * 增加日程
	 */
	public static void createFeed(ScheduleTestCaseSuite obj) {

		obj.createFeed();
		
	}

	/**
	 * 修改日程
	 */
	private void updateFeed() {
		// Edits the feedsData the add case built, so the update and later steps keep its feedId
		// and times.
		if (feedsData == null) {
			// Without a prior create, the update goes out on a fresh object whose other fields,
			// feedId included, are left as constructed.
			feedsData = new ScheduleFeedsData();
		}
		feedsData.title = "更新一条日常";
		feedsData.mark = "这是一条测试更新的日常";
		feedsData.place = "测试地点";
		ScheduleFeedsData.ConcernUinInfo inf = new ScheduleFeedsData.ConcernUinInfo();
		inf.uin = "123456789";
		inf.remark = "123456789";
		inf.type = 3;
		// Cleared first so repeated updates still send exactly one concern entry.
		feedsData.concernUinList.clear();
		feedsData.concernUinList.add(inf);
		
		((ScheduleProtoManager)appInterface.getManager(16)).updateScheduleContent(feedsData, commonCallback);
	}

	/**
	 * 修改日程
	 */
	public static void updateFeed(ScheduleTestCaseSuite obj) {

		obj.updateFeed();
		
	}

	/**
	 * 删除日程
	 */
	private void deleteFeed() {
		((ScheduleProtoManager)appInterface.getManager(16)).deleteMySchedule(feedsData.feedId, commonCallback);
	}
	
	/**
	 * 删除日程
	 */
	public static void deleteFeed(ScheduleTestCaseSuite obj) {

		obj.deleteFeed();
		
	}

	/**
	 * 撤回日程
	 */
	private void revokeFeed() {
		
		((ScheduleProtoManager)appInterface.getManager(16)).recallSchedule(feedsData.feedId, commonCallback);
	}
	
	/**
	 * 撤回日程
	 */
	public static void revokeFeed(ScheduleTestCaseSuite obj) {

		obj.revokeFeed();
		
	}

	/**
	 * 拉取日程详情
	 */
	private void fetchFeedDetail() {
		
		((ScheduleProtoManager)appInterface.getManager(16)).getScheduleById(feedsData.feedId, commonCallback);
	}
	
	/**
	 * 拉取日程详情
	 */
	public static void fetchFeedDetail(ScheduleTestCaseSuite obj) {

		obj.fetchFeedDetail();
		
	}

	/**
	 * 拉取非重复列表
	 */
	private void fetchNonRepeatFeeds() {
		
		((ScheduleProtoManager)appInterface.getManager(16)).getOnceScheduleList(1, 0L, 10, commonCallback);
	}
	
	/**
	 * 拉取非重复列表
	 */
	public static void fetchNonRepeatFeeds(ScheduleTestCaseSuite obj) {
		
		obj.fetchNonRepeatFeeds();
	}

	
	/**
	 * 拉取重复列表
	 */
	private void fetchRepeatFeeds() {
		
		((ScheduleProtoManager)appInterface.getManager(16)).getRepeatedScheduleList(0L, 10, commonCallback);
	}
	
	/**
	 * 拉取重复列表
	 */
	public static void fetchRepeatFeeds(ScheduleTestCaseSuite obj) {
		
		obj.fetchRepeatFeeds();
	}

	/**
	 * 开启日程列表页面
	 */
	private void openFeedList() {
		// activity comes from bind. registerSuites binds before registerCases, so it is set
		// whenever the test screen built this suite.
		Intent intent = new Intent(activity, ScheduleListActivity.class);
		activity.startActivity(intent);		
	}

	/**
	 * 开启日程列表页面
	 */
	public static void openFeedList(ScheduleTestCaseSuite obj) {
		
		obj.openFeedList();
		
	}

}
