/*
 * Screen for entering a refusal reason. start2 opens it for a result, using request code 50001 and
 * a session id extra. The text watcher and the toolbar listeners reach the edit field and session
 * id through the static accessors. onCreate sets the layout before initViews looks up the edit
 * field.
 */
package com.sydatra.business.approval.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sydatra.R;
import com.tencent.widget.XEditTextEx;

import unnamed.RefuseTextLimitWatcher;
import unnamed.RefuseCancelClickListener;
import unnamed.RefuseConfirmClickListener;

public class ApprovalRefuseActivity extends ApprovalBaseActivity {

	public static final int REQUEST_CODE = 50001;

	public static final int MAX_LENGTH = 500;

	public static final String KEY_SESSION_ID = "_sessionid_";

	public static final String KEY_REASON = "_reason_";

	private XEditTextEx editText;

	private long sessionId;

	// Accessors used by the listener classes.
	public static long getSessionId(ApprovalRefuseActivity activity) {
		return activity.sessionId;
	}

	/**
	 * Returns the value just stored, so a caller can assign and use it in one expression.
	 */
	public static long setSessionId(ApprovalRefuseActivity activity, long sessionId) {
		activity.sessionId = sessionId;
		return sessionId;
	}

	public static XEditTextEx getEditText(ApprovalRefuseActivity activity) {
		return activity.editText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_refuse_activity);
		setTitle(R.string.approval_refuse_title);
		initViews();
	}

	public static void start2(ApprovalBaseActivity activity,
			 long sessionId) {
		// A null activity starts nothing.
		if (activity != null) {
			Intent intent = new Intent(activity, ApprovalRefuseActivity.class);
			intent.putExtra(KEY_SESSION_ID, sessionId);
			activity.startActivityForResult(intent, REQUEST_CODE);
		}
	}

	private void initViews() {
		editText = (XEditTextEx) findView(R.id.editvalue);
		editText.setHintTextColor(getResources().getColor(R.color.appro_text1_color));
		editText.addTextChangedListener(new RefuseTextLimitWatcher(this));

		setRightTextButton(R.string.approval_cancel, new RefuseCancelClickListener(
				this));
		setRightButton(R.string.approval_finish, new RefuseConfirmClickListener(
				this));
	}


}
