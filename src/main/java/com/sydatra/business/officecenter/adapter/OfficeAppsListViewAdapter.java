/*
 * Backs a list view of office apps. It builds the rows from the account's saved app ids and the
 * manager's parsed app list, groups them under separator rows, and draws each row with a remotely
 * loaded icon. A full load runs clearAndLoad, then loadUserAppsList2, then initRemoteSync, which
 * asks for pending notice info, fetches troop app info and syncs red points. Listener objects are
 * handed the adapter and reach back through the static accessors, while IPC retries run through
 * MyHandler. The constructor registers a broadcast observer that unregisterObserver must remove,
 * and viewItems is the shared state that every load, merge and header pass rewrites in place.
 */
package com.sydatra.business.officecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObserver;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandlerManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager.AppViewItemState;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;
import cooperation.dingdong.data.OfficeCenterSharedPref;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.util.WeakReference;

import unnamed.ListAdapterObserver;
import unnamed.ListClearNoticeCallback;
import unnamed.ListClearRedPointIpcCallback;
import unnamed.ListFetchAllAppsIpcCallback;
import unnamed.ListCheckTroopIpcCallback;
import unnamed.ListAppUnhandleNoticeCallback;

public class OfficeAppsListViewAdapter extends BaseAdapter
{
  public static String TAG = "OfficeAppsListViewAdapter";
  private Context context;
  public MyHandler handler;
  public boolean hasPendingUpdate;
  /**
   * Kept in a field so unregisterObserver removes the same instance the constructor added.
   */
  private DingdongObserver broadcastObserver;
  /**
   * Passed to requestAppUnhandleNoticeInfo on every initRemoteSync, so the same callback object
   * serves each load.
   */
  private OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback noticeCallback;
  // The proto manager holds callbacks weakly: the adapter keeps this one until the reply comes.
  private OfficeCenterProtoManager.UnhandleNoticeInfoCallback clearNoticeCallback = new ListClearNoticeCallback(this);

  /**
   * Rows in display order. Entries with appId -1 are separator rows, which isEnabled reports as
   * not clickable and getView draws with the header layout.
   */
  private ArrayList<OfficeCenterManager.AppViewItemState> viewItems = new ArrayList();

  // Accessors used by the listener classes in the unnamed package
  public static DingdongAppInterface appInterfaceOf(OfficeAppsListViewAdapter adapter)
  {
    return adapter.getAppInterface();
  }

  public static OfficeCenterManager.AppViewItemState findViewItemOf(OfficeAppsListViewAdapter adapter, long appId)
  {
    return adapter.findViewItem(appId);
  }

  public static OfficeCenterManager officeCenterManagerOf(OfficeAppsListViewAdapter adapter)
  {
    return adapter.getOfficeCenterManager();
  }

  public static OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback noticeCallbackOf(OfficeAppsListViewAdapter adapter)
  {
    return adapter.noticeCallback;
  }

  /**
   * Returns the live list itself, so changes a caller makes show up in the adapter directly,
   * though a redraw still needs notifyDataSetChanged.
   */
  public static ArrayList viewItemsOf(OfficeAppsListViewAdapter adapter)
  {
    return adapter.viewItems;
  }

  /**
   * The handler and listeners are created before the observer is registered. The registration
   * lasts until unregisterObserver is called, so each adapter built needs that call to be paired
   * with it.
   */
  public OfficeAppsListViewAdapter(Context context)
  {
    this.handler = new MyHandler(this);
    this.broadcastObserver = new ListAdapterObserver(this);
    this.noticeCallback = new ListAppUnhandleNoticeCallback(this);
    this.context = context;
    ((DingdongBroadcastManager)getAppInterface().getManager(11)).addObserver(this.broadcastObserver);
  }

  public void unregisterObserver()
  {
    ((DingdongBroadcastManager)getAppInterface().getManager(11)).removeObserver(this.broadcastObserver);
  }

  /**
   * Looks the interface up from the application runtime on each call instead of caching it, so
   * every manager lookup below goes through the current runtime.
   */
  private DingdongAppInterface getAppInterface()
  {
    return (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
  }

  private OfficeCenterManager getOfficeCenterManager()
  {
    return (OfficeCenterManager)getAppInterface().getManager(17);
  }

  /**
   * Maps a fixed set of app ids to items named from string resources. Id -1 gives a separator item
   * with an empty name, and any other id gives null, which loadUserAppsList2 replaces with a bare
   * item.
   */
  private AppViewItemState createDefaultItem(long appId)
  {
    if (appId == 1800000003L)
      return new AppViewItemState(1800000003L, this.context.getString(2131559098), 0);
    if (appId == 1800000001L)
      return new AppViewItemState(1800000001L, this.context.getString(2131559099), 0);
    if (appId == 1800000002L)
      return new AppViewItemState(1800000002L, this.context.getString(2131559100), 0);
    if (appId == 1800000005L)
      return new AppViewItemState(1800000005L, this.context.getString(2131559101), 0);
    if (appId == 1800000004L)
      return new AppViewItemState(1800000004L, this.context.getString(2131559102), 0);
    if (appId == 0L)
      return new AppViewItemState(0L, this.context.getString(2131559104), 0);
    if (appId == -1L)
      return new AppViewItemState(-1L, "", 0);

    return null;
  }

  /**
   * Seeds the list with one separator and three fixed apps, then stores their ids through
   * saveUserAppsList. Each id used here has a case in createDefaultItem, so no null is added.
   */
  private void addDefaultItems()
  {
    this.viewItems.add(createDefaultItem(-1L));
    this.viewItems.add(createDefaultItem(1800000002L));
    this.viewItems.add(createDefaultItem(1800000001L));
    this.viewItems.add(createDefaultItem(1800000004L));

    saveUserAppsList();
  }

  /**
   * Joins the ids in list order with commas, skipping only id 0. For example, [-1, 1800000002,
   * 1800000001] is saved as "-1,1800000002,1800000001", so separator ids are stored along with app
   * ids.
   */
  private void saveUserAppsList()
  {
    String appIdsText = new String();
    int j = this.viewItems.size();

    for (int i = 0; i < j; i++)
    {
      long l = ((OfficeCenterManager.AppViewItemState)this.viewItems.get(i)).appId;
      if (l != 0L)
      {
        appIdsText = appIdsText + Long.toString(l);

        if (i != j - 1)
          appIdsText = appIdsText + ",";
      }

    }

    // An empty text means the list was empty or every id was 0. It is still written after the
    // error log, replacing the stored value.
    if (appIdsText.length() == 0)
      QLog.e(TAG, 1, "warnning!!! user list is null!!, size: " + this.viewItems.size());

    OfficeCenterManager officeCenterManager = getOfficeCenterManager();
    // The key comes from the manager using this base name, and the text is stored under it in the
    // shared preferences.
    String str = officeCenterManager.buildAccountKey("officecenter_user_apps_list_txt");
    OfficeCenterSharedPref.getInstance().putString(str, appIdsText);
  }

  /**
   * The list is emptied first because the fallback branches of loadUserAppsList2 only append to
   * it.
   */
  public void clearAndLoad()
  {
    this.viewItems.clear();
    loadUserAppsList2();
    notifyDataSetChanged();
  }

  /**
   * Chooses one of three sources. With no saved user ids, it seeds defaults and then either merges
   * the manager's local list or requests the full list over IPC. With saved ids but no parsed
   * local list, it builds items from the ids and also requests the full list. Otherwise it
   * rebuilds viewItems from the parsed list. Every path ends by regrouping under headers and
   * starting remote sync.
   */
  public void loadUserAppsList2()
  {
    ArrayList userAppIds = getOfficeCenterManager().getUserAppIds();

    if ((userAppIds == null) || (userAppIds.size() == 0))
    {
      addDefaultItems();

      if (getOfficeCenterManager().hasAppsList())
      {
        getOfficeCenterManager().getUserStrategy().reload();
        updateCurrentAppsList();
      }
      else
      {
        fetchAllAppsListInfo(false);
      }
    }
    else
    {
      LinkedList<AppViewItemState> appItems = getOfficeCenterManager().parseAppViewItems();
      AppViewItemState itemState;
      int i = 0;

      if ((appItems == null) || (appItems.size() == 0))
      {
        QLog.e(TAG, 1, "failed to loadUserAppsList(), local apps list is null.");

        for (i = 0; i < userAppIds.size(); i++)
        {
          long appId = ((Long)userAppIds.get(i)).longValue();
          itemState = createDefaultItem(appId);

          if (itemState == null)
          {
            // Ids without a built-in default are added as bare items without the visibility check
            // that built-in ids go through.
            itemState = new AppViewItemState(appId);
            this.viewItems.add(itemState);
          }
          else {
            // The user strategy can force an app visible even when its own flag says hidden. The
            // flag is set on the item itself, so later checks on this item see it as shown.
            if ((itemState.showAppItem != 1) && (getOfficeCenterManager().getUserStrategy().isAppShown(itemState.appId)))
            {
              itemState.showAppItem = 1;
            }

            if (itemState.showAppItem == 1)
              this.viewItems.add(itemState);
          }
        }

        fetchAllAppsListInfo(false);
      }
      else
      {
        // Cleared again because this branch replaces the list wholesale, dropping anything the
        // caller left in it.
        this.viewItems.clear();

        for (i = 0; i < appItems.size(); i++) {
          itemState = appItems.get(i);
          // Items whose supportVer the manager rejects are left out entirely, before any
          // visibility check.
          if (getOfficeCenterManager().isSupportedVersion(itemState.supportVer))
          {
            if ((itemState.showAppItem != 1) && (getOfficeCenterManager().getUserStrategy().isAppShown(itemState.appId)))
            {
              itemState.showAppItem = 1;
            }

            if (itemState.showAppItem == 1) {
              this.viewItems.add(itemState);
            }
          }
        }
        QLog.i(TAG, 4, "loadUserAppsList() s1: " + this.viewItems.size() + " s2: " + userAppIds.size());
        // Called for its side effect of dropping cached icons when the manager's icon update flag
        // is set.
        if (deleteCachedIcons()) {
          notifyDataSetChanged();
        }
      }
    }
    addSectionHeaders();
    initRemoteSync();
  }

  // Drops cached icon files once the manager reports an icon update; always returns false
  private boolean deleteCachedIcons()
  {
    // The manager's flag is queried before the size check, so it is read even when the list is
    // empty.
    if ((getOfficeCenterManager().consumeUpdateIconFlag()) && (this.viewItems.size() != 0)) {
      for (AppViewItemState itemState : this.viewItems) {
        if ((itemState.iconUrl != null) && (!itemState.iconUrl.equals(""))) {
          // The in-memory drawable and the downloaded file for this URL are both removed, so
          // getView cannot reuse either copy.
          URLDrawable.removeMemoryCacheByUrl(itemState.iconUrl);
          File iconFile = AbsDownloader.a(itemState.iconUrl);
          if ((iconFile != null) && (iconFile.exists()) && (iconFile.isFile()))
          {
            iconFile.delete();
          }
          else if (QLog.isColorLevel())
            QLog.i(TAG, 2, "failed to delete file[" + itemState.iconUrl + "].");
        }
      }
    }
    return false;
  }

  // Rebuilds the list as groups by app type, each preceded by a separator item (appId -1)
  private void addSectionHeaders() {
    List<AppViewItemState> scheduleList = new ArrayList();
    List<AppViewItemState> troopList = new ArrayList();

    for (AppViewItemState viewItem : this.viewItems) {
      if (viewItem.appId == -1L)
        continue;
      if (viewItem.appType == 0) {
        scheduleList.add(viewItem);
        continue;
      }
      if (viewItem.appType == 1)
        troopList.add(viewItem);
    }

    if ((scheduleList.size() > 0) || (troopList.size() > 0)) {
      this.viewItems.clear();

      if (scheduleList.size() > 0) {
        // createDefaultItem(-1) always returns an item, so the header can be used without a null
        // check.
        AppViewItemState headerItem = createDefaultItem(-1L);
        headerItem.showDetail = false;
        this.viewItems.add(headerItem);
        this.viewItems.addAll(scheduleList);
        ((AppViewItemState)this.viewItems.get(this.viewItems.size() - 1)).showDetail = false;
      }

      if (troopList.size() > 0) {
        AppViewItemState headerItem = createDefaultItem(-1L);
        headerItem.showDetail = false;
        this.viewItems.add(headerItem);
        this.viewItems.addAll(troopList);
        ((AppViewItemState)this.viewItems.get(this.viewItems.size() - 1)).showDetail = false;
      }
    }
  }

  /**
   * Runs after every load. It asks for pending notice info, then schedules the first icon refresh
   * (message 2) in two seconds. That refresh re-queues itself through refreshPendingIcons while
   * icons are pending. Finally it requests troop app info and syncs red points.
   */
  private void initRemoteSync()
  {
    ((OfficeCenterProtoManager)getAppInterface().getManager(14)).requestAppUnhandleNoticeInfo(getAppInterface().getLongAccountUin(), this.noticeCallback);
    this.handler.sendEmptyMessageDelayed(2, 2000L);
    fetchTroopAppInfo();
    syncRedPoints();
  }

  /**
   * Merges the manager's parsed list into viewItems. Known ids are updated in place and removed if
   * they are now hidden, and unknown ids are added if they are supported and visible. Returns true
   * only when the merge ran and left at least one row, separators included. A missing or empty
   * parsed list returns false and leaves both the list and the stored ids untouched.
   */
  public boolean updateCurrentAppsList()
  {
    LinkedList<AppViewItemState> appItems = getOfficeCenterManager().parseAppViewItems();

    boolean bool = false;

    if ((appItems == null) || (appItems.size() == 0))
    {
      QLog.e(TAG, 1, "failed to get all local apps list.");
    }
    else {
      for (AppViewItemState updatedItem : appItems) {
        AppViewItemState currentItem = findViewItem(updatedItem.appId);
        if (currentItem != null) {
          mergeItemState(currentItem, updatedItem);

          // Checked after the merge because mergeItemState copies showAppItem over from the
          // update.
          if (currentItem.showAppItem != 1) this.viewItems.remove(currentItem);
        }
        else
        {
          if (getOfficeCenterManager().isSupportedVersion(updatedItem.supportVer))
          {
            if ((updatedItem.showAppItem != 1) && (getOfficeCenterManager().getUserStrategy().isAppShown(updatedItem.appId)))
            {
              updatedItem.showAppItem = 1;
            }
            if (updatedItem.showAppItem == 1) this.viewItems.add(updatedItem);
          }
        }
      }

      if (QLog.isColorLevel())
        QLog.i(TAG, 4, "completed to updateCurrentAppsList, size: " + this.viewItems.size());

      deleteCachedIcons();
      // The ids are saved before the headers are rebuilt, so they include whatever separators the
      // list held at that moment.
      saveUserAppsList();
      addSectionHeaders();
      notifyDataSetChanged();

      bool = this.viewItems.size() > 0;
    }

    return bool;
  }

  /**
   * Copies display fields from update into original, keeping the original object in the list.
   * enabled drops to false when the icon URL changes or first appears, which keeps
   * refreshPendingIcons redrawing until getView loads the new icon. It becomes true when both URLs
   * are null. supportVer and sortOrder are not copied.
   */
  private void mergeItemState(AppViewItemState original, AppViewItemState update)
  {
    if (!original.appName.equals(update.appName)) {
      original.appName = update.appName;
    }
    if (original.iconUrl == null) {
      original.iconUrl = update.iconUrl;
      if (original.iconUrl != null) {
        original.enabled = false;
      }
      else {
        original.enabled = true;
      }
    }
    else if (!original.iconUrl.equals(update.iconUrl)) {
      original.iconUrl = update.iconUrl;
      original.enabled = false;
    }

    original.appType = update.appType;
    original.homeUrl = update.homeUrl;
    original.showBriefTips = update.showBriefTips;
    original.briefTipsTemplate = update.briefTipsTemplate;
    original.showAppItem = update.showAppItem;
  }

  /**
   * First clears the office red point asynchronously. Then it reads the stored count and version
   * for this account, both defaulting to 0, and reports them only if either is non-zero. The reply
   * goes to the retained clearNoticeCallback.
   */
  public void syncRedPoints()
  {
    OfficeCenterProtoManager protoManager = (OfficeCenterProtoManager)getAppInterface().getManager(14);
    long l = getAppInterface().getLongAccountUin();

    clearOfficeRedPoint(false);

    int i = OfficeCenterSharedPref.getInstance().getInt("officecenter_red_point_cnt_" + l, 0);
    int j = OfficeCenterSharedPref.getInstance().getInt("officecenter_red_point_ver_" + l, 0);

    if ((i != 0) || (j != 0))
    {
      OfficeCenterProtoManager.NoticeVarHolder noticeVarHolder = new OfficeCenterProtoManager.NoticeVarHolder(3, i, j);
      protoManager.sendNoticeVar(l, noticeVarHolder, 0L, null, 0, null, this.clearNoticeCallback);
    }
  }

  /**
   * Sends inner command 3 with request code 2 over IPC. With isSync, the call blocks for a reply
   * bundle and only logs a non-zero result, where a missing result code reads as 1. Otherwise the
   * request is sent with a 3000 ms timeout. If it cannot be sent, message 1 calls back here with
   * isSync false after one second, so retries continue for as long as sending keeps failing.
   */
  public void clearOfficeRedPoint(boolean isSync)
  {
    Bundle cmdBundle = new Bundle();
    cmdBundle.putInt("_inner_cmd_", 3);
    cmdBundle.putInt("_req_code_", 2);

    Bundle rspBundle = null;

    DingdongIpcManager ipcManager = (DingdongIpcManager)getAppInterface().getManager(2);

    if (isSync) {
      rspBundle = ipcManager.callSync(cmdBundle);

      if (rspBundle != null) {
        long cmdSeq = rspBundle.getLong("_cmd_seq_", 0L);
        int cmdRet = rspBundle.getInt("_result_code_", 1);

        if (cmdRet != 0)
          QLog.e(TAG, 1, "clearOfficeRedPoint, cmd, ret is " + cmdSeq + ", " + cmdRet);
      } else {
        QLog.e(TAG, 1, "clearOfficeRedPoint sync, rsp bundle is null!!!");
      }
    } else {
      boolean ret = ipcManager.sendAsync(cmdBundle, 3000L, new ListClearRedPointIpcCallback(this));

      if (!ret)
        sendDelayedMessage(1, 1000L);
    }
  }

  /**
   * Follows the same IPC pattern as clearOfficeRedPoint, with request code 1 and retry message 0.
   * showProgress only selects the blocking call, and nothing here shows progress.
   */
  public void fetchAllAppsListInfo(boolean showProgress)
  {
    Bundle cmdBundle = new Bundle();
    cmdBundle.putInt("_inner_cmd_", 3);
    cmdBundle.putInt("_req_code_", 1);

    Bundle rspBundle = null;

    DingdongIpcManager ipcManager = (DingdongIpcManager)getAppInterface().getManager(2);

    if (showProgress) {
      rspBundle = ipcManager.callSync(cmdBundle);

      if (rspBundle != null) {
        long cmdSeq = rspBundle.getLong("_cmd_seq_", 0L);
        int cmdRet = rspBundle.getInt("_result_code_", 1);

        if (cmdRet != 0)
          QLog.e(TAG, 1, "fetchAllAppsListInfo, cmd, ret is " + cmdSeq + ", " + cmdRet);
      } else {
        QLog.e(TAG, 1, "fetchAllAppsListInfo sync, rsp bundle is null!!!");
      }
    } else {
      boolean ret = ipcManager.sendAsync(cmdBundle, 3000L, new ListFetchAllAppsIpcCallback(this));
      if (!ret)
        sendDelayedMessage(0, 1000L);
    }
  }

  /**
   * Does nothing when the user strategy has no pending uins. Otherwise it copies them into a
   * long[] because the bundle carries primitive arrays, sends request code 3, and retries through
   * message 4 after one second if the send fails.
   */
  public void fetchTroopAppInfo()
  {
    List<Long> uinList = getOfficeCenterManager().getUserStrategy().getPendingUins();

    if ((uinList == null) || (uinList.size() == 0)) {
      return;
    }

    long[] troopUins = new long[uinList.size()];

    for (int i = 0; i < uinList.size(); i++) {
      troopUins[i] = ((Long)uinList.get(i)).longValue();
    }

    Bundle cmdBundle = new Bundle();
    cmdBundle.putInt("_inner_cmd_", 3);
    cmdBundle.putInt("_req_code_", 3);
    cmdBundle.putLongArray("_troop_uin_long_array_", troopUins);

    DingdongIpcManager ipcManager = (DingdongIpcManager)getAppInterface().getManager(2);

    boolean ret = ipcManager.sendAsync(cmdBundle, 3000L, new ListCheckTroopIpcCallback(this));

    if (!ret)
      sendDelayedMessage(4, 1000L);
  }

  private AppViewItemState findViewItem(long appId)
  {
    return findItemInList(this.viewItems, appId);
  }

  /**
   * Linear scan that returns the first item with the id, or null for a null list or no match. If
   * ids are duplicated, later copies are never found, and searching for -1 returns the first
   * separator.
   */
  private AppViewItemState findItemInList(List<AppViewItemState> list, long appId)
  {
    AppViewItemState foundItem = null;

    if (list != null)
    {
      for (int j = 0; j < list.size(); j++) {
        if (((AppViewItemState)list.get(j)).appId == appId)
        {
          foundItem = (AppViewItemState)list.get(j); break;
        }
      }

    }

    return foundItem;
  }

  @Override
  public int getCount()
  {
    return this.viewItems.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.viewItems.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  /**
   * Separator rows cannot be clicked or selected.
   */
  @Override
  public boolean isEnabled(int position)
  {
    return ((AppViewItemState)getItem(position)).appId != -1L;
  }

  /**
   * Separator rows are inflated fresh on every call and never tagged, which is why the app-row
   * branch checks the tag before reusing a view. Both kinds of row show the arrow when showDetail
   * is false and the check mark otherwise.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View newView = convertView;
    AppViewItemState itemState = (AppViewItemState)getItem(position);

    if (itemState.appId == -1L) {
      newView = LayoutInflater.from(this.context).inflate(2130903405, parent, false);

      ImageView arrowView = (ImageView)newView.findViewById(2131364075);
      ImageView checkView = (ImageView)newView.findViewById(2131364076);

      if (!itemState.showDetail) {
        arrowView.setVisibility(0);
        checkView.setVisibility(8);
      }
      else {
        arrowView.setVisibility(8);
        checkView.setVisibility(0);
      }
    } else {
      ViewHolder viewHolder;

      // A recycled separator row carries no holder, so it is inflated anew as well
      if ((convertView == null) || (!(convertView.getTag() instanceof ViewHolder))) {
        viewHolder = new ViewHolder();
        newView = LayoutInflater.from(this.context).inflate(2130903404, parent, false);
        viewHolder.titleView = ((TextView)newView.findViewById(2131364073));
        viewHolder.iconView = ((ImageView)newView.findViewById(2131364072));
        viewHolder.subtitleView = ((TextView)newView.findViewById(2131364074));
        viewHolder.arrowView = ((ImageView)newView.findViewById(2131364075));
        viewHolder.checkedIcon = ((ImageView)newView.findViewById(2131364076));
        viewHolder.container = newView.findViewById(2131364070);
        newView.setTag(viewHolder);
      }
      else {
        viewHolder = (ViewHolder)newView.getTag();
      }

      if (!itemState.showDetail) {
        viewHolder.arrowView.setVisibility(0);
        viewHolder.checkedIcon.setVisibility(8);
      } else {
        viewHolder.arrowView.setVisibility(8);
        viewHolder.checkedIcon.setVisibility(0);
      }

      viewHolder.titleView.setText(itemState.appName);

      URLDrawable drawable = null;

      // Any exception here leaves drawable null, so the row shows the default icon and enabled is
      // not set.
      try {
        URLDrawable.URLDrawableOptions options = URLDrawable.URLDrawableOptions.obtain();
        options.mFailedDrawable = this.context.getResources().getDrawable(2130838548);
        options.mLoadingDrawable = this.context.getResources().getDrawable(2130838548);
        drawable = URLDrawable.getDrawable(itemState.iconUrl, options);

        int iconSize = DisplayUtil.a(this.context, 26.0F);
        int round = (int)(3.0F * DeviceInfoUtil.a());

        Object tag = URLDrawableDecodeHandler.a(iconSize, iconSize, round);
        drawable.setTag(tag);
        drawable.setDecodeHandler(URLDrawableDecodeHandler.e);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      if ((drawable != null) && (drawable.getStatus() == 2)) {
        drawable.restartDownload();
      }

      if (drawable != null) {
        viewHolder.iconView.setImageDrawable(drawable);
        // Marking enabled here is what stops refreshPendingIcons from scheduling further redraws
        // for this item.
        itemState.enabled = true;
      }
      else {
        viewHolder.iconView.setImageResource(2130838548);
      }

      // The subtitle text is always set, but it is visible only when brief tips are on and
      // sortOrder is positive.
      viewHolder.subtitleView.setText(Html.fromHtml(itemState.buildBriefTipsHtml()));

      if (itemState.showBriefTips) {
        viewHolder.subtitleView.setVisibility(itemState.sortOrder > 0 ? 0 : 8);
      }
      else {
        viewHolder.subtitleView.setVisibility(8);
      }

    }

    return newView;
  }

  /**
   * Type 0 apps open only if their supportVer passes the manager's check, and a toast is shown
   * otherwise. Type 1 apps open with their homeUrl passed in a bundle. The action is reported for
   * every non-null item, including rejected versions and types that open nothing.
   */
  public void openAppItem(int position, Activity activity) {
    AppViewItemState itemState = (AppViewItemState)getItem(position);

    if (itemState != null) {
      if (itemState.appType == 0) {
        if (getOfficeCenterManager().isSupportedVersion(itemState.supportVer)) {
          OfficeAppEnterHandlerManager.getInstance().dispatch(itemState.appType, itemState.appId, itemState.appName, activity, null);
        }
        else {
          DingdongHelper.showToast(2131559109, 0);
        }
      }
      else if (itemState.appType == 1)
      {
        Bundle bundle = new Bundle();

        bundle.putString("_thirdparty_app_url", itemState.homeUrl);
        OfficeAppEnterHandlerManager.getInstance().dispatch(itemState.appType, itemState.appId, itemState.appName, activity, bundle);
      }

      DingdongPluginHelper.reportAction("0X80062F7");
    }
  }

  // Keeps redrawing every two seconds while some icon has not been shown yet
  private void refreshPendingIcons()
  {
    for (int i = 0; i < this.viewItems.size(); i++) {
      AppViewItemState itemState = (AppViewItemState)this.viewItems.get(i);

      // An item is pending when it has a non-zero id, a non-empty icon URL and enabled still
      // false. The first pending item triggers one redraw and one new message, so each pass queues
      // at most one follow-up.
      if ((itemState == null) ||
        (itemState.appId == 0L) ||
        (itemState.iconUrl == null) ||
        (itemState.iconUrl.length() <= 0) ||
        (itemState.enabled)) continue;
      notifyDataSetChanged();
      this.handler.sendEmptyMessageDelayed(2, 2000L);
      break;
    }
  }

  /**
   * Acts only when the item with id 1800000002 is in the list and NetworkUtil.h reports true for
   * the context. The URL is replaced without resetting enabled.
   */
  public void refreshAppIcon()
  {
    AppViewItemState itemState = findViewItem(1800000002L);
    if ((itemState != null) && (NetworkUtil.h(this.context))) {
      itemState.iconUrl = OfficeCenterManager.getScheduleIconUrl();
      notifyDataSetChanged();
    }
  }

  /**
   * A delay of zero or less posts the message for immediate handling.
   */
  public void sendDelayedMessage(int what, long delayMillis)
  {
    if (delayMillis > 0L)
      this.handler.sendEmptyMessageDelayed(what, delayMillis);
    else
      this.handler.sendEmptyMessage(what);
  }

  /**
   * Holds the app-row child views on the row's tag, so recycled app rows skip the findViewById
   * lookups.
   */
  static class ViewHolder
  {
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
    public ImageView arrowView;
    public ImageView checkedIcon;
    public View container;

    private ViewHolder()
    {
    }
  }

  /**
   * Message codes match the retry calls above: 0 refetches the app list, 1 clears the red point, 2
   * refreshes pending icons and 4 fetches troop info. Code 3 and any unknown code are ignored.
   */
  public static class MyHandler extends Handler
  {
    public static final int MSG_CLEAR_RED_POINT = 1;
    public static final int MSG_FETCH_APPS = 0;
    public static final int MSG_REFRESH_ICONS = 2;
    public static final int MSG_RESERVED_3 = 3;
    public static final int MSG_FETCH_TROOP_APPS = 4;
    /**
     * Read on every message. Once the reference is cleared, handleMessage drops all messages.
     */
    private final WeakReference<OfficeAppsListViewAdapter> adapterRef;

    MyHandler(OfficeAppsListViewAdapter adapter)
    {
      this.adapterRef = new WeakReference(adapter);
    }

    @Override
    public void handleMessage(Message msg)
    {
      OfficeAppsListViewAdapter adapter = (OfficeAppsListViewAdapter)this.adapterRef.get();

      if (adapter != null)
        switch (msg.what) {
        case 0:
          adapter.fetchAllAppsListInfo(false);
          break;
        case 1:
          adapter.clearOfficeRedPoint(false);
          break;
        case 2:
          // With no network, the chain of message 2 stops here until something schedules it again,
          // such as the next initRemoteSync.
          if (NetworkUtil.h(adapter.context))
            adapter.refreshPendingIcons();
          break;
        case 4:
          adapter.fetchTroopAppInfo();
          break;
        default:
          break;
        }
    }
  }
}
