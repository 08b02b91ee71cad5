/*
 * Runs a screen of four approval lists (e_MyProcess, e_MyInit, e_Processed, e_MyWatch), each
 * wrapped in a SessionList, and shows one of them at a time. onCreate builds the four lists, binds
 * each to its XListView, switches to e_MyProcess and registers an update callback with the engine.
 * onDestroy removes that callback, releases the lists, saves the first-enter flag and closes any
 * open dialogs. The public static methods let listener classes in another package reach private
 * members, so dialogs, tab changes and reloads are driven from those listeners. Agree, refuse and
 * agree-all actions share one wait dialog, which closeProcessingDialog removes.
 */
package com.sydatra.business.approval.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine.e_ListType;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.widget.ApprovalCreatePopupMenu;
import com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.widget.XListView;

import java.util.Iterator;
import java.util.List;

import unnamed.SessionsOperateListener;
import unnamed.SessionsRejectCallback;
import unnamed.CreateMenuItemClickListener;
import unnamed.CreateMenuDismissListener;
import unnamed.ClassMenuItemClickListener;
import unnamed.ClassMenuDismissListener;
import unnamed.ConfirmClickListener;
import unnamed.ListDialogDismissListener;
import unnamed.ApprovalUpdateCallback;
import unnamed.RefreshClickListener;
import unnamed.ReloadClickListener;
import unnamed.CancelClickListener;
import unnamed.NetworkCheckClickListener;
import unnamed.ActionDialogDismissListener;
import unnamed.AcceptCallback;
import unnamed.OperatorCallback;
import unnamed.ApprovalListHandler;
import unnamed.ListOverScrollListener;
import unnamed.LoadMoreScrollListener;
import unnamed.EmptyViewCallback;
import unnamed.EmptyViewClickListener;
import unnamed.ApprovalListCallback;
import unnamed.SessionsListCallback;

/**
 * 显示待处理, 我发起的等
 * */
public class ApprovalSessionsActivity extends ApprovalBaseActivity
{
    /**
     * Log tag used by both the activity and SessionList when calling ApprovalUtil.log.
     */
    static final String TAG9 = "ApprovalSessionsActivity";

    /**
     * Compared with getOpenType(); the click reports in onCreate and showCreateMenu are sent only
     * when the two match.
     */
    static final int DEFAULT_OPEN_TYPE = 1;
    
    /**
     * One SessionList per list type, created in onCreate; until then they are null, which is why
     * onDestroy checks each before releasing it.
     */
    private SessionList watchSessions;
    private SessionList initSessions;
    private SessionList processSessions;
    private SessionList processedSessions;
    
    /**
     * Assigned only by switchTab after a known case matched, so it stays null until initLists
     * selects the first tab.
     */
    private e_ListType listType; //当前页
    
    /**
     * Add-button image rotated by 45, loaded lazily in updateAddButton and reused on later
     * expands.
     */
    private Drawable arrowDrawable;
    
    /**
     * -1 means the preferences have not been read yet, 1 means the stored flag was true or
     * missing, 2 means it was false; isFirstEnter fills it so later calls skip the read.
     */
    private int firstEnterState = -1;
    
    /**
     * Index handed to the class popup menu when it is built; onActivityResult sets it to 2 when it
     * switches to e_MyInit.
     */
    private int sessionFilter = 0;
    
    private ApprovalCreatePopupMenu createPopupMenu;
    private ApprovalSessionClassPopupMenu classPopupMenu;
    /**
     * Title arrow rotated by 180 for the open state, loaded once and cached.
     */
    private Drawable downArrowDrawable;
    
    private QQCustomDialog agreeAllDialog; //询问是否要全部批准
    private Dialog progressDialog; //处理批准时提示
    /**
     * Non-null while the retry dialog exists; showRetryDialog checks it so a second dialog is not
     * opened.
     */
    private QQCustomDialog retryDialog;
    /**
     * Points to the base class's rightIcon, assigned in initAddButton.
     */
    private android.widget.ImageView addButton;

    public e_ListType getListType()
    {
       return listType;
    }
    
    /**
     * One instance shared by all four adapters, attached to each in SessionList.bind.
     */
    private ApprovalSessionsAdapter.OperateListener operateListener = new SessionsOperateListener(this);
    
    /**
     * Passed to the engine in onCreate and removed in onDestroy; the same instance has to be used
     * both times for the removal to match.
     */
    private IApprovalEngine.IUpdateCallback updateCallback = new ApprovalUpdateCallback(this);

    // 以下静态方法供外部的监听器类调用本页面的私有成员
    public static QQCustomDialog setAgreeAllDialog(ApprovalSessionsActivity activity, QQCustomDialog dialog)
    {
        // Returns its argument so a caller can assign and use the dialog in one expression;
        // storing null lets showAgreeAllDialog build a new one.
        activity.agreeAllDialog = dialog;
        return dialog;
    }

    public static void openAgreeAllDialog(ApprovalSessionsActivity activity)
    {
        activity.showAgreeAllDialog();
    }

    public static void openRetryDialog(ApprovalSessionsActivity activity, int count)
    {
        activity.showRetryDialog(count);
    }

    public static void refreshTabFooter(ApprovalSessionsActivity activity, e_ListType type)
    {
        activity.updateTabFooter(type);
    }

    public static void agree(ApprovalSessionsActivity activity, IApproval<?> approval)
    {
        // A null approval is only logged by agreeApproval; nothing is sent.
        activity.agreeApproval(approval);
    }

    public static void setAddButtonExpanded(ApprovalSessionsActivity activity, boolean expanded)
    {
        activity.updateAddButton(expanded);
    }

    public static boolean checkFirstEnter(ApprovalSessionsActivity activity)
    {
        return activity.isFirstEnter();
    }

    public static QQCustomDialog setRetryDialog(ApprovalSessionsActivity activity, QQCustomDialog dialog)
    {
        // Same pattern as setAgreeAllDialog: storing null allows showRetryDialog to open a new
        // dialog.
        activity.retryDialog = dialog;
        return dialog;
    }

    public static void openCreateMenu(ApprovalSessionsActivity activity)
    {
        activity.showCreateMenu();
    }

    public static void reload(ApprovalSessionsActivity activity, e_ListType type)
    {
        activity.reloadTab(type);
    }

    public static void setTitleArrowUp(ApprovalSessionsActivity activity, boolean up)
    {
        activity.updateTitleArrow(up);
    }

    public static void openClassPopupMenu(ApprovalSessionsActivity activity)
    {
        activity.showClassPopupMenu();
    }

    public static void changeTab(ApprovalSessionsActivity activity, e_ListType type)
    {
        activity.switchTab(type);
    }

    public static void closeAgreeAllDialog(ApprovalSessionsActivity activity)
    {
        activity.dismissAgreeAllDialog();
    }

    public static void startAgreeAll(ApprovalSessionsActivity activity)
    {
        activity.agreeAll();
    }

    public static void closeProcessingDialog(ApprovalSessionsActivity activity)
    {
        activity.dismissProcessingDialog();
    }

    public static void closeRetryDialog(ApprovalSessionsActivity activity)
    {
        activity.dismissRetryDialog();
    }

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        Intent intent = getIntent();
        // The open type (default 0) and source uin are read once here; startActivityForResult
        // attaches them to every child screen started for a result.
        openType = intent.getIntExtra("ApprovalOpenParams.opentype", 0);
        fromUin = intent.getStringExtra("ApprovalOpenParams.fromuin");
        
        setContentView(R.layout.approval_sessions_activity);
        // The lists have to exist before initLists runs, because bindLists and switchTab call into
        // all four.
        initSessions = new SessionList(e_ListType.e_MyInit);
        watchSessions = new SessionList(e_ListType.e_MyWatch);
        processSessions = new SessionList(e_ListType.e_MyProcess);
        processedSessions = new SessionList(e_ListType.e_Processed);
        initAddButton();
        initLists();
        engine.addUpdateCallback(updateCallback);
        
        if(DEFAULT_OPEN_TYPE == getOpenType())
        {
            ApprovalUtil.reportClick("0X80066AD");
        }
    }
    
    @Override
    protected void onResume()
    {
        // Redraws the current tab's list and op bar from data already loaded each time the screen
        // returns, without a network request.
        updateTabFooter(getListType());
        
        super.onResume();
    }
    
    private void initAddButton()
    {
        // Reuses the title bar icon; its background is cleared and updateAddButton(false) then
        // sets the collapsed image as background.
        addButton = rightIcon;
        addButton.setVisibility(View.VISIBLE);
        addButton.setBackgroundResource(0);
        addButton.setContentDescription("添加一个审批");
        updateAddButton(false);
        
        addButton.setOnClickListener(new RefreshClickListener(this));
        
        // The title starts with the waiting-for-me text and a collapsed arrow, matching the
        // e_MyProcess tab that initLists selects.
        setTitleWithClick(getText(R.string.appro_wait_me_proc), new ReloadClickListener(this));
        updateTitleArrow(false);
    }

    private void bindLists()
    {
        // Only processSessions receives the op layout with the agree-all button; the other three
        // get null, so their op-bar code does nothing.
        XListView xListView = (XListView) this.findView(R.id.waitmesessions);
        View opLayout = this.findView(R.id.oplayout);
        this.processSessions.bind(xListView, opLayout);
        xListView = (XListView) this.findView(R.id.meinitsessions);
        this.initSessions.bind(xListView, null);
        xListView = (XListView) this.findView(R.id.meprocedsessions);
        this.processedSessions.bind(xListView, null);
        xListView = (XListView) this.findView(R.id.notifimesessions);
        this.watchSessions.bind(xListView, null);
    }

    private void initLists()
    {
        bindLists();
        // Showing e_MyProcess also starts its first refresh, and the other three lists are hidden.
        switchTab(e_ListType.e_MyProcess);
    }

    private void showAgreeAllDialog()
    {
        // The null check stops a second dialog from stacking on the first; isFinishing stops a
        // dialog from opening on a closing window.
        if ((this.agreeAllDialog == null) && (!isFinishing()))
        {
            this.agreeAllDialog = super.createTitledDialog(this.getActivity(), this.getString(R.string.approval_ask_agreeall), R.string.approval_dailog_cancel,
                    R.string.approval_dailog_ok, new CancelClickListener(this),
                    new NetworkCheckClickListener(this));
            this.agreeAllDialog.setOnDismissListener(new ActionDialogDismissListener(this));
            this.agreeAllDialog.show();
        }
    }

    private void dismissAgreeAllDialog()
    {
        if (this.agreeAllDialog != null)
        {
            this.agreeAllDialog.dismiss();
            // Clearing the field lets the next showAgreeAllDialog create a fresh dialog.
            this.agreeAllDialog = null;
        }
    }

    private void agreeAll()
    {
        // The wait dialog goes up before the engine call; an AcceptCallback is handed to the
        // engine's listenAccept, and the dialog stays until closeProcessingDialog runs.
        showProcessingDialog();
        engine.listenAccept(new AcceptCallback(this));
    }

    private void agreeApproval(IApproval<?> approval)
    {
        // A null approval is logged at level 2 and skipped; otherwise the wait dialog is shown and
        // the approval is passed to engine.revokeApproval with an OperatorCallback.
        if (approval == null)
        {
            ApprovalUtil.log(TAG9, 2, "agree appro = null");
        }
        else
        {
            showProcessingDialog();
            engine.revokeApproval(approval, new OperatorCallback(this));
        }
    }

    private void refuseApproval(IApproval<?> approval, String reason)
    {
        if (approval == null)
        {
            ApprovalUtil.log(TAG9, 2, "refuse appro = null");
        }
        else
        {
            showProcessingDialog();
            
            // The reason is passed through unchanged, so it may be null or empty here.
            engine.commentApproval(approval, reason, new SessionsRejectCallback(this));
        }
    }

    private void switchTab(e_ListType paramListType)
    {
        // Each case shows one list and hides the other three, and show also starts a refresh; for
        // example switchTab(e_MyInit) hides processSessions, shows and refreshes initSessions,
        // then records e_MyInit.
        switch (paramListType)
        {
            case e_MyProcess:
            {
                this.processSessions.show();
                this.initSessions.hide();
                this.processedSessions.hide();
                this.watchSessions.hide();
                 break;
            }
            case e_MyInit:
            {
                this.processSessions.hide();
                this.initSessions.show();
                this.processedSessions.hide();
                this.watchSessions.hide();
                break;
            }
            case e_Processed:
            {
                this.processSessions.hide();
                this.initSessions.hide();
                this.processedSessions.show();
                this.watchSessions.hide();
                break;
            }
            case e_MyWatch:
            {
                this.processSessions.hide();
                this.initSessions.hide();
                this.processedSessions.hide();
                this.watchSessions.show();
                break;
            }
            default:
                // An unmatched value returns before listType is assigned, so the recorded tab does
                // not change.
                return;
        }
        
        listType = paramListType;
    }

    private void updateTabFooter(e_ListType paramListType)
    {
        // Redraws one list from loaded data only; unlike reloadTab it starts no network request.
        switch (paramListType)
        {
            case e_MyProcess:
            {
                processSessions.refreshAdapter();
                break;
            }
            case e_MyInit:
            {
                initSessions.refreshAdapter();
                break;
            }
            case e_Processed:
            {
                processedSessions.refreshAdapter();
                break;
            }
            case e_MyWatch:
            {
                watchSessions.refreshAdapter();
                break;
            }
            default:
                break;
        }
    }

    private void reloadTab(e_ListType paramListType)
    {
        // Starts a network refresh for the named list even when that list is hidden.
        switch (paramListType)
        {
            case e_MyProcess:
            {
                processSessions.refresh();
                break;
            }
            case e_MyInit:
            {
                initSessions.refresh();
                break;
            }
            case e_Processed:
            {
                processedSessions.refresh();
                break;
            }
            case e_MyWatch:
            {
                watchSessions.refresh();
                break;
            }
            default:
                break;
        }
    }

    private void showCreateMenu()
    {
        if(DEFAULT_OPEN_TYPE == getOpenType())
        {
            ApprovalUtil.reportClick("0X80066AF");
        }
        
        int width;
        // Display.getSize is not available before HONEYCOMB_MR2, so getWidth is used there; both
        // give the screen width in pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            width = this.getWindowManager().getDefaultDisplay().getWidth();
        }
        else
        {
            Point localPoint = new Point();
            this.getWindowManager().getDefaultDisplay().getSize(localPoint);
            width = localPoint.x;
        }
        // Built once from the width found on the first call and 100 scaled by density (200 at a
        // density of 2.0); later calls reuse the same menu.
        if (this.createPopupMenu == null)
        {
            ApprovalCreatePopupMenu localapprocreatePopup = ApprovalCreatePopupMenu.create(this, (int) (100.0F * density), width, new CreateMenuItemClickListener(this), new CreateMenuDismissListener(this));
            this.createPopupMenu = localapprocreatePopup;
        }
        if (!this.createPopupMenu.isShowing())
        {
            // The x offset is the button width minus the screen width, so the menu's left edge
            // sits that width to the left of the button's right edge; a 96-pixel button on a
            // 1080-pixel screen gives -984. The y offset is 10 scaled by density.
            this.createPopupMenu.showAsDropDown(this.addButton, this.addButton.getWidth() - width, (int) (10.0F * density));
        }
    }

    private void showClassPopupMenu()
    {
        // Built once with the sessionFilter value of that moment; onActivityResult later updates
        // its selection through selectTab.
        if (this.classPopupMenu == null)
        {
            this.classPopupMenu = new ApprovalSessionClassPopupMenu(this, this.sessionFilter, new ClassMenuItemClickListener(this), new ClassMenuDismissListener(this));
        }
        if (!this.classPopupMenu.isPopupShowing())
        {
            // The x offset is half the title width minus half a dimension resource; with 400 and
            // 200 pixels it is 100.
            this.classPopupMenu.showPopup(this.titleView, this.titleView.getWidth() / 2 - this.getResources().getDimensionPixelSize(2131231288) / 2, 0);
        }
    }

    private void showProcessingDialog()
    {
        // A single wait dialog exists at a time; a call while one is up does nothing, so
        // overlapping operations share it.
        if (this.progressDialog == null)
        {
            this.progressDialog = this.createWaitDialog(this.getResources().getString(R.string.approval_procing));
            this.progressDialog.show();
        }
    }

    private void dismissProcessingDialog()
    {
        if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
            // Cleared so the next showProcessingDialog builds a new dialog.
            this.progressDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Three request codes are handled: 0xc351 carries a refusal reason and session id, 0xfa2
        // and 0xfa3 carry a result code of 1000; any other code is ignored.
        if (0xc351 == requestCode)
        {
            // -1 is Activity.RESULT_OK; any other result or missing data drops the refusal.
            if ((-1 == resultCode) && (data != null))
            {
                String internalReason = data.getStringExtra("_reason_");
                // -1 is also the default when the extra is absent, so such a result is skipped
                // below.
                long internalSessionId = data.getLongExtra("_sessionid_", -1L);
                if (-1L != internalSessionId)
                {
                    // The returned id is matched against getSessionId of the loaded "waiting for
                    // me" approvals only. If there is no match, nothing happens.
                    IApproval<?> targetAppro = this.processSessions.findApproval(internalSessionId);
                    if (targetAppro != null)
                    {
                        if (internalReason != null && internalReason.length() > 0)
                        {
                            // Reported only when a non-empty reason came back.
                            ApprovalUtil.reportClick("0X80062C1");
                        }
                        // The refusal is sent only online. Otherwise a toast is shown and the
                        // result is dropped.
                        if (!DingdongNetwork.isNetworkConnected())
                        {
                            DingdongHelper.showToastText(getResources().getString(R.string.approval_no_net), 1);
                        }
                        else
                        {
                            refuseApproval(targetAppro, internalReason);
                        }
                    }
                }
            }
        }
        else if (0xfa2 == requestCode)
        {
            // The e_MyInit list is redrawn from loaded data only when the child returned 1000 and
            // that tab is current.
            if ((1000 == resultCode) && (e_ListType.e_MyInit == getListType()))
            {
                updateTabFooter(getListType());
            }
        }
        else if ((0xfa3 == requestCode) && (1000 == resultCode) && (e_ListType.e_MyInit != getListType()))
        {
            // Reached for 0xfa3 with 1000 while another tab is current: the title, filter index
            // and class menu selection move to the initiated view, and switchTab(e_MyInit) shows
            // and refreshes it.
            this.setTitle(this.getText(R.string.appro_from_me));
            this.sessionFilter = 2;
            if (this.classPopupMenu != null)
            {
                this.classPopupMenu.selectTab(this.sessionFilter);
            }
            this.switchTab(e_ListType.e_MyInit);
        }

    }

    private void updateTitleArrow(boolean paramBoolean)
    {
        Object localObject;
        // true uses the cached 180-rotated arrow, false loads the unrotated arrow from resources
        // on every call.
        if (paramBoolean)
        {
            if (this.downArrowDrawable == null) {
                this.downArrowDrawable = loadRotatedDrawable(R.drawable.approval_blue_down_arrow, 180.0F);
            }
            localObject = this.downArrowDrawable;
        }
        else
        {
            localObject = this.getResources().getDrawable(R.drawable.approval_blue_down_arrow);
        }

        this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, (Drawable) localObject, null);
        // The padding of 10 is in pixels and is not scaled by density.
        this.titleView.setCompoundDrawablePadding(10);
    }

    private void updateAddButton(boolean paramBoolean)
    {
        // Expanded sets the 45-rotated copy as the image with no background; collapsed clears the
        // image and sets the unrotated resource as background, so one of the two is drawn at a
        // time.
        if (paramBoolean)
        {
            if (this.arrowDrawable == null)
            {
                this.arrowDrawable = loadRotatedDrawable(2130838667, 45.0F);
            }
            this.addButton.setBackgroundResource(0);
            this.addButton.setImageDrawable(this.arrowDrawable);
            // invalidate asks for a redraw after the image or background changes.
            this.addButton.invalidate();
        }
        else
        {
            this.addButton.setImageDrawable(null);
            this.addButton.setBackgroundResource(2130838667);
            this.addButton.invalidate();
        }
    }

    private boolean isFirstEnter()
    {
        // Preferences are read at most once per activity instance; after that the answer comes
        // from firstEnterState.
        boolean isFirstEnter = true;
        if (firstEnterState == -1)
        {
            
            // Mode 0 is Context.MODE_PRIVATE. A missing key reads as true, so only a stored false
            // value makes this return false.
            SharedPreferences sp = this.getSharedPreferences("_approval_pref_", 0);
            boolean flag = sp.getBoolean("_first_enter_", true);
            if (flag)
            {
                firstEnterState = 1;
            }
            else
            {
                firstEnterState = 2;
            }
        }

        // Only state 1 yields true; state 2 yields false.
        if (firstEnterState != 1)
        {
            isFirstEnter = false;
        }
        return isFirstEnter;
    }

    private void saveFirstEnterFlag()
    {
        // Called from onDestroy; it writes false only when the cached state says first entry, so
        // the next activity instance reads false. firstEnterState itself is left unchanged.
        if (isFirstEnter())
        {
            SharedPreferences sp = this.getSharedPreferences("_approval_pref_", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("_first_enter_", false);
            // commit writes synchronously; apply exists from GINGERBREAD on and writes in the
            // background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            {
                editor.commit();
            }
            else
            {
                editor.apply();
            }
        }
    }

    private void showRetryDialog(int count)
    {
        if ((this.retryDialog == null) && (!this.isFinishing()))
        {
            // count goes straight into the message text; with 3 it reports three approvals that
            // did not go through and asks for a retry.
            String message = "有" + count + "条审批消息未能审批通过，请重试";
            this.retryDialog = super.createDialog(this.getActivity(), 230, 
                super.getString(R.string.approval_dailog_tips), message, 
                R.string.approval_dailog_ok, R.string.approval_dailog_ok, 
                new ConfirmClickListener(this), null);
            // When createDialog returns null, no listener is set, nothing is shown and the field
            // stays null, so a later call tries again.
            if (this.retryDialog != null)
            {
                this.retryDialog.setOnDismissListener(new ListDialogDismissListener(this));
                this.retryDialog.show();
            }
        }
    }

    private void dismissRetryDialog()
    {
        if (this.retryDialog != null)
        {
            this.retryDialog.dismiss();
            this.retryDialog = null;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // Every child started for a result inherits the open type and source uin this screen
        // received in onCreate.
        intent.putExtra("ApprovalOpenParams.opentype", openType);
        intent.putExtra("ApprovalOpenParams.fromuin", fromUin);
        
        super.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onDestroy()
    {
        // Removed first so engine updates stop reaching the activity while it is torn down.
        engine.removeUpdateCallback(updateCallback);
        if (initSessions != null)
        {
            initSessions.release();
        }
        if (watchSessions != null)
        {
            watchSessions.release();
        }
        if (processSessions != null)
        {
            processSessions.release();
        }
        if (processedSessions != null)
        {
            processedSessions.release();
        }
        // Uses the cached first-enter state, so it writes at most once.
        saveFirstEnterFlag();
        
        // Each dismiss method checks for null, so calling all three is fine when none is open.
        dismissAgreeAllDialog();
        dismissRetryDialog();
        dismissProcessingDialog();
        
        super.onDestroy();
    }

    /**
     * 用于管理一个消息页面中的审批列表
     * */
    public class SessionList
    {
        /**
         * SessionList is an inner class and uses the activity's engine, operateListener and
         * startLoading directly; this field exposes the outer activity to code holding only the
         * SessionList.
         */
        public final ApprovalSessionsActivity activity = ApprovalSessionsActivity.this;
        public final IApprovalEngine.e_ListType listType;
        public XListView listView;
        public ApprovalSessionsAdapter adapter;
        /**
         * Passed as the paging point to both loadMore and refresh requests; it starts at -1.
         */
        public long lastSessionId = -1L;
        public View footer;
        TextView moreText;
        Animatable loadingAnimation;
        /**
         * loadingSessions and refreshingSessions are set true when a request starts and make a
         * second request of the same kind return early; this class only sets them.
         */
        public boolean loadingSessions = false;
        public boolean refreshingSessions = false;
        /**
         * Set false by the first refresh.
         */
        boolean initialLoad = true;
        /**
         * True while this list is the visible tab, set by show and cleared by hide.
         */
        public boolean active = false;
        View opLayout;
        public PullRefreshHeader refreshHeader;
        /**
         * Handler bound to this list through ApprovalListHandler.
         */
        public Handler scrollHandler = new ApprovalListHandler(this);

        /**
         * Set once by setApprovals and searched by findApproval.
         */
        List<IApproval<?>> approvals;

        SessionList(e_ListType paramListType)
        {
            this.listType = paramListType;
        }

        void bind(XListView paramXListView, View paramView)
        {
            this.listView = paramXListView;

            // The pull-to-refresh header is inflated with the list as parent but not attached, and
            // is then given to setOverScrollHeader.
            refreshHeader = (PullRefreshHeader) LayoutInflater.from(this.listView.getContext()).inflate(2130903615, this.listView, false);
            
            this.listView.setOverscrollHeader(this.listView.getContext().getResources().getDrawable(2130838323));
            
            this.listView.setOverScrollHeader(refreshHeader);
            this.listView.setOverScrollListener(new ListOverScrollListener(this));
            
            // The footer holds the "more" text and loading animation that updateFooter switches.
            this.footer = LayoutInflater.from(ApprovalSessionsActivity.this).inflate(R.layout.approval_sessions_footer, this.listView, false);
            this.moreText = ((TextView) this.footer.findViewById(R.id.viewerMore));

            this.listView.b(this.footer);

            this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
            // The adapter is created for this list's type and gets the activity-wide operate
            // listener.
            this.adapter = new ApprovalSessionsAdapter(ApprovalSessionsActivity.this, this.listType);
            this.listView.setAdapter(this.adapter);
            this.adapter.setOperateListener(operateListener);
            this.adapter.setCallBack(new EmptyViewCallback(this));
            // The footer starts hidden and in its idle state.
            updateFooter(false, false);
            if (paramView != null)
            {
                this.opLayout = paramView;
                this.opLayout.findViewById(R.id.allagree)
                        .setOnClickListener(new EmptyViewClickListener(this));
                // The op bar starts hidden while the adapter has no approvals;
                // updateOpLayoutVisibility shows it once the count is above zero.
                if (this.adapter.getApprovalCount() == 0)
                {
                    this.opLayout.setVisibility(View.GONE);
                }
            }
        }

        public boolean isRefreshing()
        {
            return this.refreshingSessions;
        }

        //仅在尚未设置时设置审批列表
        public void setApprovals(List<IApproval<?>> paramList)
        {
            // A null argument is ignored and leaves approvals null, so findApproval keeps
            // returning null.
            if ((paramList != null) && (this.approvals == null))
            {
                this.approvals = paramList;
                this.adapter.setApprovals(this.approvals);
            }

        }

        void show()
        {
            // 0 is View.VISIBLE, so only a hidden list is changed.
            if (this.listView.getVisibility() != 0)
            {
                this.listView.setVisibility(View.VISIBLE);
            }
            // Every time the list is shown it refreshes, if online and none is in flight.
            this.refresh();
            
            this.updateOpLayoutVisibility();
            this.adapter.notifyDataSetChanged();
            this.active = true;
        }

        void hide()
        {
            // 8 is View.GONE; the op bar, if any, is hidden along with the list.
            if (8 != this.listView.getVisibility())
            {
                this.listView.setVisibility(View.GONE);
            }
            if (this.opLayout != null)
            {
                this.opLayout.setVisibility(View.GONE);
            }

            this.active = false;
        }

        public boolean loadMore()
        {
            // Returns false only offline. It returns true both when a load starts and when
            // one is already running.
            boolean bool = false;
            if (!DingdongNetwork.isNetworkConnected())
            {
                DingdongHelper.showToastText(ApprovalSessionsActivity.this.getResources().getString(R.string.approval_no_net),1);
            }
            else if (this.loadingSessions)
            {
                ApprovalUtil.log(TAG9, 2, "mbIsLoadingSession " + this.listType);
                bool = true;
            }
            else
            {
                bool = true;
                this.loadingSessions = true;
                // Asks for 10 items from lastSessionId with false as first argument;
                // ApprovalListCallback receives the reply.
                engine.loadApprovalList(false, this.lastSessionId, 10, this.listType, new ApprovalListCallback(this));
            }
            
            return bool;
        }

        public boolean refresh()
        {
            // Returns false only offline. A refresh already in progress is logged and still
            // returns true.
            boolean bool = true;

            if (!DingdongNetwork.isNetworkConnected())
            {
                DingdongHelper.showToastText(ApprovalSessionsActivity.this.getResources().getString(R.string.approval_no_net),1);
                // Offline, the adapter's default empty view is turned off before returning false.
                adapter.setUseDefaultEmpty(false);
                bool = false;
            }
            else if (this.refreshingSessions)
            {
                ApprovalUtil.log(TAG9, 2, "mbIsRefreshingSession " + this.listType);
            }
            else
            {
                this.adapter.setUseDefaultEmpty(true);
                // Starts the activity's loading indicator and hides the footer before the request
                // goes out.
                ApprovalSessionsActivity.this.startLoading();
                updateFooter(false, false);
                
                this.initialLoad = false;
                this.refreshingSessions = true;
                // Same paging arguments as loadMore, but with true as first argument and a
                // SessionsListCallback.
                engine.loadApprovalList(true, this.lastSessionId, 10, this.listType, new SessionsListCallback(this));
            }
            
            return bool;
        }

        void refreshAdapter()
        {
            this.updateOpLayoutVisibility();
            this.adapter.notifyDataSetChanged();
        }

        //显示列表的加载FOOT状态
        public void updateFooter(boolean bShow, boolean bLoading)
        {
            if (bShow)
            {
                this.footer.setVisibility(View.VISIBLE);
            }
            else
            {
                this.footer.setVisibility(View.GONE);
            }

            // The loading drawable is fetched once and cast to Animatable; when moreText is null
            // the text and animation are left alone.
            if (loadingAnimation == null)
            {
                Resources res = ApprovalSessionsActivity.this.getResources();
                loadingAnimation = (Animatable) res.getDrawable(R.drawable.common_loading3);
            }
            

            if (moreText != null)
            {
                // Loading shows the loading text with the animated drawable on the left and starts
                // it; otherwise the idle text shows with no drawable and the animation is stopped.
                if (bLoading)
                {
                    this.moreText.setText(R.string.approval_loading_more);
                    
                    this.moreText.setCompoundDrawablesWithIntrinsicBounds((Drawable) loadingAnimation, null, null, null);
                    this.loadingAnimation.start();
                }
                else
                {
                    this.moreText.setText(R.string.approval_more);
                    this.moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.loadingAnimation.stop();
                }
            }
        }

        public void updateOpLayoutVisibility()
        {
            // Only the e_MyProcess list has an op bar; for other types this does nothing. The bar
            // shows with at least one approval and hides at zero, so 3 shows it and 0 hides it.
            if (e_ListType.e_MyProcess == this.listType)
            {
                if (this.adapter.getApprovalCount() > 0)
                {
                    if (this.opLayout != null)
                    {
                        if (this.opLayout.getVisibility() != View.VISIBLE)
                        {
                            this.opLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else if (this.opLayout != null
                        && View.GONE != this.opLayout.getVisibility())
                {
                    this.opLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Matches the argument against getSessionId and returns the first match. Returns null
         * when no approvals have been set.
         */
        IApproval<?> findApproval(long time)
        {
            if (this.approvals != null)
            {
                Iterator<IApproval<?>> it = this.approvals.iterator();
                while (it.hasNext())
                {
                    IApproval<?> approval = it.next();
                    // Returns on the first match, so a later approval with the same id is never
                    // found.
                    if (time == approval.getSessionId())
                    {
                        return approval;
                    }
                }
            }
            
            return null;
        }

        void release()
        {
            // Delegates to the adapter; onDestroy calls this for each of the four lists.
            this.adapter.release();
        }
    }
}
