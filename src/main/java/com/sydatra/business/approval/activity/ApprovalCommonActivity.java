/*
 * Provides the form for creating a common approval, with a reason field and a detail field in a
 * scroll view. The base activity handles contacts, attachments and the submit button through the
 * find methods overridden here. The validity and unsaved-change checks consult both text fields
 * before deferring to the base class. onSubmit creates an approval from the engine, fills text,
 * members and attachments, and passes it to processApproval. Touch handling hides the keyboard,
 * and setEditable locks both fields with a tip while a submission is in progress.
 */
package com.sydatra.business.approval.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.widget.BounceScrollView;

import unnamed.CommonActivityTextChangeListener;
import unnamed.CommonActivityEditListener;
import unnamed.CommonSubmitCallback;

public class ApprovalCommonActivity extends ApprovalBaseapproActivity {
  private BounceScrollView contentScrollView;
  private ApprovalTextEditItemView reasonEditView;
  private ApprovalTextEditItemView detailEditView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setTitle(R.string.appro_common_title);
  }

  /**
   * The layout must be set before the find methods run, because every lookup goes through findView
   * on this content.
   */
  @Override
  protected void initLayout() {
    setContentView(R.layout.approval_common_activity);
    contentScrollView = (BounceScrollView) findView(R.id.bsv_content);
    reasonEditView = (ApprovalTextEditItemView) findView(R.id.reason);
    reasonEditView.setActivity(this);
    // The two fields take separate listener classes, and each field scrolls within the shared
    // content view.
    reasonEditView.setValueChangedListener(new CommonActivityTextChangeListener(this));
    reasonEditView.setParentScrollView(contentScrollView);

    detailEditView = (ApprovalTextEditItemView) findView(R.id.detail);
    detailEditView.setActivity(this);
    detailEditView.setValueChangedListener(new CommonActivityEditListener(this));
    detailEditView.setParentScrollView(contentScrollView);
  }

  @Override
  protected ApprovalContactChooseItemView findContactView() {
    return (ApprovalContactChooseItemView) findView(R.id.contacts);
  }

  @Override
  protected ApprovalAttachmentChooseItemView findAttachmentView() {
    return (ApprovalAttachmentChooseItemView) findView(R.id.attachment);
  }

  @Override
  protected Button findSubmitButton() {
    return (Button) findView(R.id.appro_commit_btn);
  }

  @Override
  protected View findContentView() {
    return findView(R.id.fl_action);
  }

  @Override
  protected boolean hasValidContacts() {
    // If either field is unavailable the result is false without calling the base check, so the
    // base contact check runs only once both fields pass.
    if (!reasonEditView.isAvailable() || !detailEditView.isAvailable()) return false;
    return super.hasValidContacts();
  }

  @Override
  protected boolean hasUnsavedChanges() {
    // Either field reporting invalid counts as an unsaved change, and the base class is then not
    // consulted.
    if (reasonEditView.isInvalid() || detailEditView.isInvalid()) return true;
    return super.hasUnsavedChanges();
  }

  @Override
  public boolean submitApproval() {
    // Open type 1 adds an extra report before the base submit logic runs.
    if (1 == getOpenType()) {
      ApprovalUtil.reportClick("0X80066E6");
    }

    return super.submitApproval();
  }

  @Override
  public void onSubmit() {
    // The reason is stored twice: encoded into the URL as a split title with the other three parts
    // null, and as the note. The detail becomes both the title and the name. Members and
    // attachments are filled in before processApproval.
    IApproval<ICommon> approval = engine.createCommonApproval();
    String reason = reasonEditView.getValue();
    String detail = detailEditView.getValue();
    ICommon common = approval.getExtra();
    approval.setTitle(ApprovalUtil.encodeTitle(new ApprovalUtil.ApprovalSplitTitle(reason, null, null, null)));
    approval.setSummary(detail);
    common.setTitle(reason);
    common.setSummary(detail);

    fillMembers(approval);
    fillAttachments(common.getAccessories());

    engine.processApproval(approval, new CommonSubmitCallback(this));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The check runs only on ACTION_DOWN, once for each edit text against the currently focused
    // view. The event is always passed on to super afterwards.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getWindow().getCurrentFocus();
      hideKeyboardIfOutside(ev, view, reasonEditView.getEditText());
      hideKeyboardIfOutside(ev, view, detailEditView.getEditText());
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void setEditable(boolean editable) {
    super.setEditable(editable);

    // tip stays null while the fields are editable, and becomes the "not allowed while committing"
    // text when they are locked.
    String tip = null;
    if (!editable) {
      tip = getResources().getString(R.string.approval_notallow_edit_commiting);
    }
    reasonEditView.setAllowEdit(editable, tip);
    detailEditView.setAllowEdit(editable, tip);
  }

  @Override
  public void onDataChanged(boolean isShowConfirmBar) {
    // The scroll view's bottom margin is 0 when the confirm bar is shown, and 64 scaled by
    // getScale otherwise. For example, a scale of 2.0 gives 128 px.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentScrollView.getLayoutParams();
    if (isShowConfirmBar) {
      layoutParams.bottomMargin = 0;
    } else {
      layoutParams.bottomMargin = (int) (64 * getScale());
    }
    contentScrollView.setLayoutParams(layoutParams);
    contentScrollView.invalidate();
  }

  @Override
  protected void onDestroy() {
    // Both fields are detached before super.onDestroy, so the views do not keep a reference to
    // this activity.
    if (reasonEditView != null) {
      reasonEditView.detachActivity();
    }

    if (detailEditView != null) {
      detailEditView.detachActivity();
    }

    super.onDestroy();
  }
}
