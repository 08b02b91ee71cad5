/*
 * Base dialog for pickers that slide in from the bottom. In onCreate the subclass builds its views
 * through initView; the window is then made full-screen with a transparent background, and the
 * slide animations are prepared. onStart plays the show animation on contentView, so initView must
 * assign contentView. Subclasses use the dismissing flag to start the hide animation only once.
 * Choices are reported to an OnPickListener as a position and a value.
 */
package com.sydatra.business.approval.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import unnamed.HideAnimationListener;
import unnamed.ShowAnimationListener;

public abstract class ApprovalBasePickerDialog extends Dialog
	implements View.OnClickListener {
	private static final String TAG = ApprovalBasePickerDialog.class.getSimpleName();
	public static final int ANIMATION_DURATION = 300;
	protected View contentView;
	protected TextView cancelView;
	protected TextView sureView;
	protected OnPickListener pickListener;
	protected TranslateAnimation showAnimation;
	protected TranslateAnimation hideAnimation;
	/**
	 * Set to true by subclasses once the hide animation has started, so repeated taps do not
	 * restart it.
	 */
	protected boolean dismissing;

	public ApprovalBasePickerDialog(Context context) {
		super(context);
	}

	protected ApprovalBasePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public ApprovalBasePickerDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setOnPickListener(OnPickListener listener) {
		this.pickListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs first, because it calls setContentView and assigns the views that onStart and the
		// click handling use.
		initView();
		setCanceledOnTouchOutside(false);
		setupWindow();
		initAnimations();
		dismissing = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		contentView.startAnimation(showAnimation);
	}
	
	private void setupWindow() {
		Window window = getWindow();
		// Zero decor padding together with MATCH_PARENT on both sides lets the layout cover the
		// whole window instead of the inset dialog frame.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		// A ColorDrawable with alpha 0 replaces the default window background, so only the
		// layout's own drawing shows.
		Drawable d = new ColorDrawable();
		d.setAlpha(0);
		window.setBackgroundDrawable(d);
	}

	private void initAnimations() {
		// The null checks mean each animation is built once per dialog instance, even if onCreate
		// runs again.
		if (showAnimation == null) {
			// Y moves from 1.0 to 0.0 of the view's own height. A 400 px panel starts 400 px below
			// its place and slides up over 300 ms.
			showAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 
				0.0f,Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			showAnimation.setDuration(ANIMATION_DURATION);
			showAnimation.setAnimationListener(new ShowAnimationListener(this));
		}
		if (hideAnimation == null) {
			// The reverse of the show animation: Y moves from 0 to 1.0 of the view's height, so
			// the panel slides down out of sight.
			hideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
			hideAnimation.setDuration(ANIMATION_DURATION);
			hideAnimation.setAnimationListener(new HideAnimationListener(this));
		}
	}

	protected abstract void initView();
	
	@Override 
	public void onClick(View v) { }

	public void dismissDialog() {
		// Resets the flag and dismisses at once, without playing the hide animation.
		dismissing = false;
		dismiss();
	}

	public interface OnPickListener {
		void onPick(int selectedPosition, String selectedValue);
	}
}
