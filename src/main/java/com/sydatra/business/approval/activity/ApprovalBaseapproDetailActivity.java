/*
 * Drives the detail screen for one approval. onCreate reads a session id or work id from the
 * intent, runs the subclass setup, shows the loading state and posts a refresh task. It also
 * registers the engine update callback, which onDestroy removes. loadApproval asks the engine by
 * session id first, then by work id, and otherwise marks the load as failed. showLoadedContent
 * switches to the content view and fills contacts and attachments, and refreshPage sets buttons
 * and the action bar from whether the account is the creator or the current approver. Picker and
 * refuse results return through onActivityResult and go to overridable submit hooks.
 */
package com.sydatra.business.approval.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView;
import com.sydatra.business.approval.widget.ApprovalAttachmentRevealItemView.DownloadAttachmentInfo;
import com.sydatra.business.approval.widget.ApprovalContactRevealItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.BounceScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApprovalDetailUpdateCallback;
import unnamed.ApprovalDetailActionListener;
import unnamed.ApprovalDetailRetryListener;
import unnamed.ApprovalRevokeClickListener;
import unnamed.ApprovalShareTimeoutTask;
import unnamed.DetailDialogConfirmListener;
import unnamed.DetailDialogDismissListener;
import unnamed.ApprovalDetailReloadListener;
import unnamed.ApproDetailFinishClick;
import unnamed.DetailSecondDialogDismissListener;
import unnamed.DetailCreatorMemberCallback;
import unnamed.DetailMemberListCallback;
import unnamed.DetailLoadCallback;
import unnamed.DetailReloadCallback;
import unnamed.DetailRefreshTask;
import unnamed.DetailContactRevealListener;
import unnamed.DetailSubmitClickListener;
import unnamed.DetailRefuseClickListener;

/**
 * Subclasses supply the layout-specific pieces (content preparation, action bar, title, contact
 * and attachment views, accessory list) through the abstract methods. onCreate is final, so the
 * startup order below is fixed for every subclass.
 */
public abstract class ApprovalBaseapproDetailActivity extends ApprovalBaseActivity {
  public static final String EXTRA_SESSION_ID = "sessionid";
  public static final String EXTRA_WORK_ID = "workid";
  public static final int REQUEST_OPEN = 1000;
  public static final int REQUEST_SELECT_OTHER = 4002;
  static final String TAG4 = "ApprovalBaseapproDetailActivity";
  static final int REQUEST_SELECT_APPROVER = 4000;
  static final int REQUEST_SELECT_SHARER = 4001;
  /**
   * pageState starts at 0, which matches none of these states, so the first
   * setPageState(STATE_LOADING) in onCreate always takes effect.
   */
  protected static final int STATE_LOADING = 1;
  protected static final int STATE_CONTENT = 2;
  protected static final int STATE_LOAD_FAILED = 3;
  protected long sessionId;
  protected Dialog progressDialog;
  protected String workId;
  protected int pageState;
  protected Button deliverButton;
  /**
   * Built by the field initializer, so it already exists when onCreate registers it with the
   * engine. onDestroy unregisters the same instance.
   */
  protected IApprovalEngine.IUpdateCallback updateCallback = new ApprovalDetailUpdateCallback(this);
  protected BounceScrollView contentScrollView;
  protected View actionBar;
  protected View loadingLayout;
  protected TextView loadingText;
  protected View opCountLayout;
  protected TextView processingText;
  protected Button refuseButton;
  protected Button agreeButton;
  protected RelativeLayout refuseLayout;
  protected TextView refuseResultText;
  /**
   * Stays null until loaded. isCreator, isApprover, isClosed and refreshRefuseLayout check for
   * null, but refreshContactInfo and refreshAttachments dereference it directly, so
   * showLoadedContent must run only after approval is set.
   */
  public IApproval<?> approval;
  public ApprovalContactRevealItemView contactView;
  protected ApprovalAttachmentRevealItemView attachmentView;
  public QQCustomDialog confirmDialog;
  public QQCustomDialog noticeDialog;
  /**
   * Null until setChatTarget runs, so getChatTarget can return null.
   */
  private ChatTarget chatTarget;
  /**
   * Becomes true only after at least one attachment was handed to the view. An approval with an
   * empty accessory list is therefore rebuilt on every refreshAttachments call.
   */
  private boolean attachmentInited;

  /**
   * These static accessors let the separate listener and callback classes reach this activity's
   * private members and methods.
   */
  public static ChatTarget getChatTarget(ApprovalBaseapproDetailActivity target) {
    return target.chatTarget;
  }

  public static void reloadApproval(ApprovalBaseapproDetailActivity target) {
    target.loadApproval();
  }

  public static void openChatWindow(ApprovalBaseapproDetailActivity target, ChatTarget chatTarget) {
    target.openChat(chatTarget);
  }

  public static void pickApprover(ApprovalBaseapproDetailActivity approprovalOtherDetailActivity) {
    approprovalOtherDetailActivity.startApproverPicker();
  }

  public static void pickSharer(ApprovalBaseapproDetailActivity approprovalOtherDetailActivity) {
    approprovalOtherDetailActivity.startSharerPicker();
  }

  protected abstract void prepareContent();

  protected abstract void updateActions();

  protected abstract ApprovalContactRevealItemView createContactView();

  protected abstract ApprovalAttachmentRevealItemView createAttachmentView();

  protected abstract List<IAccessoryDetail> getAccessoryDetails();

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    // The superclass must set up first because engine, app and the dialog factories used below
    // come from it.
    super.onCreate(savedInstanceState);

    // A missing extra yields 0, which loadApproval treats as "no session id" and then falls back
    // to workId.
    sessionId = getIntent().getLongExtra(EXTRA_SESSION_ID, 0L);
    workId = getIntent().getStringExtra(EXTRA_WORK_ID);
    // openType is inherited state. A value of 1 adds extra click reports in reportCommitted,
    // onAgreeClicked, submitWithApprover and onRefuseRequested.
    openType = getIntent().getIntExtra("ApprovalOpenParams.opentype", 0);
    fromUin = getIntent().getStringExtra("ApprovalOpenParams.fromuin");

    // prepareContent runs before initViews, and initViews looks up views by id, so any layout the
    // subclass sets must already be in place.
    prepareContent();
    initViews();

    setTitle(getTitleResId());

    // The loading view is shown before the delayed task is posted, so the user sees it during the
    // 200 ms wait.
    setPageState(ApprovalBaseapproDetailActivity.STATE_LOADING);

    Handler handler = new Handler();
    handler.postDelayed(new DetailRefreshTask(this), 200);

    engine.addUpdateCallback(updateCallback);
  }

  protected abstract int getTitleResId();

  /**
   * The contact and attachment views come from the subclass factories and receive this activity.
   * Every other widget is looked up by id in the current layout, so a missing id there causes a
   * failure on first use.
   */
  protected void initViews() {
    contactView = createContactView();
    contactView.setActivity(this);
    contactView.setItemListener(new DetailContactRevealListener(this));

    attachmentView = createAttachmentView();
    attachmentView.setActivity(this);

    actionBar = getActionBarView();
    // The action bar starts hidden until updateButtons decides whether to show it.
    setActionBarVisible(false);

    opCountLayout = findViewById(R.id.oplayoutcount);
    processingText = (TextView) findViewById(R.id.procing);

    agreeButton = (Button) findViewById(R.id.agree);
    agreeButton.setOnClickListener(new DetailSubmitClickListener(this));

    refuseButton = (Button) findViewById(R.id.refuse);
    refuseButton.setOnClickListener(new DetailRefuseClickListener(this));

    deliverButton = (Button) findViewById(R.id.deliver);
    deliverButton.setOnClickListener(new ApprovalDetailActionListener(this));

    contentScrollView = (BounceScrollView) findViewById(R.id.appro_content);

    loadingLayout = findViewById(R.id.loadlo);
    loadingText = (TextView) findViewById(R.id.load);

    refuseLayout = (RelativeLayout) findViewById(R.id.refuselayout);
    refuseResultText = (TextView) findViewById(R.id.refuseres);
  }

  /**
   * A creator never sees the action bar. An open approval gives the creator the withdraw button,
   * and a closed one gives the share button unless its status is 4. For example, a creator with
   * status 3 gets the share button. A non-creator with an open approval sees the action bar only
   * when the account is the current approver.
   */
  private void updateButtons() {
    boolean needRevoke = isCreator();
    if (needRevoke) {
      if (isClosed()) {
        if (4 != approval.getStatus()) {
          setRightButton(R.string.appro_share, new ApprovalDetailRetryListener(this));
        }
      } else {
        setRightButton(R.string.appro_withdraw, new ApprovalRevokeClickListener(this));
      }
      setActionBarVisible(false);
    } else {
      if (isClosed()) {
        if (5 == approval.getStatus()) {
          setActionBarVisible(true);
        } else {
          setActionBarVisible(false);
        }
      } else if (isApprover()) {
        setActionBarVisible(true);
      } else {
        setActionBarVisible(false);
      }
    }
  }

  /**
   * INVISIBLE keeps the bar's layout space, unlike GONE, so the content does not shift when it
   * toggles.
   */
  public void setActionBarVisible(boolean visible) {
    if (visible) {
      actionBar.setVisibility(View.VISIBLE);
    } else {
      actionBar.setVisibility(View.INVISIBLE);
    }
  }

  protected abstract View getActionBarView();

  /**
   * The page switches to content first, then contacts and attachments are filled, then onRefresh
   * recomputes buttons and actions from the same approval.
   */
  public void showLoadedContent() {
    setPageState(STATE_CONTENT);
    refreshContactInfo();
    refreshAttachments();
    onRefresh();
  }

  /**
   * Compares the account, ignoring case, with the decimal string of getCreator(). For example,
   * getCreator() 12345 matches account "12345". Returns false when approval is null.
   */
  protected boolean isCreator() {
    return (approval != null) && getAppInterface().getAccount().equalsIgnoreCase(String.valueOf(approval.getCreator()));
  }

  /**
   * Same comparison, but against getCurrentApprover(). A null account never matches.
   */
  protected boolean isApprover() {
    if (approval == null) return false;
    String account = app.getAccount();
    long updateTime = approval.getCurrentApprover();
    if ((account != null) && account.equalsIgnoreCase(String.valueOf(updateTime))) return true;
    return false;
  }

  /**
   * A null approval counts as closed, and so do statuses 3 and 4.
   */
  protected boolean isClosed() {
    return (approval == null) || 3 == approval.getStatus() || 4 == approval.getStatus();
  }

  /**
   * This overridable hook goes through refreshPage, so subclasses can add work around the shared
   * refresh.
   */
  public void onRefresh() {
    refreshPage();
  }

  protected void refreshContacts() {
    contactView.refresh();
  }

  /**
   * The refuse box shows only for type 4 with non-empty getRefuseReason() text. Every other case hides it.
   */
  protected void refreshRefuseLayout() {
    if (approval == null) {
      refuseLayout.setVisibility(View.GONE);
    } else if (4 == approval.getStatus()) {
      String mRefuseResult = approval.getRefuseReason();
      if (mRefuseResult != null && mRefuseResult.length() > 0) {
        refuseLayout.setVisibility(View.VISIBLE);
        refuseResultText.setText(mRefuseResult);
      } else {
        refuseLayout.setVisibility(View.GONE);
      }
    } else {
      refuseLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Buttons come first because updateActions and the view refreshes may depend on the visibility
   * those buttons set.
   */
  public void refreshPage() {
    updateButtons();
    updateActions();
    refreshContacts();
    refreshRefuseLayout();
  }

  /**
   * The list returned directly by getApprovers goes to setApprovers, together with the creator uin
   * and create time. The list from getCcMembers goes to setNotifiers. A null return skips that
   * part here and leaves the contact view unchanged.
   */
  public void refreshContactInfo() {
    String creatorUin = String.valueOf(approval.getCreator());
    long utipTime = approval.getCreateTime();
    List<IMember> creators = approval.getApprovers(new DetailCreatorMemberCallback(this, creatorUin, utipTime));
    List<IMember> approvers = approval.getCcMembers(new DetailMemberListCallback(this));

    if (creators != null) {
      contactView.setCreatorInfo(creatorUin, utipTime);
      contactView.setApprovers(creators);
    }

    if (approvers != null) {
      contactView.setNotifiers(approvers);
    }
  }

  /**
   * Once an attachment has been added, later calls only log and return, so the download list is
   * never filled twice.
   */
  public void refreshAttachments() {
    if (attachmentInited) {
      ApprovalUtil.log(TAG4, 0, "mbHasAttachmentAndInited");
    } else {
      String serverid = approval.getServerId();
      // An empty server id is only logged. Each download info still gets the same value as its
      // feedId.
      if (!TextUtils.isEmpty(serverid)) {
        attachmentView.setServerFeedId(serverid);
      } else {
        ApprovalUtil.log(TAG4, android.util.Log.VERBOSE, "serverid = null");
      }
      String strCreatorUin = String.valueOf(approval.getCreator());
      attachmentView.setCreatorUin(strCreatorUin);
      attachmentView.setApproval(approval);

      // Each accessory becomes one download entry, keyed by its uuid and tagged with the creator
      // uin as its source.
      List<DownloadAttachmentInfo> as = new ArrayList<DownloadAttachmentInfo>();
      List<IAccessoryDetail> list = getAccessoryDetails();
      if (list != null) {
        for (IAccessoryDetail acc : list) {
          DownloadAttachmentInfo info = new DownloadAttachmentInfo();
          info.feedId = serverid;
          info.fileId = new String(acc.getUuid());
          info.localPath = acc.getLocalpath();
          info.md5 = acc.getMd5();
          info.name = acc.getSrvUrl();
          info.sha = acc.getSha();
          info.size = acc.getFileSize();
          info.sourceId = strCreatorUin;
          info.sourceType = 4;
          info.mDetail = acc;

          as.add(info);
        }

        // The flag is set only for a non-empty list, so an empty list is retried on the next call.
        if (as.size() > 0) {
          attachmentInited = true;
        }

        // addDownloads is called even with an empty list when getAccessoryDetails returned
        // non-null. A null list skips it entirely.
        attachmentView.addDownloads(as);

      }
    }
  }

  /**
   * The session id has priority. For example, sessionId 0 with workId "w1" uses
   * operateOnApproval("w1", ...), while sessionId 7 uses operateOnApprovalId(7, ...) whatever
   * workId holds.
   */
  private void loadApproval() {
    if (0 != sessionId) {
      engine.operateOnApprovalId(sessionId, new DetailLoadCallback(this));
    } else if (workId != null) {
      engine.operateOnApproval(workId, new DetailReloadCallback(this));
    } else {
      setPageState(STATE_LOAD_FAILED);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Offline, a toast is shown and the method returns early; handled picker results also
    // return early. In both cases super.onActivityResult is skipped.
    if (REQUEST_SELECT_APPROVER == requestCode) {
      // Any result other than RESULT_OK falls through to super.
      if (RESULT_OK == resultCode) {
        if (!DingdongNetwork.isNetworkConnected()) {
          DingdongHelper.showToastText(getResources().getString(R.string.approval_no_net), 1);
          return;
        }
        // Only the first record is used, which matches param_max 1 in the pickers.
        ArrayList<ResultRecord> results = data.getParcelableArrayListExtra("result_set");
        if ((results != null) && results.size() > 0) {
          ResultRecord result = results.get(0);
          String troopUin = result.groupUin;
          // A record of type 0 is submitted with troop uin "0" in place of its groupUin.
          if (0 == result.type) {
            troopUin = "0";
          }
          submitWithApprover(result.uin, ApprovalUtil.toApprovalType(result.type), troopUin);
          return;
        }
      }
    } else if (REQUEST_SELECT_SHARER == requestCode) {
      if (RESULT_OK == resultCode) {
        if (!DingdongNetwork.isNetworkConnected()) {
          DingdongHelper.showToastText(getResources().getString(R.string.approval_no_net), 1);
          return;
        }
        ArrayList<ResultRecord> results = data.getParcelableArrayListExtra("result_set");
        if ((results != null) && results.size() > 0) {
          ResultRecord result = results.get(0);
          String troopUin = result.groupUin;
          if (0 == result.type) {
            troopUin = "0";
          }
          // The sharer path also passes the picked member's display name.
          submitWithSharer(result.uin, ApprovalUtil.toApprovalType(result.type), troopUin, result.name);
          return;
        }
      }
    } else if (50001 == requestCode) {
      if (RESULT_OK == resultCode) {
        // A null data intent skips the refuse handling and falls through to super.
        if (data != null) {
          String reason = data.getStringExtra("_reason_");
          // The click is reported only for a non-empty reason, and this happens before the network
          // check. A null reason still reaches onRefuseRequested.
          if (reason != null && reason.length() > 0) {
            ApprovalUtil.reportClick("0X80062C1");
          }
          if (!DingdongNetwork.isNetworkConnected()) {
            DingdongHelper.showToastText(getResources().getString(R.string.approval_no_net), 1);
            return;
          }
          onRefuseRequested(reason);
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The message argument is not read. A report is sent only when the open type is 1.
   */
  public void reportCommitted(String message) {
    if (1 == getOpenType()) {
      ApprovalUtil.reportClick("0X80066BC");
    }
  }

  /**
   * This base version only shows the progress dialog and reports a click.
   */
  public void onDeliverClicked() {
    showProgressDialog();

    ApprovalUtil.reportClick("0X80062BA");
  }

  public void onAgreeClicked() {
    ApprovalUtil.reportClick("0X8006591");

    if (1 == getOpenType()) {
      ApprovalUtil.reportClick("0X80066BB");
    }

    showProcessing();
  }

  /**
   * This base version shows the processing text and reports the clicks. Requests made in
   * subclasses go through their overrides.
   */
  protected void submitWithApprover(String approver, int approverType, String troopUin) {
    showProcessing();

    ApprovalUtil.reportClick("0X80062C3");

    if (1 == getOpenType()) {
      ApprovalUtil.reportClick("0X80066B9");
    }
  }

  /**
   * This base version uses the progress dialog rather than the processing text.
   */
  protected void submitWithSharer(String sharer, int sharerType, String troopUin, String sharerName) {
    showProgressDialog();

    ApprovalUtil.reportClick("0X80062C7");
  }

  protected void onRefuseRequested(String comment) {
    showProcessing();

    ApprovalUtil.reportClick("0X80062C0");

    if (1 == getOpenType()) {
      ApprovalUtil.reportClick("0X80066BA");
    }
  }

  @Override
  protected void onDestroy() {
    dismissProgressDialog();
    dismissConfirmDialog();
    dismissNoticeDialog();

    if (contactView != null) {
      contactView.detachActivity();
    }

    if (attachmentView != null) {
      attachmentView.detachActivity();
    }

    engine.removeUpdateCallback(updateCallback);

    super.onDestroy();
  }

  /**
   * The current approver ids are preselected, and the picker allows a single choice. SINGLE_TOP
   * plus CLEAR_TOP reuses an existing picker instance instead of stacking another one.
   */
  private void startApproverPicker() {
    ArrayList<String> preSelected = contactView.getApproverIds();

    Intent intent = new Intent(getApplicationContext(), SelectMemberActivity.class);

    intent.putExtra("param_type", 9999);

    intent.putExtra("param_subtype", 0);
    intent.putExtra("param_from", 1003);
    intent.putExtra("param_title", getString(R.string.appro_select_contact));

    if (preSelected != null) {
      intent.putExtra("param_uins_selected_default", preSelected);
    }
    intent.putExtra("param_max", 1);
    intent.putExtra("multi_chat", false);

    intent.putExtra("param_exit_animation", 0);
    intent.putExtra("param_back_button_side", 0);

    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(intent, REQUEST_SELECT_APPROVER);
    overridePendingTransition(R.anim.approval_custom_slide_right_enter, R.anim.approval_custom_slide_left_exit);
  }

  private void startSharerPicker() {
    ArrayList<String> preSelected = contactView.getApproverIds();
    ArrayList<String> notifiers = contactView.getNotifierIds();
    // approvers and notifiers are both preselected
    if (preSelected != null && notifiers != null) preSelected.addAll(notifiers);

    Intent intent = new Intent(getApplicationContext(), SelectMemberActivity.class);

    intent.putExtra("param_type", 9999);

    intent.putExtra("param_subtype", 0);
    intent.putExtra("param_from", 1003);
    intent.putExtra("param_title", getString(R.string.appro_select_sharer));

    if (preSelected != null) {
      intent.putExtra("param_uins_selected_default", preSelected);
    }
    intent.putExtra("param_max", 1);
    intent.putExtra("multi_chat", false);

    intent.putExtra("param_exit_animation", 0);
    intent.putExtra("param_back_button_side", 0);

    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(intent, REQUEST_SELECT_SHARER);
    overridePendingTransition(R.anim.approval_custom_slide_right_enter, R.anim.approval_custom_slide_left_exit);
  }

  /**
   * This has the same effect as setProcessingText(true, ...) with a fixed processing text.
   */
  protected void showProcessing() {
    opCountLayout.setVisibility(View.GONE);
    processingText.setVisibility(View.VISIBLE);
    processingText.setText("正在处理...");
  }

  /**
   * Passing false restores the op count layout and hides the processing text.
   */
  public void setProcessingText(boolean showing, String text) {
    if (showing) {
      opCountLayout.setVisibility(View.GONE);
      processingText.setVisibility(View.VISIBLE);
      processingText.setText(text);
    } else {
      opCountLayout.setVisibility(View.VISIBLE);
      processingText.setVisibility(View.GONE);
    }
  }

  /**
   * At most one dialog exists at a time, and repeat calls while it is showing do nothing.
   * dismissProgressDialog clears the field, so the next call creates a new dialog.
   */
  protected void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = createWaitDialog(getResources().getString(R.string.approval_procing));
      progressDialog.show();
    }
  }

  public void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  /**
   * Calls with the current state are ignored, so startLoading and stopLoading are not repeated. An
   * unknown value still updates pageState but changes no views. For example, STATE_LOAD_FAILED
   * stops loading, hides the content and shows the load-failure text.
   */
  public void setPageState(int state) {
    if (pageState != state) {
      pageState = state;
      if (STATE_LOADING == state) {
        startLoading();

        contentScrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.appro_loading);
      } else if (STATE_CONTENT == state) {
        stopLoading();
        contentScrollView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
      } else if (STATE_LOAD_FAILED == state) {
        stopLoading();
        contentScrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.appro_loadfail);
      }
    }
  }

  /**
   * The ChatTarget fields are copied into a bundle under the keys the chat screen reads, and the
   * intent opens SplashActivity.
   */
  private void openChat(ChatTarget item) {
    Bundle bundle = new Bundle();
    bundle.putString("uin", item.uin);
    bundle.putInt("uintype", item.uinType);
    bundle.putString("troop_uin", item.troopUin);
    bundle.putString("uinname", item.uinName);

    Intent intent = AIOUtils.a(new Intent(app.getApplication(), SplashActivity.class), new int[] { 2 });
    intent.putExtras(new Bundle(bundle));
    startActivity(intent);
  }

  /**
   * A new ChatTarget replaces any previous one. Each call posts another timeout task after 5000
   * ms, and none of the earlier tasks are cancelled.
   */
  public void setChatTarget(String uin, int uinType, String troopUin, String uinName) {
    chatTarget = new ChatTarget();
    chatTarget.uin = uin;
    chatTarget.uinType = uinType;
    chatTarget.troopUin = troopUin;
    chatTarget.uinName = uinName;

    Handler handler = new Handler();
    handler.postDelayed(new ApprovalShareTimeoutTask(this), 5 * 1000L);
  }

  /**
   * Only one confirm dialog exists at a time, and none is created while the activity is finishing.
   * createTitledDialog may return null, so the listener and show steps are guarded. The dismiss
   * listener lets the field be cleared when the dialog closes by other means.
   */
  public void showConfirmDialog(String message) {
    if (confirmDialog == null && !isFinishing()) {
      confirmDialog = createTitledDialog(getActivity(), message, R.string.approval_dailog_cancel, R.string.approval_dailog_ok, new DetailDialogConfirmListener(
          this), new ApprovalDetailReloadListener(this));

      if (confirmDialog != null) {
        confirmDialog.setOnDismissListener(new DetailDialogDismissListener(this));
        confirmDialog.show();
      }
    }
  }

  public void dismissConfirmDialog() {
    if (confirmDialog != null) {
      confirmDialog.dismiss();
      confirmDialog = null;
    }
  }

  /**
   * Both button labels use the OK string. Only the first button gets a listener, and the second
   * gets null.
   */
  public void showNoticeDialog(String message) {
    if (noticeDialog == null && !isFinishing()) {
      noticeDialog = createTitledDialog(getActivity(), message, R.string.approval_dailog_ok, R.string.approval_dailog_ok, new ApproDetailFinishClick(
          this), null);

      if (noticeDialog != null) {
        noticeDialog.setOnDismissListener(new DetailSecondDialogDismissListener(this));
        noticeDialog.show();
      }
    }
  }

  protected void dismissNoticeDialog() {
    if (noticeDialog != null) {
      noticeDialog.dismiss();
      noticeDialog = null;
    }
  }

  /**
   * A non-static inner class, so each instance holds this activity. uinType stays -1 until
   * setChatTarget assigns it.
   */
  public class ChatTarget {
    public String uin;
    public int uinType = -1;
    public String troopUin;
    public String uinName;

    ChatTarget() {}
  }
}
