/*
 * Abstract base for approval editing screens. onCreate reads the launch extras, then lets the
 * subclass build its layout and load its data, and finally binds the contact, attachment, content
 * and submit views found through the abstract finders. submitApproval locks editing and checks
 * contacts, network and, on mobile data, the total attachment size before it starts the attachment
 * submit; resetSubmitState undoes the lock. The back key goes through handleBack, which picks the
 * confirm dialog, the leave dialog or finish. Each dialog is kept in a field so that showing it
 * again is ignored while it is open, and onDestroy dismisses them all and detaches both views.
 */
package com.sydatra.business.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessory;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import java.util.List;

import unnamed.ApprovalAttachmentUploadListener;
import unnamed.ApprovalCancelDialogListener;
import unnamed.ApprovalDialogDismissListener;
import unnamed.ApprovalDiscardDialogListener;
import unnamed.ApprovalExitDialogListener;
import unnamed.ApprovalItemClickListener;
import unnamed.ApprovalKeyboardLayoutListener;
import unnamed.ApprovalPickerDismissListener;
import unnamed.ApprovalProgressDismissListener;
import unnamed.ApprovalRefreshClickListener;
import unnamed.ApprovalReloadDialogListener;
import unnamed.ApprovalRetryDialogListener;
import unnamed.ApprovalSaveDialogListener;
import unnamed.ApprovalSubmitDialogListener;
import unnamed.ApprovalTipDismissListener;

public abstract class ApprovalBaseapproActivity extends ApprovalBaseActivity
{
	static final String LOG_TAG = "ApprovalBaseapproActivity";
	
	public static final int REQUEST_CODE_CONTACT = 1000;
	public static final int REQUEST_CODE_ATTACHMENT = 4003;
	/**
	 * 子view，负责显示选择的联系人（审批人，抄送人）并处理其中的交互。
	 */
	protected ApprovalContactChooseItemView contactView;
	/**
	 * 子view，负责显示添加的本地附件文件列表，并管理文件上传
	 */
	public ApprovalAttachmentChooseItemView attachmentView;
	public Button submitButton;
	protected View anchorView;

	public QQCustomDialog tipsDialog;

	public View contentView;
	public QQCustomDialog leaveDialog;
	public QQCustomDialog confirmDialog;
	public QQCustomDialog mobileNetDialog;

	protected boolean submitting;
	public boolean finished = false;
	
	public int approvalState;
	
	/**
	 * 确认无误，正式提交数据
	 */
	public boolean submitApproval(){
		// Returns true once contacts are valid and a network is connected, even when only the
		// mobile-data dialog was shown. Every false path calls resetSubmitState. Requires both
		// contactView and attachmentView to be bound.
		boolean started = false;
		submitting = true;
		// Updates both the flag and the button, so the button reads the submitting caption and is
		// disabled while checks run.
		setSubmitting(true);
		// 禁止用户输入。
		setEditable(false);
		if (!hasValidContacts()) {
			// 联系人不满足提交要求，恢复编辑状态并上报
			resetSubmitState();
			ApprovalUtil.reportClick("0X80062B6");
		} else {
			if (!DingdongNetwork.isNetworkConnected()) {
				// 无网络，提示用户无网络
				resetSubmitState();
				ApprovalUtil.reportClick("0X80062B3");
				DingdongHelper.showToastText(getResources().getString(R.string.approval_no_net), 1);
			} else {
				// On a non-wifi connection, sums the sizes of the uploaded attachments. For
				// example, 1,000,000 + 1,000,000 = 2,000,000, which is under 2097152, so the
				// attachments are submitted directly. But 1,500,000 + 600,000 = 2,100,000, so the
				// dialog is shown instead.
				if(!DingdongNetwork.isWifiConnected()){
					long totalsize = 0;
					List<ApprovalAttachmentChooseItemView.UploadedAttachmentInfo> files = attachmentView.getUploadedAttachments();
					for(ApprovalAttachmentChooseItemView.UploadedAttachmentInfo file : files){
						totalsize += file.size;
					}
					
					if(totalsize < 2097152){
						attachmentView.submitAttachments();
					}else{
						// On this path submitting stays true and editing stays locked; nothing in
						// this method resets them.
						showMobileNetDialog();
					}
				}else{
					attachmentView.submitAttachments();
				}
				
				started = true;
			}
		}
		
		return started;
	}

	public void resetSubmitState() {
		setSubmitting(false);
		submitting = false;
		setEditable(true);
	}

	protected void setEditable(boolean editable) {
		// The hint stays null when editing is allowed, so both views get the same null or the same
		// commit-in-progress text.
		String hint = null;
		if (editable == false) {
			hint = getResources().getString(R.string.approval_notallow_edit_commiting);
		}
		contactView.setAllowEdit(editable, hint);
		attachmentView.setAllowEdit(editable, hint);
	}

	protected boolean hasValidContacts() {
		return contactView.isAvailable();
	}
	
	protected boolean hasUnsavedChanges(){
		// True when either child view reports isInvalid; handleBack uses this to decide whether to
		// ask before leaving.
		return contactView.isInvalid() || attachmentView.isInvalid();
	}
	
	protected void initData(){
		
	}
	
	/**
	 * Empty hook for subclasses.
	 */
	public void onDataChanged(boolean bsave){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Missing extras leave openType at 0 and fromUin at null.
		openType = intent.getIntExtra("ApprovalOpenParams.opentype", 0);
		fromUin = intent.getStringExtra("ApprovalOpenParams.fromuin");
		// 初始化视图
		initLayout();

		initData();
		
		bindViews();

		// 初始化状态
		submitButton.setEnabled(false);
	}

	protected void bindViews() {
		// 找到关键view
		contactView = findContactView();
		// 设置联系人选择view的相关属性
		if (contactView != null) {
			contactView.setActivity(this);
			contactView.setItemListener(new ApprovalItemClickListener(this));
		}

		// 找到提交按钮
		submitButton = findSubmitButton();
		// 设置提交按钮的相关属性
		if (submitButton != null) {
			submitButton.setOnClickListener(new ApprovalRefreshClickListener(this));
		}
		
		
		contentView = findContentView();
		if(contentView != null){
			// Watches every layout pass of the content view, where the keyboard showing or hiding
			// changes the size.
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ApprovalKeyboardLayoutListener(this));
		}

		// 附件view
		attachmentView = findAttachmentView();
		if (attachmentView != null) {
			attachmentView.setActivity(this);
			attachmentView.setUploadAttachmentListener(new ApprovalAttachmentUploadListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these literal codes are routed to the views, and each needs its view bound; a
		// contact picker left without a result (no data) changes nothing. Every result then reaches super.
		if ((requestCode == 20001 || requestCode == 20002) && data != null) {
			contactView.onActivityResult(requestCode, resultCode, data);
		} else if ((requestCode == 20003 || requestCode == 20004) && data != null) {
			contactView.onDeleteResult(requestCode, resultCode, data);
		}else if(requestCode == 30001){
			// Results for 30001 are forwarded with any result code, even when data is null.
			attachmentView.handleFileChooserResult(resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected abstract ApprovalContactChooseItemView findContactView();
	protected abstract Button findSubmitButton();
	protected abstract View findContentView();
	protected abstract ApprovalAttachmentChooseItemView findAttachmentView();
	public abstract void onSubmit();
	protected abstract void initLayout();

	/**
	 * The button's enabled state is always the opposite of the flag. Leaving the submitting state
	 * enables the button whether or not the contacts are valid.
	 */
	protected void setSubmitting(boolean submitting) {
		if (submitting) {
			submitButton.setText("提交中...");
			submitButton.setEnabled(false);
		} else {
			submitButton.setText("提交");
			submitButton.setEnabled(true);
		}
	}

	public void updateSubmitButton() {
		// The button's enabled state simply follows hasValidContacts.
		if (hasValidContacts()) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
	
	protected void fillAttachments(IAccessory pref_accessory){
		// Does nothing when the accessory is null or no attachments are uploaded. Otherwise it
		// copies each attachment's name, size, path, hashes and id into the accessory's detail
		// object.
		if(pref_accessory != null){
			List<ApprovalAttachmentChooseItemView.UploadedAttachmentInfo> attachments = attachmentView.getUploadedAttachments();
			if(attachments != null && attachments.size() > 0){
				for(ApprovalAttachmentChooseItemView.UploadedAttachmentInfo attachment : attachments){
					IAccessoryDetail accessory_detail = pref_accessory.getDetail();
					accessory_detail.setSrvUrl(attachment.name);
					accessory_detail.setFileSize(attachment.size);
					accessory_detail.setLocalpath(attachment.localPath);
					accessory_detail.setMd5(attachment.md5);
					accessory_detail.setSha(attachment.sha);
					// getBytes uses the platform default charset.
					accessory_detail.setUuid(attachment.fileId.getBytes());
				}
			}
		}
	}
	
	protected void fillMembers(IApproval<?> p){
		if(p != null){
			List<ApprovalContactChooseItemView.Contact> approvers = contactView.getApproverContacts();
			// Approvers are numbered from 1 in list order with user type 1. Cc members restart at
			// 1 with user type 2. For example, approvers A and B get indexes 1 and 2, and the
			// single cc member C gets index 1.
			int i = 1;
			for(ApprovalContactChooseItemView.Contact approver : approvers){
				IMember initiator = p.createApprover();
				initiator.setUin(approver.uin);
				initiator.setIndex(i);
				initiator.setUserType(1);
				initiator.setUinType(ApprovalUtil.toApprovalType(approver.role));
				initiator.setGroupdisc(approver.headUrl);
				i++;
			}
			
			List<ApprovalContactChooseItemView.Contact> notifiers = contactView.getNotifierContacts();
			i = 1;
			for(ApprovalContactChooseItemView.Contact notifier : notifiers){
				IMember approver = p.createCcMember();
				approver.setUin(notifier.uin);
				approver.setIndex(i);
				approver.setUserType(2);
				approver.setUinType(ApprovalUtil.toApprovalType(notifier.role));
				approver.setGroupdisc(notifier.headUrl);
				i++;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The dialogs are dismissed first so no dialog window outlives the activity.
		dismissTipsDialog();
		dismissLeaveDialog();
		dismissConfirmDialog();
		dismissMobileNetDialog();


		if (contactView != null) {
			contactView.detachActivity();
		}

		if (attachmentView != null) {
			// Pending uploads are flushed only when no submit is in progress; the views are
			// detached afterwards in either case.
			if(!submitting){
				attachmentView.uploadAll();
			}
			attachmentView.detachActivity();
		}

		engine = null;

		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		// Only the back key is consumed; every other key returns false without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			handled = true;
		}
		
		return handled;
	}
	
	@Override
	protected boolean handleBack(){
		// A running submit takes priority over unsaved edits. With neither, the activity finishes
		// at once.
		if(submitting){
			showConfirmDialog("确定取消发送？");
		}else if(hasUnsavedChanges()){
			showLeaveDialog("是否放弃已编辑的内容？");
		}else{
			finish();
		}
		return true;
	}
	
	protected void showTipsDialog(String msg) {
        // The field check stops a second tips dialog, and the finishing check avoids showing one
        // on a closing activity. Both buttons use the same OK caption, and only the first has a
        // listener.
        if (tipsDialog == null && !isFinishing()) {
        	tipsDialog = createDialog(getActivity(), 230, getString(R.string.approval_dailog_tips), msg, R.string.approval_dailog_ok, R.string.approval_dailog_ok, new ApprovalSaveDialogListener(this), null);
			if(tipsDialog != null){
				tipsDialog.setOnDismissListener(new ApprovalProgressDismissListener(this));
				tipsDialog.show();
			}
        }
    }

    public void dismissTipsDialog() {
    	if (tipsDialog != null) {
    		tipsDialog.dismiss();
    		// Clearing the field lets the next show call build a fresh dialog.
    		tipsDialog = null;
        }
    }
    
    protected void showLeaveDialog(String msg){
    	if (leaveDialog == null  && !isFinishing()) {
    		leaveDialog = createTitledDialog(getActivity(), msg, R.string.approval_remain_here, R.string.approval_fangqi, new ApprovalExitDialogListener(this), new ApprovalDiscardDialogListener(this));
    		if(leaveDialog != null){
    			leaveDialog.setOnDismissListener(new ApprovalTipDismissListener(this));
    			leaveDialog.show();
    		}
        }
    }

    public void dismissLeaveDialog() {
    	if (leaveDialog != null) {
    		leaveDialog.dismiss();
    		leaveDialog = null;
        }
    }
    
    protected void showConfirmDialog(String msg){
    	if (confirmDialog == null  && !isFinishing()) {
    		confirmDialog = createDialog(getActivity(), 230, getString(R.string.approval_dailog_tips), msg, R.string.approval_dailog_ok, R.string.approval_dailog_cancel, new ApprovalCancelDialogListener(this), new ApprovalSubmitDialogListener(this));
    		if(confirmDialog != null){
    			confirmDialog.setOnDismissListener(new ApprovalDialogDismissListener(this));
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
    
    protected void showMobileNetDialog(){
        if (mobileNetDialog == null && !isFinishing()) {
        	mobileNetDialog = DialogUtil.a(getActivity(), 230);
        	mobileNetDialog.setMessage(getString(R.string.approval_create_in_mobile_network));
        	// The negative button carries the OK caption and the positive button the cancel
        	// caption.
        	mobileNetDialog.setNegativeButton(getString(R.string.approval_dailog_ok), new ApprovalReloadDialogListener(this));
        	mobileNetDialog.setPositiveButton(getString(R.string.approval_dailog_cancel), new ApprovalRetryDialogListener(this));
        	mobileNetDialog.setOnDismissListener(new ApprovalPickerDismissListener(this));
        	mobileNetDialog.show();
        }
    }
    
    public void dismissMobileNetDialog(){
    	if (mobileNetDialog != null) {
    		mobileNetDialog.dismiss();
    		mobileNetDialog = null;
        }
    }
    
    /**
     * Returns the finished flag, which starts false and is not changed in this class.
     */
    public boolean isFinished(){
    	return finished;
    }
    
    protected void hideKeyboardIfOutside(MotionEvent ev, View anchor, View editor){
    	// Acts only when anchor and editor are the same view, so x and y map the raw touch into
    	// the editor's parent coordinates. For example, an editor with left 20 and top 100 sits on
    	// screen at (20, 300). A touch at (50, 250) gives y = 250 + 100 - 300 = 50, which is above
    	// top 100, so the keyboard is hidden and focus cleared. A touch at (50, 310) gives y = 110
    	// and leaves the keyboard alone if that point is inside the bounds.
    	if (anchor != null && anchor == editor) {
    		int editor_parent_left = editor.getLeft();
    		int editor_parent_top = editor.getTop();
        	int[] position = new int[2];
        	anchor.getLocationOnScreen(position);
        	float x = ev.getRawX() + editor_parent_left - position[0];
        	float y = ev.getRawY() + editor_parent_top - position[1];
        	if(x < editor.getLeft() || x > editor.getRight() || y < editor.getTop() || y > editor.getBottom()){
        		InputMethodManager manager = ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE));
        		manager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        		editor.clearFocus();
        	}
		}
    }
}
