/*
 * Backs a draggable grid of office apps with one list of AppViewItemState entries, where an entry
 * with appId 0 and appType 0 is the placeholder that is kept at the end by the load and update
 * paths. loadAppsList builds the list from the account's stored app ids matched against the
 * manager's parsed app items, or falls back to a default set, and then registerCallbacks asks the
 * server for the id list and pending notices. Moves, drags and drops mark needSave, and
 * onCompleteEdit uploads the ids through setCurrUserAppIdList. saveUserAppsList persists them as
 * comma-separated text under a per-account key. The public static accessors give the separate
 * callback, runnable and dialog-listener classes read and write access to the private state.
 */
package com.sydatra.business.officecenter.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.officecenter.activity.OfficeCenterActivity;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandlerManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.sydatra.business.officecenter.view.OfficeDragGridView;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;
import cooperation.dingdong.data.OfficeCenterSharedPref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import unnamed.AppsGridRebuildRunnable;
import unnamed.AppsIdListCallbackImpl;
import unnamed.AppUnhandleNoticeCallbackImpl;
import unnamed.AppsGridReloadRunnable;
import unnamed.AppsGridRefreshRunnable;
import unnamed.BroadcastObserver;
import unnamed.GridDeleteDialogClickListener;
import unnamed.GridUnhandleNoticeCallback;
import unnamed.GridFetchAllAppsIpcCallback;
import unnamed.GridClearRedPointIpcCallback;
import unnamed.GridClearNoticeCallback;

public class OfficeAppsGridViewAdapter extends GridViewAdapter implements View.OnClickListener
{
  public static final String TAG = "OfficeAppsGridViewAdapter";
  public static final String APPS_HELP_URL = "http://office.example/yy/wmyoffice/html/index.html?_wv=1027";
  /**
   * Set to true by loadDefaultApps; nothing else in this class sets or reads it.
   */
  public boolean appsLoaded;
  /**
   * Raised by moves, drags and drops, and lowered by onCompleteEdit, which uploads the id list
   * only while this is true.
   */
  private boolean needSave;
  /**
   * Index of the item whose action button was tapped, stored by onClick before the delete dialog
   * opens; -1 until then.
   */
  private int pendingPosition = -1;
  /**
   * These three objects are created once per adapter and reused for every registration and
   * request, so that responses are routed back to this instance.
   */
  private DingdongObserver broadcastObserver = new BroadcastObserver(this);
  private OfficeCenterProtoManager.AppsIdListCallback appsIdListCallback = new AppsIdListCallbackImpl(this);
  private OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback unhandleNoticeCallback = new AppUnhandleNoticeCallbackImpl(this);
  private OfficeCenterActivity activity;
  private LinkedList<OfficeCenterManager.AppViewItemState> appViewItems;

  // Accessors used by the listener and callback classes of this adapter.
  public static int getPendingPosition(OfficeAppsGridViewAdapter adapter)
  {
    return adapter.pendingPosition;
  }

  public static int setPendingPosition(OfficeAppsGridViewAdapter adapter, int position)
  {
    adapter.pendingPosition = position;
    return position;
  }

  public static OfficeCenterActivity getActivity(OfficeAppsGridViewAdapter adapter)
  {
    return adapter.activity;
  }

  public static OfficeCenterManager.AppViewItemState accessFindItemInAppList(OfficeAppsGridViewAdapter adapter, long appId)
  {
    return adapter.findItemInAppList(appId);
  }

  public static OfficeCenterManager.AppViewItemState accessFindItemById(OfficeAppsGridViewAdapter adapter, LinkedList list, long appId)
  {
    return adapter.findItemById(list, appId);
  }

  public static OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback getUnhandleNoticeCallback(OfficeAppsGridViewAdapter adapter)
  {
    return adapter.unhandleNoticeCallback;
  }

  public static OfficeCenterProtoManager.AppsIdListCallback getAppsIdListCallback(OfficeAppsGridViewAdapter adapter)
  {
    return adapter.appsIdListCallback;
  }

  public static LinkedList getAppViewItems(OfficeAppsGridViewAdapter adapter)
  {
    return adapter.appViewItems;
  }

  /**
   * Replaces the list reference itself, so every later call here works on the list passed in.
   */
  public static LinkedList setAppViewItems(OfficeAppsGridViewAdapter adapter, LinkedList items)
  {
    adapter.appViewItems = items;
    return items;
  }

  public static void accessSaveUserAppsList(OfficeAppsGridViewAdapter adapter)
  {
    adapter.saveUserAppsList();
  }

  public static boolean accessSetCurrUserAppIdList(OfficeAppsGridViewAdapter adapter, ArrayList al, OfficeCenterProtoManager.AppsIdListCallback callback)
  {
    return adapter.setCurrUserAppIdList(al, callback);
  }

  public OfficeAppsGridViewAdapter(OfficeDragGridView officeDragGridView, OfficeCenterActivity paramOfficeCenterActivity, LinkedList<OfficeCenterManager.AppViewItemState> paramLinkedList)
  {
    // The base adapter keeps the drag grid and the editing flag that getView and the edit
    // callbacks read.
    super(officeDragGridView, paramOfficeCenterActivity);
    this.activity = paramOfficeCenterActivity;
    this.appViewItems = new LinkedList<>();
    // Seeds the supported-apps text only when nothing is stored, so an existing value is never
    // overwritten.
    if (OfficeCenterSharedPref.getInstance().getString("officecenter_sys_supported_apps_list_txt", "").length() == 0)
      OfficeCenterSharedPref.getInstance().putString("officecenter_sys_supported_apps_list_txt", "1800000003,1800000001,1800000002,1800000004");
    ((DingdongBroadcastManager)this.activity.getAppInterface().getManager(11)).registerObserver(this.broadcastObserver);
  }

  /**
   * Maps each of the six known ids to a built-in item with a localized name and appType 0; id 0
   * gives the placeholder. Any other id returns null, so callers must handle null, as the fallback
   * branch of loadAppsList does.
   */
  private OfficeCenterManager.AppViewItemState createAppViewItem(long paramLong)
  {
    if (paramLong == 1800000003L)
      return new OfficeCenterManager.AppViewItemState(1800000003L, this.activity.getString(2131559098), 0);
    if (paramLong == 1800000001L)
      return new OfficeCenterManager.AppViewItemState(1800000001L, this.activity.getString(2131559099), 0);
    if (paramLong == 1800000002L)
      return new OfficeCenterManager.AppViewItemState(1800000002L, this.activity.getString(2131559100), 0);
    if (paramLong == 1800000005L)
      return new OfficeCenterManager.AppViewItemState(1800000005L, this.activity.getString(2131559101), 0);
    if (paramLong == 1800000004L)
      return new OfficeCenterManager.AppViewItemState(1800000004L, this.activity.getString(2131559102), 0);
    if (paramLong == 0L)
      return new OfficeCenterManager.AppViewItemState(0L, this.activity.getString(2131559104), 0);
    return null;
  }

  private void loadDefaultApps()
  {
    // Dropping the existing placeholder first and adding one back after the defaults leaves
    // exactly one placeholder at the end.
    removeOnePlaceholder();
    this.appViewItems.add(createAppViewItem(1800000003L));
    this.appViewItems.add(createAppViewItem(1800000001L));
    this.appViewItems.add(createAppViewItem(1800000002L));
    this.appViewItems.add(createAppViewItem(1800000004L));
    // Saved before the placeholder is appended; the stored text for these four is
    // "1800000003,1800000001,1800000002,1800000004".
    saveUserAppsList();
    addEmptyItem();
    notifyDataSetChanged();
    this.appsLoaded = true;
  }

  /**
   * Keeps the first occurrence of each id in its original order, using HashSet.add returning false
   * for repeats; for example [5, 3, 5, 7] becomes [5, 3, 7].
   */
  public static ArrayList<Long> removeDuplicateIds(ArrayList<Long> al)
  {
    Set localHashSet = new HashSet<>();
    ArrayList<Long> localArrayList = new ArrayList<>();
    for (Long localLong : al)
    {
      if (localHashSet.add(localLong))
        localArrayList.add(localLong);
    }
    return localArrayList;
  }

  public void clearAppsList()
  {
    this.appViewItems.clear();
    ((OfficeCenterManager)this.activity.getAppInterface().getManager(17)).setExpandFlag(false);
    loadAppsList();
  }

  public int getAppCount()
  {
    return this.appViewItems.size();
  }

  /**
   * Includes the trailing placeholder, so this is one more than the number of real apps whenever a
   * placeholder is present.
   */
  @Override
  public int getCount()
  {
    return this.appViewItems.size();
  }

  /**
   * The placeholder can be neither a drop target nor dragged, so it stays in its slot during
   * reordering.
   */
  @Override
  public boolean isDroppable(int position)
  {
    return !isPlaceholder(position);
  }

  @Override
  public boolean isMovable(int position)
  {
    return !isPlaceholder(position);
  }

  @Override
  public Object getItem(int position)
  {
    return this.appViewItems.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Every position reports id 0, so the grid cannot tell items apart by id.
    return 0L;
  }

  public boolean isPlaceholderItem(OfficeCenterManager.AppViewItemState item)
  {
    // A null item is never a placeholder; both fields must be 0.
    return (null != item) && (item.appType == 0) && (item.appId == 0L);
  }

  @Override
  public boolean isPlaceholder(int position)
  {
    // LinkedList.get throws for an index outside 0..size-1, so callers must pass a valid position.
    OfficeCenterManager.AppViewItemState localAppViewItemState = (OfficeCenterManager.AppViewItemState)getItem(position);
    if (null != localAppViewItemState)
      return isPlaceholderItem(localAppViewItemState);
    return false;
  }

  /**
   * Uses the view-holder pattern: a new cell is inflated and its children cached in a ViewHolder
   * tag, and recycled cells reuse that tag. Every field is then rebound, because a recycled cell
   * may still show another item's state; super.getView gets the final say on the returned view.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(2130903403, null);
      holder = new ViewHolder();
      holder.nameText = ((TextView)convertView.findViewById(2131364068));
      holder.icon = ((ImageView)convertView.findViewById(2131364066));
      holder.actionButton = ((ImageButton)convertView.findViewById(2131364067));
      holder.tipsText = ((TextView)convertView.findViewById(2131364069));
      holder.container = ((RelativeLayout)convertView.findViewById(2131364065));
      holder.actionButton.setOnClickListener(this);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    holder.container.setBackgroundResource(this.editing ? 2130838547 : 2130838546);
    OfficeCenterManager.AppViewItemState localAppViewItemState = (OfficeCenterManager.AppViewItemState)getItem(position);
    boolean bool = isPlaceholderItem(localAppViewItemState);
    // 0 and 4 are View.VISIBLE and View.INVISIBLE; the action button shows only while editing and
    // only for appType 1 items, and INVISIBLE keeps its layout space.
    int j = (this.editing && localAppViewItemState.appType == 1) ? 0 : 4;
    holder.actionButton.setVisibility(j);
    // onClick reads this tag to learn which position was tapped.
    holder.actionButton.setTag(Integer.valueOf(position));
    if (!bool)
    {
      if ((localAppViewItemState.iconUrl != null) && (localAppViewItemState.iconUrl.length() != 0))
      {
        URLDrawable drawable;
        try
        {
          URLDrawable.URLDrawableOptions localURLDrawableOptions = URLDrawable.URLDrawableOptions.obtain();
          localURLDrawableOptions.mFailedDrawable = this.activity.getResources().getDrawable(2130838548);
          // Item 1800000002 gets its own loading drawable, while other items reuse the failure
          // image while loading.
          if (localAppViewItemState.appId == 1800000002L)
            localURLDrawableOptions.mLoadingDrawable = this.activity.getResources().getDrawable(2130838551);
          else
            localURLDrawableOptions.mLoadingDrawable = this.activity.getResources().getDrawable(2130838548);
          drawable = URLDrawable.getDrawable(localAppViewItemState.iconUrl, localURLDrawableOptions);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          drawable = null;
        }
        // A drawable whose status is 2 is told to download again on each bind.
        if ((drawable != null) && (drawable.getStatus() == 2))
          drawable.restartDownload();
        if (drawable != null)
        {
          holder.icon.setImageDrawable(drawable);
          // Marks the item as bound to a network icon; checkAndRefresh keeps re-polling only items
          // still not enabled.
          localAppViewItemState.enabled = true;
        }
      }
      else
      {
        holder.icon.setImageResource(2130838548);
      }
    }
    else
    {
      holder.icon.setImageResource(2130838550);
    }
    holder.nameText.setText(localAppViewItemState.appName);
    if (!bool)
    {
      // A sortOrder of 0 or less shows a single space instead of tips text; a positive value
      // renders buildBriefTipsHtml as HTML.
      if (localAppViewItemState.sortOrder <= 0)
        holder.tipsText.setText(" ");
      else
        holder.tipsText.setText(Html.fromHtml(localAppViewItemState.buildBriefTipsHtml()));
      if (localAppViewItemState.showBriefTips)
        holder.tipsText.setVisibility(localAppViewItemState.showBriefTips ? 0 : 4);
      else
        holder.tipsText.setVisibility(4);
    }
    else
    {
      holder.tipsText.setVisibility(4);
    }
    return super.getView(position, convertView, parent);
  }

  public void onCompleteEdit()
  {
    // Uploads only after an edit actually changed the order, and only while the manager's expand
    // flag is true; the click event is reported in every case.
    if (this.needSave)
    {
      this.needSave = false;
      if (((OfficeCenterManager)this.activity.getAppInterface().getManager(17)).isExpandFlag())
        setCurrUserAppIdList(null, null);
      else
        QLog.e("OfficeAppsGridViewAdapter", 1, "onCompleteEditViewItem failed to setCurrUserAppIdList, mIsCombinedAppsIdList is false.");
      this.needSave = false;
    }
    DingdongPluginHelper.reportClickEvent("0X80062F6");
  }

  @Override
  public void onItemMoved(int paramInt1, int paramInt2)
  {
    if (paramInt1 != paramInt2)
    {
      // Remove-then-insert shifts the items in between; moving 0 to 2 in [A, B, C, P] gives [B, C]
      // plus P after removal, then [B, C, A, P].
      this.appViewItems.add(paramInt2, this.appViewItems.remove(paramInt1));
      notifyDataSetChanged();
      // Reordering outside edit mode is shown but is not marked for upload.
      if ((this.editing) && (!this.needSave))
        this.needSave = true;
      DingdongPluginHelper.reportClickEvent("0X80062F5");
    }
  }

  @Override
  public void onDragStarted(int paramInt)
  {
    // Removes the item only for indexes from 1 to size-1; index 0 and out-of-range values leave
    // the list unchanged.
    if ((paramInt > 0) && (paramInt < this.appViewItems.size()))
    {
      this.appViewItems.remove(paramInt);
      if ((this.editing) && (!this.needSave))
        this.needSave = true;
    }
  }

  @Override
  public void onClick(View v)
  {
    Object localObject = v.getTag();
    // Only the action buttons carry Integer tags, and taps are ignored while the grid is still
    // animating.
    if (((localObject instanceof Integer)) && (!this.dragGridView.animating))
    {
      this.pendingPosition = ((Integer)localObject).intValue();
      // Both dialog buttons share one listener, which tells them apart and reads pendingPosition
      // through the static accessor.
      GridDeleteDialogClickListener listener = new GridDeleteDialogClickListener(this);
      QQCustomDialog dialog = DialogUtil.createCustomDialog(this.activity, 230);
      dialog.setMessage(this.activity.getString(2131559105));
      dialog.setNegativeButton(2131559107, listener);
      dialog.setPositiveButton(2131559106, listener);
      dialog.show();
    }
  }

  @Override
  public void onItemClick(View paramView, int paramInt)
  {
    // Taps do nothing in edit mode.
    if (!this.editing)
    {
      if (isPlaceholder(paramInt))
      {
        // The placeholder opens the help page and starts an asynchronous fetch of the full app
        // list.
        this.activity.openAppUrl("http://office.example/yy/wmyoffice/html/index.html?_wv=1027");
        fetchAllAppsList(false);
        DingdongPluginHelper.reportClickEvent("0X80062F2");
      }
      else
      {
        OfficeCenterManager.AppViewItemState localAppViewItemState = (OfficeCenterManager.AppViewItemState)getItem(paramInt);
        if (null != localAppViewItemState)
        {
          if (localAppViewItemState.appType == 0)
          {
            // Built-in apps open only when the manager reports their supportVer as supported;
            // otherwise a toast is shown.
            if (((OfficeCenterManager)this.activity.getAppInterface().getManager(17)).isSupportedVersion(localAppViewItemState.supportVer))
              OfficeAppEnterHandlerManager.getInstance().dispatch(localAppViewItemState.appType, localAppViewItemState.appId, localAppViewItemState.appName, this.activity.getOutActivity(), null);
            else
              DingdongHelper.showToast(2131559109, 0);
          }
          else if (localAppViewItemState.appType == 1)
          {
            // Third-party apps pass their homeUrl to the dispatcher under "_thirdparty_app_url".
            // Items of any other type are not dispatched, but the click is still reported.
            Bundle localBundle = new Bundle();
            localBundle.putString("_thirdparty_app_url", localAppViewItemState.homeUrl);
            OfficeAppEnterHandlerManager.getInstance().dispatch(localAppViewItemState.appType, localAppViewItemState.appId, localAppViewItemState.appName, this.activity.getOutActivity(), localBundle);
          }
          DingdongPluginHelper.reportClickEvent("0X80062F7");
        }
      }
    }
  }

  @Override
  public boolean canDrag(int paramInt)
  {
    // The click event is reported whenever dragging starts outside edit mode. The placeholder
    // cannot be dragged; any other item triggers activity.onNetChanged(true, true) before dragging
    // is allowed.
    boolean bool = true;
    if (!this.editing)
      DingdongPluginHelper.reportClickEvent("0X80062F3");
    if (!isPlaceholder(paramInt))
      this.activity.onNetChanged(true, true);
    else
      bool = false;
    return bool;
  }

  public void loadAppsList()
  {
    OfficeCenterManager localOfficeCenterManager = (OfficeCenterManager)this.activity.getAppInterface().getManager(17);
    ArrayList localArrayList = localOfficeCenterManager.getUserAppIds();
    // Stored ids decide order and membership, and parsed items supply the data. For example, ids
    // [3, 1, 9] against parsed items for 1 and 3 give [item 3, item 1]; id 9 is dropped.
    if ((localArrayList != null) && (localArrayList.size() != 0))
    {
      LinkedList<OfficeCenterManager.AppViewItemState> localLinkedList = localOfficeCenterManager.parseAppViewItems();
      if ((localLinkedList != null) && (localLinkedList.size() != 0))
      {
        this.appViewItems.clear();
        for (int j = 0; j < localArrayList.size(); j++)
        {
          for (int k = 0; k < localLinkedList.size(); k++)
          {
            if (((Long)localArrayList.get(j)).longValue() != localLinkedList.get(k).appId)
              continue;
            OfficeCenterManager.AppViewItemState localAppViewItemState1 = localLinkedList.get(k);
            // For item 1800000002, a non-empty URL from getScheduleIconUrl that differs from the
            // parsed one replaces it.
            if (localAppViewItemState1.appId == 1800000002L)
            {
              String str2 = OfficeCenterManager.getScheduleIconUrl();
              if ((str2 != null) && (!str2.equals("")) && (!str2.equals(localAppViewItemState1.iconUrl)))
              {
                localAppViewItemState1.iconUrl = str2;
                localAppViewItemState1.enabled = true;
              }
            }
            this.appViewItems.add(localAppViewItemState1);
            break;
          }
        }
        QLog.i("OfficeAppsGridViewAdapter", 4, "loadUserAppsList() s1: " + this.appViewItems.size() + " s2: " + localArrayList.size());
      }
      else
      {
        QLog.e("OfficeAppsGridViewAdapter", 1, "failed to loadUserAppsList(), local apps list is null.");
        // Without parsed items, known ids get built-in items and unknown ids get a bare
        // AppViewItemState. A reload runnable is then posted to the main thread.
        for (int i = 0; i < localArrayList.size(); i++)
        {
          long l2 = (Long)localArrayList.get(i);
          OfficeCenterManager.AppViewItemState localAppViewItemState2 = createAppViewItem(l2);
          if (localAppViewItemState2 == null)
            this.appViewItems.add(new OfficeCenterManager.AppViewItemState(l2));
          else
            this.appViewItems.add(localAppViewItemState2);
        }
        Handler localHandler1 = new Handler(Looper.getMainLooper());
        localHandler1.post(new AppsGridReloadRunnable(this));
      }
      // Both non-empty branches end with the placeholder appended and the grid rebound.
      addEmptyItem();
      notifyDataSetChanged();
    }
    else
    {
      // With no stored ids, the defaults are shown and saved, and a rebuild runnable runs on the
      // main thread 1000 ms later.
      loadDefaultApps();
      Handler localHandler2 = new Handler(Looper.getMainLooper());
      localHandler2.postDelayed(new AppsGridRebuildRunnable(this), 1000L);
    }
    // Runs on every path, so each load also starts the server requests.
    registerCallbacks();
  }

  private void registerCallbacks()
  {
    OfficeCenterProtoManager localOfficeProtoManager = (OfficeCenterProtoManager)this.activity.getAppInterface().getManager(14);
    // Requests the account's app id list and its pending notices. Message 2 is posted to the
    // activity after 2000 ms, the same message checkAndRefresh reposts, and a refresh runnable
    // runs after 1000 ms.
    localOfficeProtoManager.requestUserAppIdList(0L, this.appsIdListCallback);
    localOfficeProtoManager.requestUnhandleNoticeInfo(this.activity.getAppInterface().getLongAccountUin(), this.unhandleNoticeCallback);
    this.activity.postDelayedMessage(2, 2000L);
    Handler localHandler = new Handler(Looper.getMainLooper());
    localHandler.postDelayed(new AppsGridRefreshRunnable(this), 1000L);
  }

  /**
   * Repeats only the pending-notice request of registerCallbacks and reuses the same callback.
   */
  public void fetchUnhandleNotice()
  {
    ((OfficeCenterProtoManager)this.activity.getAppInterface().getManager(14)).requestUnhandleNoticeInfo(this.activity.getAppInterface().getLongAccountUin(), this.unhandleNoticeCallback);
  }

  /**
   * Linear scan that returns the first item with the given id; a null list or no match gives null.
   */
  private OfficeCenterManager.AppViewItemState findItemById(LinkedList<OfficeCenterManager.AppViewItemState> paramLinkedList, long paramLong)
  {
    if (null != paramLinkedList)
    {
      for (int i = 0; i < paramLinkedList.size(); i++)
        if (paramLinkedList.get(i).appId == paramLong)
          return paramLinkedList.get(i);
      return null;
    }
    return null;
  }

  /**
   * Reconciles the shown items with the parsed full list. Matching items take the parsed data
   * through copyItemState, and items missing from the parsed list are removed. When any were
   * removed and paramBoolean is true, the new id list is uploaded. The placeholder is then
   * re-added, so the result is true whenever the parsed list is non-empty.
   */
  public boolean updateCurrentAppsList(boolean paramBoolean)
  {
    boolean bool = false;
    LinkedList<OfficeCenterManager.AppViewItemState> localLinkedList = ((OfficeCenterManager)this.activity.getAppInterface().getManager(17)).parseAppViewItems();
    if ((localLinkedList != null) && (localLinkedList.size() != 0))
    {
      // The placeholder is removed first so it is not treated as an app missing from the parsed
      // list.
      removeOnePlaceholder();
      LinkedList localLinkedList1 = new LinkedList<>();
      for (int i = 0; i < this.appViewItems.size(); i++)
      {
        OfficeCenterManager.AppViewItemState localAppViewItemState = findItemById(localLinkedList, this.appViewItems.get(i).appId);
        if (null != localAppViewItemState)
          copyItemState(this.appViewItems.get(i), localAppViewItemState);
        else
          localLinkedList1.add(this.appViewItems.get(i));
      }
      // Removals are collected first and applied after the loop, so indexes stay valid while the
      // loop runs.
      if (!localLinkedList1.isEmpty())
      {
        for (int j = 0; j < localLinkedList1.size(); j++)
          this.appViewItems.remove(localLinkedList1.get(j));
        if (paramBoolean)
          setCurrUserAppIdList(null, null);
      }
      if (QLog.isColorLevel())
        QLog.i("OfficeAppsGridViewAdapter", 4, "completed to updateCurrentAppsList, size: " + this.appViewItems.size() + " delete size: " + localLinkedList1.size() + " is sync: " + paramBoolean);
      addEmptyItem();
      notifyDataSetChanged();
      saveUserAppsList();
      if (this.appViewItems.size() > 0)
        bool = true;
    }
    else
    {
      QLog.e("OfficeAppsGridViewAdapter", 1, "failed to get all apps list.");
    }
    return bool;
  }

  /**
   * Looks for a real item that has an icon URL but has not yet been bound by getView. If one is
   * found, the grid is rebound once and message 2 is posted again after 2000 ms; when every such
   * item is enabled, no further message is posted from here.
   */
  public void checkAndRefresh()
  {
    for (int i = 0; i < this.appViewItems.size(); i++)
    {
      OfficeCenterManager.AppViewItemState localAppViewItemState = this.appViewItems.get(i);
      if ((localAppViewItemState != null) && (localAppViewItemState.appId != 0L) && (localAppViewItemState.iconUrl != null) && (localAppViewItemState.iconUrl.length() > 0) && (!localAppViewItemState.enabled))
      {
        notifyDataSetChanged();
        this.activity.postDelayedMessage(2, 2000L);
        break;
      }
    }
  }

  public void refreshScheduleIcon()
  {
    OfficeCenterManager.AppViewItemState localAppViewItemState = findItemInAppList(1800000002L);
    // Updated only when the item is shown and the network is available; enabled is left unchanged
    // here.
    if ((localAppViewItemState != null) && (NetworkUtil.isNetworkAvailable(this.activity)))
    {
      localAppViewItemState.iconUrl = OfficeCenterManager.getScheduleIconUrl();
      notifyDataSetChanged();
    }
  }

  private OfficeCenterManager.AppViewItemState findItemInAppList(long paramLong)
  {
    return findItemById(this.appViewItems, paramLong);
  }

  /**
   * Copies parsed data into the shown item in place, so its position and identity in the list are
   * kept. equals is called on the target's appName and iconUrl, so both must be non-null.
   */
  private void copyItemState(OfficeCenterManager.AppViewItemState paramAppViewItemState1, OfficeCenterManager.AppViewItemState paramAppViewItemState2)
  {
    if (!paramAppViewItemState1.appName.equals(paramAppViewItemState2.appName))
      paramAppViewItemState1.appName = paramAppViewItemState2.appName;
    if (!paramAppViewItemState1.iconUrl.equals(paramAppViewItemState2.iconUrl))
    {
      // For item 1800000002, a non-empty URL from getScheduleIconUrl takes priority over the
      // parsed one. The parsed URL is used only when that URL is null or empty.
      if (paramAppViewItemState1.appId == 1800000002L)
      {
        OfficeCenterManager localOfficeCenterManager2 = (OfficeCenterManager)this.activity.getAppInterface().getManager(17);
        String str2 = OfficeCenterManager.getScheduleIconUrl();
        if ((str2 != null) && (!str2.equals("")))
        {
          if ((str2 != null) && (!str2.equals("")) && (!paramAppViewItemState1.iconUrl.equals(str2)))
          {
            paramAppViewItemState1.iconUrl = str2;
            // Clearing enabled after a URL change makes checkAndRefresh keep polling until getView
            // binds the new icon.
            paramAppViewItemState1.enabled = false;
          }
        }
        else
        {
          paramAppViewItemState1.iconUrl = paramAppViewItemState2.iconUrl;
          paramAppViewItemState1.enabled = false;
        }
      }
      else
      {
        paramAppViewItemState1.iconUrl = paramAppViewItemState2.iconUrl;
        paramAppViewItemState1.enabled = false;
      }
    }
    // These fields are copied unconditionally, even when the name and icon are unchanged.
    paramAppViewItemState1.appType = paramAppViewItemState2.appType;
    paramAppViewItemState1.homeUrl = paramAppViewItemState2.homeUrl;
    paramAppViewItemState1.showBriefTips = paramAppViewItemState2.showBriefTips;
    paramAppViewItemState1.briefTipsTemplate = paramAppViewItemState2.briefTipsTemplate;
  }

  /**
   * Appends without checking, so callers that rebuild the list remove the old placeholder first,
   * as loadDefaultApps and updateCurrentAppsList do.
   */
  public void addEmptyItem()
  {
    this.appViewItems.add(createAppViewItem(0L));
  }

  /**
   * With a null list, the ids are taken from the current items in grid order and id 0 is skipped,
   * so the placeholder is never uploaded. An empty list logs and sends nothing, returning false. A
   * null callback falls back to appsIdListCallback.
   */
  private boolean setCurrUserAppIdList(ArrayList<Long> al, OfficeCenterProtoManager.AppsIdListCallback callback)
  {
    boolean bool = false;
    if (al == null)
    {
      al = new ArrayList<>();
      for (int i = 0; i < this.appViewItems.size(); i++)
      {
        OfficeCenterManager.AppViewItemState localAppViewItemState = this.appViewItems.get(i);
        if (localAppViewItemState.appId != 0L)
          al.add(Long.valueOf(localAppViewItemState.appId));
      }
    }
    if (al.size() > 0)
    {
      ((OfficeCenterProtoManager)this.activity.getAppInterface().getManager(14)).setUserAppIdList(al, callback == null ? this.appsIdListCallback : callback);
      bool = true;
    }
    else
    {
      QLog.e("OfficeAppsGridViewAdapter", 1, "setCurrUserAppIdList, al is empty.");
    }
    return bool;
  }

  // Removes the trailing placeholder item, or the first placeholder found if the last item is a real app.
  public void removeOnePlaceholder()
  {
    // An empty list is left alone, and at most one placeholder is removed per call.
    if ((this.appViewItems != null) && (!this.appViewItems.isEmpty()))
    {
      OfficeCenterManager.AppViewItemState last = this.appViewItems.getLast();
      if (last != null)
      {
        if ((last.appType != 0) || (last.appId != 0L))
        {
          // Runs only when the last item is a real app, and removes the first placeholder found
          // elsewhere.
          for (int i = 0; i < this.appViewItems.size(); i++)
          {
            OfficeCenterManager.AppViewItemState localAppViewItemState = this.appViewItems.get(i);
            if ((localAppViewItemState.appType == 0) && (localAppViewItemState.appId == 0L))
            {
              this.appViewItems.remove(localAppViewItemState);
              return;
            }
          }
          return;
        }
        this.appViewItems.remove(last);
      }
    }
  }

  private void clearAppUnhandlePrompt(long appId)
  {
    // Nothing is sent for app 1800000001, or when the manager holds no pending prompt for the app.
    if (appId != 1800000001L)
    {
      OfficeCenterManager.UnhandlerPromptHolder holder = ((OfficeCenterManager)this.activity.getAppInterface().getManager(17)).getUnhandlerPrompt(appId);
      if (holder != null)
      {
        ((OfficeCenterProtoManager)this.activity.getAppInterface().getManager(14)).sendAppNoticeVar(this.activity.getAppInterface().getLongAccountUin(), null, appId, new OfficeCenterProtoManager.NoticeVarHolder(3, holder.count, holder.version), 0, null, new GridUnhandleNoticeCallback(this, appId));
      }
    }
  }

  /**
   * Asks over IPC for the full app list with command 3 and request code 1. With paramBoolean true
   * it blocks for the reply and only logs failures. A missing result code defaults to 1 and is
   * therefore logged as a failure.
   */
  public void fetchAllAppsList(boolean paramBoolean)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("_inner_cmd_", 3);
    localBundle.putInt("_req_code_", 1);
    DingdongIpcManager localDingdongIpcManager = (DingdongIpcManager)this.activity.getAppInterface().getManager(2);
    if (paramBoolean)
    {
      Bundle localBundle2 = localDingdongIpcManager.sendSyncRequest(localBundle);
      if (localBundle2 != null)
      {
        long l = localBundle2.getLong("_cmd_seq_", 0L);
        int j = localBundle2.getInt("_result_code_", 1);
        if (j != 0)
          QLog.e("OfficeAppsGridViewAdapter", 1, "fetchAllAppsListInfo, cmd, ret is " + l + ", " + j);
      }
      else
      {
        QLog.e("OfficeAppsGridViewAdapter", 1, "fetchAllAppsListInfo sync, rsp bundle is null!!!");
      }
    }
    else if (!localDingdongIpcManager.sendAsyncRequest(localBundle, 50000L, new GridFetchAllAppsIpcCallback(this)))
    {
      // When the async request cannot be sent, message 0 is posted to the activity after 1000 ms;
      // an accepted request waits up to 50000 ms for GridFetchAllAppsIpcCallback.
      this.activity.postDelayedMessage(0, 1000L);
    }
  }

  /**
   * Same flow as fetchAllAppsList but with request code 2; a failed async send posts message 1
   * after 1000 ms.
   */
  public void clearRedPoint(boolean paramBoolean)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("_inner_cmd_", 3);
    localBundle.putInt("_req_code_", 2);
    DingdongIpcManager localDingdongIpcManager = (DingdongIpcManager)this.activity.getAppInterface().getManager(2);
    if (paramBoolean)
    {
      Bundle localBundle2 = localDingdongIpcManager.sendSyncRequest(localBundle);
      if (localBundle2 != null)
      {
        long l = localBundle2.getLong("_cmd_seq_", 0L);
        int j = localBundle2.getInt("_result_code_", 1);
        if (j != 0)
          QLog.e("OfficeAppsGridViewAdapter", 1, "clearOfficeRedPoint, cmd, ret is " + l + ", " + j);
      }
      else
      {
        QLog.e("OfficeAppsGridViewAdapter", 1, "clearOfficeRedPoint sync, rsp bundle is null!!!");
      }
    }
    else if (!localDingdongIpcManager.sendAsyncRequest(localBundle, 50000L, new GridClearRedPointIpcCallback(this)))
    {
      this.activity.postDelayedMessage(1, 1000L);
    }
  }

  public void sendRedPointNotice()
  {
    OfficeCenterProtoManager localOfficeProtoManager = (OfficeCenterProtoManager)this.activity.getAppInterface().getManager(14);
    long l = this.activity.getAppInterface().getLongAccountUin();
    // The IPC clear is always attempted, even when no server notice follows.
    clearRedPoint(false);
    // Count and version are stored per account as the prefix followed directly by the uin, with no
    // separator; both default to 0.
    int i = OfficeCenterSharedPref.getInstance().getInt("officecenter_red_point_cnt_" + l, 0);
    int j = OfficeCenterSharedPref.getInstance().getInt("officecenter_red_point_ver_" + l, 0);
    // The notice is sent only when at least one of count or version is non-zero.
    if ((i != 0) || (j != 0))
    {
      localOfficeProtoManager.sendNoticeVar(l, new OfficeCenterProtoManager.NoticeVarHolder(3, i, j), 0L, null, 0, null, new GridClearNoticeCallback(this));
    }
  }

  public String buildPrefKey(String paramString)
  {
    // Joins with an underscore; for example "officecenter_user_apps_list_txt" and uin 12345 give
    // "officecenter_user_apps_list_txt_12345".
    return paramString + "_" + this.activity.getAppInterface().getLongAccountUin();
  }

  /**
   * Pairs with the registration in the constructor.
   */
  public void unregisterObserver()
  {
    ((DingdongBroadcastManager)this.activity.getAppInterface().getManager(11)).unregisterObserver(this.broadcastObserver);
  }

  /**
   * Writes the ids of the current items in grid order, skipping id 0. A comma is appended after
   * each id unless it sits at the last index. An empty result is still written after the warning
   * is logged.
   */
  private void saveUserAppsList()
  {
    String str = new String();
    int i = this.appViewItems.size();
    for (int j = 0; j < i; j++)
    {
      long l = this.appViewItems.get(j).appId;
      if (l != 0L)
      {
        str = str + Long.toString(l);
        if (j != i - 1)
          str = str + ",";
      }
    }
    if (str.length() == 0)
      QLog.e("OfficeAppsGridViewAdapter", 1, "warnning!!! user list is null!!, size: " + this.appViewItems.size());
    OfficeCenterSharedPref.getInstance().putString(buildPrefKey("officecenter_user_apps_list_txt"), str);
  }

  public void dropToEnd(int position)
  {
    // Out-of-range positions are ignored.
    if ((position > -1) && (position < this.appViewItems.size()))
    {
      this.dragGridView.dragPosition = position;
      // Hides the cell at that child index while it moves toward the last slot.
      this.dragGridView.gridView.getChildAt(position).setVisibility(4);
      int i = this.appViewItems.size() - 1;
      // The move happens only when the list holds more than one item.
      if (i > 0)
        this.dragGridView.moveToPosition(i, true);
      // Unlike moves and drags, a drop marks needSave even outside edit mode.
      if (!this.needSave)
        this.needSave = true;
    }
  }

  /**
   * Cached child views of one grid cell, stored as the cell's tag by getView.
   */
  public static class ViewHolder
  {
    public ImageButton actionButton;
    public ImageView icon;
    public RelativeLayout container;
    public TextView nameText;
    public TextView tipsText;
  }
}
