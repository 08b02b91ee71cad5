/*
 * Shows the details of one schedule item, identified by the "schedule_feed_id" intent extra, and
 * offers edit, delete or quit actions on it. onCreate finds the views, shows the empty prompt and
 * asks the schedule proto manager for the item, passing loadCallback. The public bindFeedsData and
 * showContent turn the fetched feedsData into the visible content, and showPrompt switches back to
 * a prompt in its place. Editing opens NewScheduleActivity with request code 1007, and a
 * successful result is passed on to this screen's caller before it finishes. Delete and quit each
 * confirm in a dialog first, then disable their button and send a request.
 */
package com.sydatra.business.Schedule.Activity;

import com.sydatra.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CancelScheduleCallback;
import unnamed.CancelScheduleDialogListener;
import unnamed.DeleteScheduleCallback;
import unnamed.DeleteScheduleDialogListener;
import unnamed.ScheduleDetailLoadCallback;

/**
 * The public static accessors below take the activity as a parameter, so code outside the class
 * that holds this activity can read and set its private fields and reach the delete and quit
 * buttons.
 */
public class ScheduleDetailActivity extends DingdongBaseActivity implements
		View.OnClickListener  {
	private RelativeLayout promptLayout;
	private DingdongPromptView promptView;
	//内容页面
	private LinearLayout contentLayout;
	private RelativeLayout bottomLayout;
	TextView dateText;
	TextView statusText;
	TextView endTimeText;
	TextView titleText;
	TextView placeText;
	TextView repeatRemindText;
	TextView markText;
	private MyGridView memberGridView;
	private Button deleteButton;
	private Button quitButton;
	private Button modifyButton;
	private ScheduleFeedsData feedsData;
	private DingdongMemberGridViewAdapter memberAdapter;
	//日程ID
    public String feedId;
	/**
	 * Prompt kinds accepted by showPrompt. They are instance fields, so each activity has its own
	 * copy.
	 */
	public final int STATE_EMPTY = 0;
	public final int STATE_NO_NETWORK = 1;
	public final int STATE_DELETED = 2;
	public final int STATE_ERROR = 3;
	
	/**
	 * Button bar layouts accepted by updateButtons.
	 */
	public final int TYPE_NONE = 0;
	public final int TYPE_MODIFY = 1;
	public final int TYPE_QUIT = 2;

	/**
	 * Read and written only through getPageState and setPageState in this class.
	 */
	private int pageState = STATE_EMPTY;
	/**
	 * Holds the status copied from a successful edit result, which is then passed back in the
	 * result intent.
	 */
	private int modifyStatus = 0;
	/**
	 * Read and written only through getRequestState and setRequestState.
	 */
	private int requestState;

	public static int getRequestState(ScheduleDetailActivity activity) {
		return activity.requestState;
	}

	public static int setRequestState(ScheduleDetailActivity activity, int requestState) {
		activity.requestState = requestState;
		return requestState;
	}

	public static Button getDeleteButton(ScheduleDetailActivity activity) {
		return activity.deleteButton;
	}

	public static ScheduleFeedsData getFeedsData(ScheduleDetailActivity activity) {
		return activity.feedsData;
	}

	public static ScheduleFeedsData setFeedsData(ScheduleDetailActivity activity, ScheduleFeedsData feedsData) {
		activity.feedsData = feedsData;
		return feedsData;
	}

	public static int getPageState(ScheduleDetailActivity activity) {
		return activity.pageState;
	}

	public static int setPageState(ScheduleDetailActivity activity, int pageState) {
		activity.pageState = pageState;
		return pageState;
	}

	public static Button getQuitButton(ScheduleDetailActivity activity) {
		return activity.quitButton;
	}

	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// getExtras() must not be null here. If the key is missing, feedId is null and is still
		// sent with the load, recall and delete requests.
		feedId = getIntent().getExtras().getString("schedule_feed_id",null);
		setContentView(R.layout.schedule_detail_layout);		
		// 内容页面
		contentLayout = (LinearLayout) super.findView(R.id.schedule_detail_content_layout);
		bottomLayout = (RelativeLayout) super.findView(R.id.bottom);
		dateText = (TextView) super.findView(R.id.schedule_detail_date_textview);
		endTimeText= (TextView) super.findView(R.id.schedule_detail_end_time);
		statusText = (TextView) super.findView(R.id.schedule_detail_date_status_text);
		titleText = (TextView) super.findView(R.id.title);
		placeText = (TextView) super.findView(R.id.place_content);
		repeatRemindText = (TextView) super.findView(R.id.schedule_detail_remind_text);
		markText = (TextView) super.findView(R.id.mark_text);
		memberGridView = (MyGridView) super.findView(R.id.schedule_detail_grid_view);
		deleteButton = (Button) super.findView(R.id.delete_button);
		quitButton = (Button) super.findView(R.id.quit_button);
		modifyButton = (Button) super.findView(R.id.modify_button);
		
		this.deleteButton.setOnClickListener(this);
		this.modifyButton.setOnClickListener(this);
		this.quitButton.setOnClickListener(this);
		promptView = (DingdongPromptView) findViewById(R.id.prompt_view);
		promptLayout = (RelativeLayout) findViewById(R.id.prompt_layout);
		super.setTitle(R.string.schedule_detail_title);
		// Starts with the empty prompt and keeps the content and bottom bar hidden until data is
		// shown.
		showPrompt(STATE_EMPTY);
		loadSchedule();
	}
    @Override
    protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Sends the fetch with loadCallback, so the outcome arrives through that callback rather than
	 * as a return value.
	 */
	private void loadSchedule() {
		// Loading only happens online. Otherwise no request is sent and the no-network prompt
		// stays up.
		if (DingdongNetwork.isNetworkConnected()) {
			// The same manager lookup is repeated in deleteSchedule and quitSchedule.
			ScheduleProtoManager scheduleManager = (ScheduleProtoManager)appInterface.getManager(16);
			scheduleManager.getScheduleById(feedId, loadCallback);
		}else {
			showPrompt(STATE_NO_NETWORK);
		}
	}
	
	/**
	 * Acts only when the result is RESULT_OK and "schedule_modify_status_result" is 1. Otherwise
	 * the screen stays open and shows the data it already had.
	 */
	private void handleModifyResult(int resultCode, Intent data) {
		if (RESULT_OK != resultCode)
			return;
		int status = data.getIntExtra("schedule_modify_status_result", 0);
		if(status == 1){
		String resultFeedId = data.getStringExtra("schedule_feed_id");
		long beginTime = data.getLongExtra("schedule_begin_time", 0);
		long endTime = data.getLongExtra("schedule_end_time", 0);
		String resultTitleStr = data.getStringExtra("schedule_title");
		String resultPlaceStr = data.getStringExtra("schedule_place");
		String resultMarkStr = data.getStringExtra("schedule_mark");
		String uinListStr = data.getStringExtra("schedule_concern_uin_list_string");
		String fromUin = data.getStringExtra("schedule_from_uin");
		int remindType = data.getIntExtra("schedule_remind_type", 0);
		boolean changeConcern = data.getBooleanExtra("schedule_change_concern_bool", false);
		modifyStatus = status;
		// Builds a new intent from the returned extras, so the caller receives the edited values.
		// This screen finishes instead of redrawing its own views.
		Intent intent=new Intent();
		intent.putExtra("schedule_modify_status_result", modifyStatus);
		intent.putExtra("schedule_feed_id", resultFeedId);
		intent.putExtra("schedule_title", resultTitleStr);
		intent.putExtra("schedule_place", resultPlaceStr);
		intent.putExtra("schedule_begin_time", beginTime);
		intent.putExtra("schedule_remind_type", remindType);
		intent.putExtra("schedule_end_time", endTime);
		intent.putExtra("schedule_mark", resultMarkStr);
		intent.putExtra("schedule_concern_uin_list_string", uinListStr);
		intent.putExtra("schedule_from_uin", fromUin);
		intent.putExtra("schedule_change_concern_bool", changeConcern);
		// -1 is the value of Activity.RESULT_OK.
		this.setResult(-1, intent); 
		this.finish();
		}
	}
	/**
	 * Needs feedsData to be loaded first, because every extra is read from it. The concern list is
	 * sent as one string, as the existing note explains.
	 */
	public void modifySchedule() {
		ScheduleHelper.reportClick("0X8006522", 1);		
		//日程更改Activity需要字符串形式的concern_uin_list，所以调用ScheduleFeedsData的静态方法BuildString
		String concernUinListString = ScheduleFeedsData.BuildStringListFromUinArrayList(feedsData.concernUinList);
		Intent intent = new Intent(this, NewScheduleActivity.class);
		intent.putExtra("schedule_feed_id", feedsData.feedId);
		intent.putExtra("schedule_title", feedsData.title);
		intent.putExtra("schedule_place", feedsData.place);
		intent.putExtra("schedule_begin_time", feedsData.beginTime);
		intent.putExtra("schedule_end_time", feedsData.endTime);
		intent.putExtra("schedule_remind_type", feedsData.remindType);
		intent.putExtra("schedule_repeat_type",feedsData.repeatType);
		intent.putExtra("schedule_mark", feedsData.mark);
		intent.putExtra("schedule_be_all_day", feedsData.bAllday);
		intent.putExtra("schedule_concern_uin_list_string", concernUinListString);
		// A type of 1 is sent to NewScheduleActivity; what it selects is decided in that activity.
		intent.putExtra("schedule_activity_type", 1);
		intent.putExtra("schedule_from_uin", feedsData.fromUin);
		// Request code 1007 must match the case in onActivityResult, or the edit result is handed
		// to super and never passed back.
		startActivityForResult(intent, 1007);
	}
	/**
	 * Exact inverse of showPrompt: the content and bottom bar become visible and both prompt views
	 * are hidden.
	 */
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		promptView.setVisibility(View.GONE);
		promptLayout.setVisibility(View.GONE);
	}

	/**
	 * feedsData must be non-null. An empty title, though not a null one, is replaced with the
	 * default title and written back into feedsData, so a later modifySchedule sends the default
	 * title too.
	 */
	public void bindFeedsData() {

		
		if (this.feedsData.title != null && this.feedsData.title.equals("")) {
			this.feedsData.title = getString(R.string.schedule_default_title);
		}
		Calendar beginCalendar;
		Calendar endCalendar;

		// A mark or place that is null or empty hides its whole row, including the label and icon
		// views when they exist, instead of showing blank text.
		titleText.setText(feedsData.title);
		//备注
		if (this.feedsData.mark != null && !(this.feedsData.mark.equals(""))) {
			markText.setText(feedsData.mark);
		}else
		{
			TextView markLabel = (TextView)super.findView(R.id.detail_mark_label);
			RelativeLayout logoLayout = (RelativeLayout)super.findView(R.id.mark_logo_layout);
			if(markLabel != null)
				markLabel.setVisibility(View.GONE);
			if(logoLayout != null)
				logoLayout.setVisibility(View.GONE);
			markText.setVisibility(View.GONE);
		}
		//地点
		if (this.feedsData.place != null && !(this.feedsData.place.equals(""))) {
			placeText.setText(feedsData.place);
		}
		else
		{
			View linearLayout = super.findView(R.id.place_layout);
			if(linearLayout != null)
				linearLayout.setVisibility(View.GONE);
			placeText.setVisibility(View.GONE);
		}
		
		// When the repeat label is not empty, it is put in front of the remind label. For example,
		// repeat "A" and remind "B" display as "AB".
		String repeatTypeString = ScheduleHelper.getStatusLabel(feedsData.repeatType);
		String remindTypeString = ScheduleHelper.getSchedulePromptLabel(feedsData.remindType);
		if(!repeatTypeString.equals(""))
			remindTypeString = repeatTypeString + remindTypeString;
		repeatRemindText.setText(remindTypeString);

		beginCalendar = Calendar.getInstance();
		beginCalendar.setTimeInMillis(this.feedsData.beginTime);
		int beginYear = beginCalendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to show months as 1 to 12.
		int beginMonth = beginCalendar.get(Calendar.MONTH) + 1;
		int beginDay = beginCalendar.get(Calendar.DAY_OF_MONTH);
		
		int beginHour = beginCalendar.get(Calendar.HOUR_OF_DAY);
		int beginMin = beginCalendar.get(Calendar.MINUTE);

		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(this.feedsData.endTime);
		int endYear = endCalendar.get(Calendar.YEAR);
		int endMonth = endCalendar.get(Calendar.MONTH) + 1;
		int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

		int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
		int endMin = endCalendar.get(Calendar.MINUTE);

		String dateTextString = "";
		String endTimeTextString = "";
		// Times on the same calendar day share one line, for example "09:05 ~ 10:30" after the
		// date. Otherwise separate start and end lines are built and the end line is shown.
		if (beginYear == endYear && beginMonth == endMonth
				&& beginDay == endDay) {
			dateTextString = String.format("%04d年%d月%d日 %02d:%02d ~ %02d:%02d",
					beginYear, beginMonth, beginDay, beginHour, beginMin,
					endHour, endMin);
		} else {

			dateTextString = String.format("开始：%04d年%d月%d日 %02d:%02d",
					beginYear, beginMonth, beginDay, beginHour, beginMin);
			endTimeTextString = String.format("结束：%04d年%d月%d日 %02d:%02d",
					endYear, endMonth, endDay, endHour, endMin);

		}
		// 设置时间状态

		long serverNow = NetConnInfoCenter.getServerTimeMillis();
		String statusTextString = "";
		// Uses server time rather than the device clock, so the status and the button choice do
		// not depend on the phone's time setting.
		long remaindTime = feedsData.beginTime - serverNow;
		// Started and not yet ended shows "doing". Already ended shows "done" and greys the status
		// and date texts. If none of the branches match, for example when the start is more than
		// 15 minutes away or exactly now, the status text stays empty.
		if (this.feedsData.beginTime < serverNow
				&& this.feedsData.endTime >= serverNow) {
			statusTextString = getString(R.string.schedule_status_doing);
		} else if (this.feedsData.endTime < serverNow) {
			statusTextString = getString(R.string.schedule_status_done);
			statusText.setTextColor(Color.parseColor("#777777"));
						dateText.setTextColor(Color.parseColor("#777777"));
						endTimeText.setTextColor(Color.parseColor("#777777"));

		} else if (remaindTime > 0 && remaindTime < 15 * 60 * 1000) {
			// Inside the 15-minute window, a same-day item's date line is rebuilt without the
			// year.
			if (beginYear == endYear && beginMonth == endMonth
					&& beginDay == endDay) {
				dateTextString = String.format("%d月%d日 %02d:%02d ~ %02d:%02d",
						beginMonth,beginDay,beginHour, beginMin, endHour, endMin);
			}
			// Minutes left are truncated and then one is added. For example, 599,999 ms gives 1 +
			// 9 = 10, 600,000 ms gives 11, and 30,000 ms gives 1.
			statusTextString = "" + (1 + (int) (remaindTime / (60 * 1000)))
					+ getString(R.string.after_minutes_string);
		}

		dateText.setText(dateTextString);
		// An empty end string means the item begins and ends on one day, so the second line is
		// hidden.
		if (endTimeTextString.equals("")) {
			endTimeText.setVisibility(View.GONE);
		} else {
			endTimeText.setText(endTimeTextString);
		}
		statusText.setText(statusTextString);

		// Only the creator, while the item has not ended, gets delete and modify. An ended item
		// (endTime <= server now) or another creator's item gets quit only.
		if (DingdongHelper.isSelfAccount(feedsData.fromUin)) {
			if (feedsData.endTime <= serverNow) {
				updateButtons(TYPE_QUIT);
				}else{
				updateButtons(TYPE_MODIFY);
				}
			} else {

			updateButtons(TYPE_QUIT); 

			}
		refreshMemberGrid();
	}
	/**
	 * Builds a new adapter on each call and fills it with the sender first, then every entry of
	 * concernUinList in list order.
	 */
	private void refreshMemberGrid() {
		int i=0;
		String userUin = ((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getCurrentAccount();
		String dispName = ScheduleHelper.getDisplayName(userUin);
		memberGridView = (MyGridView) super.findView(R.id.schedule_detail_grid_view);
		memberAdapter = new DingdongMemberGridViewAdapter(this,null);
		memberGridView.setAdapter(memberAdapter);
		ArrayList<DingdongMemberGridViewAdapter.Item> userList = 
			new ArrayList<DingdongMemberGridViewAdapter.Item>();
		//派发者头像需放在前面
		if(!feedsData.fromUin.equals(userUin))
		{			
			// The sender's name is looked up with the current account's own remark and type from
			// the concern list. If the current account is not in the list, "0" and type 3 are
			// used.
			String uinName = "0";
			int accountType = 3;//未找到自己时默认类型为3
			for(i=0;i<feedsData.concernUinList.size();i++)
			{				
				String concernUin = feedsData.concernUinList.get(i).uin;
				if(concernUin.equals(userUin))
				{	
					uinName = feedsData.concernUinList.get(i).remark;
					accountType = feedsData.concernUinList.get(i).type;
					break;
				}
			}
			String fromUinName = DingdongHelper.getAccountDisplay(accountType, uinName, feedsData.fromUin);
			userList.add(DingdongMemberGridViewAdapter.newMemberItem(feedsData.fromUin, fromUinName));
		}else{
			userList.add(DingdongMemberGridViewAdapter.newMemberItem(userUin, dispName));
		}
		//添加被派发者
		for(i=0;i<feedsData.concernUinList.size();i++)
		{			
			// The current account always shows under its own display name. For other entries, when
			// the account display just equals the raw uin, getDisplayName is tried instead.
			if(feedsData.concernUinList.get(i).uin.equals(userUin)){
				userList.add(DingdongMemberGridViewAdapter.newMemberItem(userUin, dispName));
				}else
				{
		String concernUin = feedsData.concernUinList.get(i).uin;
		String concernNickName = DingdongHelper.getAccountDisplay(feedsData.concernUinList.get(i).type, feedsData.concernUinList.get(i).remark, concernUin);
		if(concernNickName.equals(concernUin))
		{
			concernNickName = ScheduleHelper.getDisplayName(concernUin);
		}
		userList.add(DingdongMemberGridViewAdapter.newMemberItem(concernUin, concernNickName));
				}
		}
		memberAdapter.setMembers(userList);
	}


    /**
     * Created when the activity is constructed, with this activity as the argument. deleteCallback
     * goes with recallSchedule, quitCallback with deleteMySchedule, and loadCallback with
     * getScheduleById.
     */
    private ScheduleProtoManager.Callback deleteCallback = new CancelScheduleCallback(this);

    private ScheduleProtoManager.Callback quitCallback = new DeleteScheduleCallback(this);
    
    private ScheduleProtoManager.Callback loadCallback = new ScheduleDetailLoadCallback(this);
    
	/**
	 * Three separate checks, so any value other than the three types changes nothing. Only
	 * TYPE_NONE hides the bottom bar, and only showContent makes it visible again.
	 */
	public void updateButtons(int buttonBarType) {
		if (buttonBarType == TYPE_MODIFY) {
			// 展示删除和修改按钮
			deleteButton.setVisibility(View.VISIBLE);
			modifyButton.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.GONE);
			
		}
		if (buttonBarType == TYPE_QUIT) {
			// 展示退出类型的button
			deleteButton.setVisibility(View.GONE);
			modifyButton.setVisibility(View.GONE);
			quitButton.setVisibility(View.VISIBLE);
		}
		if (buttonBarType == TYPE_NONE) {
			// 隐藏底部栏以及所有按钮
			RelativeLayout layout = (RelativeLayout)super.findView(R.id.bottom);
			if(layout != null)
				layout.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			modifyButton.setVisibility(View.GONE);
			quitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Delete and quit open their confirmation dialog without checking the network. Only modify
		// checks the network first.
		switch (v.getId()) {
		case R.id.delete_button:
			confirmDelete();
			break;
		case R.id.modify_button:
			// Editing also requires a network; otherwise only a toast is shown.
			if (DingdongNetwork.isNetworkConnected())
				modifySchedule();
			else
				DingdongHelper.showToast(R.string.schedule_empty_string_no_net, Toast.LENGTH_SHORT);
			break;
		case R.id.quit_button:
			confirmQuit();
			break;
		}
	}

	/**
	 * Every prompt kind hides the content and bottom bar. An unknown kind leaves the views
	 * unchanged.
	 */
	public void showPrompt(int promptType) {
		
		if (promptType == STATE_EMPTY) {
			this.promptLayout.setVisibility(View.VISIBLE);
			this.promptView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.GONE);
			promptView
					.setPromptText(getString(R.string.schedule_empty_string));
		}
		if (promptType == STATE_NO_NETWORK) {
			promptLayout.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.ic_no_net_connnection);
			promptView
					.setPromptText(getString(R.string.schedule_empty_string_no_net));
		}
		// Uses the same icon as the no-network prompt, but with the deleted text.
		if (promptType == STATE_DELETED) {
			promptLayout.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.ic_no_net_connnection);
			promptView
					.setPromptText(getString(R.string.schedule_deleted_tip));
		}
		if (promptType == STATE_ERROR) {
			promptLayout.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.ic_network_error);
			promptView
					.setPromptText(getString(R.string.schedule_remote_error_string));
		}
	}
	/**
	 * The confirmation text depends on whether anyone else is attached to the item. The OK choice
	 * is handled by CancelScheduleDialogListener, which is given this activity.
	 */
	public void confirmDelete() {
		ScheduleHelper.reportClick("0X8006524", 1);		
		String title = getString(R.string.delete_schedule_confirm);
		String dialogMsg = getString(R.string.my_delete_dialog_string);
		if (feedsData.concernUinList.size() > 0) {
			dialogMsg = getString(R.string.delete_schedule_confirm_string);
		}
		DingdongHelper.showTitledDialog(this, dialogMsg,
				null, getString(R.string.dialog_cancel) , getString(R.string.dialog_ok), new CancelScheduleDialogListener(this),
				null);
	}

	public void confirmQuit() {
		ScheduleHelper.reportClick("0X8006526", 1);		
		String title = getString(R.string.delete_dialog_string);
		DingdongHelper.showTitledDialog(this, getString(R.string.quit_dialog_string),
				null, getString(R.string.dialog_cancel) , getString(R.string.dialog_ok), new DeleteScheduleDialogListener(this),
				null);
	}

	/**
	 * Disables the button so repeated taps cannot send duplicate recall requests while one is
	 * pending. Nothing in this class enables it again; the button is reachable outside the class
	 * through getDeleteButton.
	 */
	public void deleteSchedule() {
		if (deleteButton != null) {
			deleteButton.setEnabled(false);
		}
		ScheduleProtoManager scheduleManager = (ScheduleProtoManager)appInterface.getManager(16);
		scheduleManager.recallSchedule(feedId, deleteCallback);
	}

	/**
	 * Same pattern as deleteSchedule, but sends deleteMySchedule with quitCallback and disables
	 * the quit button.
	 */
	public void quitSchedule() {
		if (quitButton != null) {
			quitButton.setEnabled(false);
		}
		ScheduleProtoManager scheduleManager = (ScheduleProtoManager)appInterface.getManager(16);
		scheduleManager.deleteMySchedule(feedId, quitCallback);
	}

	/**
	 * Only request code 1007, sent by modifySchedule, is handled here. Any other code goes to the
	 * base class.
	 */
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		switch (requestCode) {
		case 1007:
			handleModifyResult(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
}
