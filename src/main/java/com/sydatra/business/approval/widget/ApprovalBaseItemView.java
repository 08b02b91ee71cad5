/*
 * Base class for approval form rows. A subclass supplies its content view through
 * createContentView, and bindContentView stores that view and attaches a click listener built
 * around this row. setAllowEdit sets an editable flag and a tip message; checkEditable returns the
 * flag and, when editing is blocked, shows the tip as a toast at most once per 1.5 seconds. The
 * hosting activity is set by setActivity and cleared by detachActivity, and clearBackground reads
 * colors from it.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.util.DingdongHelper;

import unnamed.BaseItemViewClickListener;

public abstract class ApprovalBaseItemView extends RelativeLayout {

	/** context对象 */
	public Context context;
	/** embeded to activity */
	public ApprovalBaseActivity activity;
	/** 内容view */
	protected View contentView;
	/** 是否可以编辑,默认可以 */
	protected boolean allowEdit = true;
	/** 上次提醒时间 */
	protected long lastWarnTime;
	/** 提醒不可编辑的文字 */
	protected String tipMessage;

	public ApprovalBaseItemView(Context ctx) {
		super(ctx);
		context = ctx;
	}

	public ApprovalBaseItemView(Context ctx, AttributeSet attrs) {
		// Passes -1 as defStyle to the three-argument constructor, which also records the context.
		this(ctx, attrs, -1);
	}
	
	public ApprovalBaseItemView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		context = ctx;
	}

	protected boolean isEditAllowed() {
		return true;
	}
	
	// 如果是不可编辑的ItemView返回false.
	public boolean isAvailable() {
		// A row without a content view counts as available. Otherwise the result comes from
		// isEditAllowed, not from the allowEdit field, and the base isEditAllowed always returns
		// true.
		return (contentView == null || isEditAllowed());
	}
	
	// 如果条目是必填的而值为空则返回true.
	public boolean isInvalid() {
		return false;
	}
	
	public void onReset() { }

	protected View createContentView() {
		return null;
	}

	/**
	 * The method is final, so every content view gets the click listener. Calling it again
	 * replaces contentView with whatever createContentView returns.
	 */
	protected final void bindContentView() {
		
		contentView = createContentView();
		if (null != contentView) {
			contentView.setOnClickListener(new BaseItemViewClickListener(this));
		}
	}

	public void clearBackground() {
		// Needs activity to be set whenever a content view exists, because the color is read from
		// the activity's resources.
		if (contentView != null) {
			// 清除内容view的选中背景
			contentView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		}
	}
	
	/**
	 * 设置是否可编辑
	 * @param bEditable 是否可编辑
	 */
	public void setAllowEdit(boolean bEditable,String tipmessage) {
		allowEdit = bEditable;
		tipMessage = tipmessage;
	}
	
	/**
	 * 检查是否可编辑，不可编辑会提醒用户
	 */
	public boolean checkEditable() {
		if(!allowEdit) {
			long lNow = System.currentTimeMillis();
			// 消息提醒至少隔1.5秒
			if(lNow - lastWarnTime > 1500) {
				lastWarnTime = lNow;
				DingdongHelper.showToastText(tipMessage, Toast.LENGTH_SHORT);
			}
		}
		
		// The flag is returned whether or not a toast was shown.
		return allowEdit;
	}
	
	public void setActivity(ApprovalBaseActivity activity) {
		this.activity = activity;
	}

	public void detachActivity() {
		activity = null;
	}
	
	/**
	 * 查找指定的子View
	 * @param id    子View的id
	 * @return      找不到则会返回null
	 * */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong T fails with a ClassCastException where the caller
		// assigns the result.
		return (T) super.findViewById(id);
	}
	
}
