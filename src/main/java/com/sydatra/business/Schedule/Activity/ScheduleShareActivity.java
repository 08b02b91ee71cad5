/*
 * Lets the user pick upcoming schedules and send them to one chat target that arrives in the
 * launch intent as uin, uin type and source. onCreate reads that target and wires the views. On
 * the share button, onClick sends all non-system feeds as one shareSchedule batch and each system
 * feed as its own addSchedule call, with the target added to its concern list. onFeedFinished then
 * removes each finished feed from selectedFeeds; when the list is empty it re-enables the UI,
 * shows a toast and closes if any feed succeeded. onActivityResult opens a chat after request 1005
 * returns status 1.
 */
package com.sydatra.business.Schedule.Activity;

import com.sydatra.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ShareLayoutListener;
import unnamed.ShareCheckFeedListener;
import unnamed.ShareResultCallback;
import unnamed.ScheduleCopyCallback;
import unnamed.DiscussModifyIpcCallback;

public class ScheduleShareActivity extends ScheduleListActivity implements View.OnClickListener {
 /**
  * onCreate and onSaveInstanceState use string literals equal to these values, so changing a
  * constant here does not change the keys those methods read or write.
  */
 public static final String PARAM_DISCUSS_MEMBERS = "param_discuss_members";

 public static final String PARAM_SOURCE = "param_source";
 public static final String PARAM_UIN = "param_uin";

 public static final String PARAM_UIN_TYPE = "param_uin_type";
 /**
  * Starts disabled and is turned off again for the whole time a share is running; only
  * onFeedFinished turns it back on.
  */
 private Button shareButton;

 /**
  * Defaults to "-1" when the intent has none, and is sent as the concern remark only for uin types
  * 1000 and 1004.
  */
 private String source;
 /**
  * May be null; it is read only when copying system schedules to a discussion (uin type 3000).
  */
 private ArrayList<String> discussMembers;
 /**
  * These two flags build up over one share run by OR-ing each result, and are cleared only when a
  * run ends with at least one success.
  */
 private boolean hasFailed;
 private boolean hasSucceeded;
 private ViewGroup containerView;

 private TextView countView;
 private String uin;
 /**
  * Holds -1 when the intent lacks it, which makes onCreate finish; 3000, 1000 and 1004 select the
  * target mappings in onClick.
  */
 private int uinType;


 private String tag = ScheduleShareActivity.class.getSimpleName();

 /**
  * Holds the picked ScheduleFeedsData; onClick shares every entry, and onFeedFinished drains it
  * one feed at a time.
  */
 private ArrayList selectedFeeds = new ArrayList();
 /**
  * Passed to shareSchedule for the non-system batch, while the other callback goes to each
  * addSchedule copy.
  */
 private ScheduleProtoManager.Callback shareCallback = new ShareResultCallback(this);
 private ScheduleProtoManager.Callback discussCallback = new ScheduleCopyCallback(this);

 /**
  * These static accessors give other classes read access to private fields and let them call the
  * private methods below.
  */
 public static int accessUinType(ScheduleShareActivity activity) {
  return activity.uinType;
 }

 public static ViewGroup accessContainerView(ScheduleShareActivity activity) {
  return activity.containerView;
 }

 public static Button accessShareButton(ScheduleShareActivity activity) {
  return activity.shareButton;
 }

 public static TextView accessCountView(ScheduleShareActivity activity) {
  return activity.countView;
 }

 public static DingdongAppInterface accessAppInterface(ScheduleShareActivity activity) {
  return activity.appInterface;
 }

 public static String accessUin(ScheduleShareActivity activity) {
  return activity.uin;
 }

 public static ArrayList accessSelectedFeeds(ScheduleShareActivity activity) {
  return activity.selectedFeeds;
 }

 public static void accessPerformModifyDiscuss(ScheduleShareActivity activity, ScheduleFeedsData data, String toUin, int toUinType, String uinSource) {
  activity.performModifyDiscuss(data, toUin, toUinType, uinSource);
 }

 public static void accessOnFeedFinished(ScheduleShareActivity activity, String feedId, boolean succeeded) {
  activity.onFeedFinished(feedId, succeeded);
 }

 public static String accessSource(ScheduleShareActivity activity) {
  return activity.source;
 }

 public static String accessTag(ScheduleShareActivity activity) {
  return activity.tag;
 }

 @Override
 protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
  super.onActivityResult(paramInt1, paramInt2, paramIntent);
  switch (paramInt1) {
   default:
    return;
   case 1005:
    // Only status 1 opens a chat. A discussion uin takes priority over the concern list. Otherwise
    // the first concern entry picks the chat type, using the reverse of the mapping in onClick:
    // type 2 to 1004, type 1 to 1000, anything else to 0.
    if (paramIntent == null || paramIntent.getIntExtra("schedule_add_status_result", 0) != 1) return;

    // The chat target is added as extras to this intent; a discussion uses type 3000, the same
    // value onClick checks.
    Intent localIntent = AIOUtils.a(new Intent(getOutActivity(), SplashActivity.class), null);
    String discussUin = paramIntent.getStringExtra("schedule_discuss_uin");

    if (!TextUtils.isEmpty(discussUin)) {
     localIntent.putExtra("uin", discussUin);
     localIntent.putExtra("uintype", 3000);
    } else {
     String str = paramIntent.getStringExtra("schedule_concern_uin_list_string");
     ArrayList localArrayList = new ArrayList();
     ScheduleFeedsData.BuildArrayListFromUinStringList(str, localArrayList);
     // With no concern entry there is no chat to open, so a toast is shown and the activity
     // closes; the break leaves the switch before startActivity.
     if (localArrayList.size() == 0) {
      DingdongHelper.showToast(R.string.schedule_share_no_target, 3);
      finish();
      break;
     }

     ScheduleFeedsData.ConcernUinInfo unInfo = (ScheduleFeedsData.ConcernUinInfo) localArrayList.get(0);
     // If the first entry is the chat this share came from, the activity just closes instead of
     // opening that chat again.
     if (unInfo.uin.equals(this.uin)) {
      finish();
      break;
     }

     localIntent.putExtra("uin", unInfo.uin);
     if (unInfo.type == 2) {
      localIntent.putExtra("uintype", 1004);
      localIntent.putExtra("troop_uin", unInfo.remark);
     } else if (unInfo.type == 1) {
      localIntent.putExtra("uintype", 1000);
      localIntent.putExtra("troop_uin", unInfo.remark);
     } else {
      localIntent.putExtra("uintype", 0);
     }
    }
    // The chat is started from getOutActivity, and this activity is not finished on this path.
    getOutActivity().startActivity(localIntent);
  }
 }

 @Override
 public void onClick(View paramView) {
  switch (paramView.getId()) {
   default:
    return;
   case R.id.schedule_share_button:
    // Turning off the button and the row selection before sending blocks a second submit while
    // results are pending.
    this.shareButton.setEnabled(false);
    setSelectionEnabled(false);
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();

    // System schedules are copied as new schedules; the rest are shared directly
    Iterator localIterator = this.selectedFeeds.iterator();
    while (localIterator.hasNext()) {
     ScheduleFeedsData localScheduleFeedsData3 = (ScheduleFeedsData) localIterator.next();
     if (localScheduleFeedsData3.isSystemSchedule)
      localArrayList2.add(localScheduleFeedsData3);
     else
      localArrayList1.add(localScheduleFeedsData3);
    }

    ScheduleProtoManager protoManager = (ScheduleProtoManager) appInterface.getManager(16);
    // Non-system feeds go in a single batch. A discussion (3000) is addressed by its uin; any
    // other type is wrapped as a concern entry. The mapping is 1000 to type 1, 1004 to type 2, and
    // anything else to type 3. Only types 1 and 2 carry the source as remark.
    if (localArrayList1.size() > 0)
     if (this.uinType == 3000) {
      // A discussion target is passed as the third argument, with no concern entry. For example,
      // uin type 1004 with source "-1" instead gives a type 2 entry with remark "-1".
      protoManager.shareSchedule(localArrayList1, null, this.uin, this.shareCallback);
     } else {
      ScheduleFeedsData.ConcernUinInfo localConcernUinInfo2 = new ScheduleFeedsData.ConcernUinInfo();
      localConcernUinInfo2.uin = this.uin;
      if (this.uinType == 1000) {
       localConcernUinInfo2.type = 1;
       localConcernUinInfo2.remark = this.source;
      } else if (this.uinType == 1004) {
       localConcernUinInfo2.type = 2;
       localConcernUinInfo2.remark = this.source;
      } else {
       // Unlike the system-schedule path below, this type 3 entry gets no remark.
       localConcernUinInfo2.type = 3;
      }
      protoManager.shareSchedule(localArrayList1, localConcernUinInfo2, null, this.shareCallback);
     }
    if (localArrayList2.size() > 0) {
     Iterator it = localArrayList2.iterator();
     while (it.hasNext()) {
      ScheduleFeedsData localScheduleFeedsData5 = (ScheduleFeedsData) it.next();
      ArrayList localArrayList5 = new ArrayList();
      // System schedules are copied one at a time. For a discussion, each member becomes a type 2
      // entry whose remark is the discussion uin. With no members, the copy only gets discussUin
      // set.
      if(this.uinType ==3000) {
       localScheduleFeedsData5.discussUin = this.uin;
       if (this.discussMembers != null && discussMembers.size() > 0) {
        Iterator localIterator1 = this.discussMembers.iterator();
        while (localIterator1.hasNext()) {
         String memberUin = (String) localIterator1.next();
         ScheduleFeedsData.ConcernUinInfo localConcernUinInfo3 = new ScheduleFeedsData.ConcernUinInfo();
         localConcernUinInfo3.uin = memberUin;
         localConcernUinInfo3.type = 2;
         localConcernUinInfo3.remark = this.uin;
         localArrayList5.add(localConcernUinInfo3);
        }
       }
      }else{
       ScheduleFeedsData.ConcernUinInfo localConcernUinInfo2 = new ScheduleFeedsData.ConcernUinInfo();
       localConcernUinInfo2.uin = this.uin;
       if (this.uinType == 1000) {
        localConcernUinInfo2.type = 1;
        localConcernUinInfo2.remark = this.source;
       } else if (this.uinType == 1004) {
        localConcernUinInfo2.type = 2;
        localConcernUinInfo2.remark = this.source;
       } else {
        localConcernUinInfo2.type = 3;
        // The copy path sets remark "0" for type 3 targets.
        localConcernUinInfo2.remark = "0";
       }
       localArrayList5.add(localConcernUinInfo2);
      }
      // addAll appends to the feed's existing concern list, so entries already on the selected
      // object are kept and the object itself is changed.
      localScheduleFeedsData5.concernUinList.addAll(localArrayList5);
      // The remind type is recomputed from the feed's beginTime before the copy is sent.
      localScheduleFeedsData5.remindType = ScheduleHelper.getNearestRemindType(localScheduleFeedsData5.remindType, localScheduleFeedsData5.beginTime);
      protoManager.addSchedule(localScheduleFeedsData5, discussCallback);
     }
    }

    ScheduleHelper.reportClickEvent("0X8007923", 1);
    // selectedFeeds still holds every picked feed here, because removal only happens as results
    // reach onFeedFinished.
    ScheduleHelper.reportClickEvent("0X8007924", this.selectedFeeds.size());
    return;
  }
 }

 @Override
 protected void onSaveInstanceState(Bundle paramBundle) {
  // A null bundle is replaced, so the three target values are always written before the superclass
  // saves its state.
  Bundle localBundle = paramBundle;
  if (paramBundle == null)
   localBundle = new Bundle();
  localBundle.putString("param_uin", this.uin);
  localBundle.putInt("param_uin_type", this.uinType);
  localBundle.putString("param_source", this.source);
  super.onSaveInstanceState(localBundle);
 }

 private void performModifyDiscuss(ScheduleFeedsData paramScheduleFeedsData, String paramString1, int paramInt, String paramString2) {
  Bundle localBundle = new Bundle();
  localBundle.putInt("_inner_cmd_", 11);
  localBundle.putInt("discuss_create_form", 1);
  localBundle.putString("discussName", paramScheduleFeedsData.title);
  localBundle.putString("discussRoomId", paramScheduleFeedsData.discussUin);
  localBundle.putString("toUin", paramString1);
  localBundle.putInt("toUinType", paramInt);
  localBundle.putString("uinSource", paramString2);
  // A false return from sendAsync is only logged; the button and the selection state do not
  // change.
  if (!((DingdongIpcManager) getAppInterface().getManager(2)).sendAsync(localBundle, 2000L, new DiscussModifyIpcCallback(this)))
   QLog.e(this.tag, 1, " performModifyDiscuss ipcManager.sendAsync error.");
 }

 @Override
 protected List getScheduleList() {
  // The list comes from the schedule data manager, and filterFutureEvents then trims it to
  // upcoming feeds.
  return ((ScheduleDataManager)appInterface.getManager(15)).getScheduleList();
 }

 @Override
 public void loadInitialData() {
  // Rows are picked for sharing rather than opened.
  this.listAdapter.setCheckListener(new ShareCheckFeedListener(this));
  super.loadInitialData();
 }

 @Override
 protected void onCreate(Bundle paramBundle) {
  super.onCreate(paramBundle);
  Intent localIntent = getIntent();
  this.uin = localIntent.getStringExtra("param_uin");
  this.uinType = localIntent.getIntExtra("param_uin_type", -1);
  this.source = localIntent.getStringExtra("param_source");

  // The "-1" default keeps source non-empty for the remark values set in onClick.
  if (TextUtils.isEmpty(this.source)) this.source = "-1";
  if ((TextUtils.isEmpty(this.uin)) || (this.uinType == -1)) {
   if (QLog.isColorLevel())
    QLog.e(this.tag, 2, "error! from uin is empty or uinType is -1");
   // finish() does not end this method, so the views below are still looked up and wired.
   finish();
  }
  this.discussMembers = localIntent.getStringArrayListExtra("param_discuss_members");

  this.listView.setDragEnable(false);
  this.containerView = ((ViewGroup)findViewById(R.id.schedule_share_container));
  this.countView = ((TextView)findViewById(R.id.schedule_share_count));
  // The counter starts at zero because nothing is selected when the activity opens.
  this.countView.setText(getString(R.string.schedule_select_count, new Object[]{Integer.valueOf(0)}));
  this.shareButton = ((Button) findViewById(R.id.schedule_share_button));
  this.shareButton.setOnClickListener(this);
  this.shareButton.setEnabled(false);
  // The global layout listener is attached to the list's view tree and is constructed with this
  // activity.
  this.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ShareLayoutListener(this));
 }

 @Override
 public void filterFutureEvents(ArrayList<ScheduleFeedsData> paramArrayList) {
  ArrayList localArrayList = new ArrayList();
  // Server time is used instead of the device clock. A feed whose beginTime equals curtime is
  // dropped, because the filter keeps only strictly later starts.
  long curtime = NetConnInfoCenter.getServerTimeMillis();
  Iterator localIterator = paramArrayList.iterator();
  while (localIterator.hasNext()) {
   ScheduleFeedsData localEvent = (ScheduleFeedsData) localIterator.next();
   if (localEvent.beginTime <= curtime) continue;
   localArrayList.add(localEvent);
  }
  super.filterFutureEvents(localArrayList);
 }

 private void onFeedFinished(String eventId, boolean succeeded) {
  // Each result is OR-ed in. For example, with three feeds where one fails, both flags end up
  // true, so the partial-failure toast is shown and the activity finishes.
  this.hasSucceeded = (this.hasSucceeded || succeeded);
  this.hasFailed = (this.hasFailed || !succeeded);
  ScheduleFeedsData scheduleFeedsData = new ScheduleFeedsData();
  scheduleFeedsData.feedId = eventId;
  // Removal goes through ArrayList.remove, which uses equals, with a probe that carries only the
  // feed id (ScheduleFeedsData.equals compares feed ids).
  this.selectedFeeds.remove(scheduleFeedsData);

  if (this.selectedFeeds.size() == 0) {
   this.shareButton.setEnabled(true);
   setSelectionEnabled(true);
   // When every feed failed, the failure toast is shown and the activity stays open with selection
   // enabled again, so the user can retry.
   if (!this.hasSucceeded)
    QQToast.a(this, R.string.schedule_share_failed, 1).a();
   else if (this.hasFailed) {
    QQToast.a(this, R.string.schedule_share_part_failed, 1).a();
   }

   if (this.hasSucceeded) {
    this.hasSucceeded = false;
    this.hasFailed = false;
    finish();
   }
  }
 }
}
