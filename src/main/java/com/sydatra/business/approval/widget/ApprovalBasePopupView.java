/*
 * Base popup that shows a separate full-window overlay view behind itself. The constructor runs
 * initWindow, which builds the overlay's layout params once and creates the overlay view once.
 * showAsDropDown adds that overlay to the activity's window manager before showing the popup
 * itself. When TalkBack support is on in the app settings, the overlay gets a description and a
 * click listener, and the content view gets an accessibility delegate, both built around this
 * popup. Two helpers call PopupWindow setters found by reflection, and the animation callbacks are
 * empty hooks.
 */
package com.sydatra.business.approval.widget;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.tencent.common.config.AppSetting;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.lang.reflect.Method;

import unnamed.PopupViewAccessibilityDelegate;
import unnamed.PopupViewClickListener;

/**
 * 审批 PopupWindow公用父类
 */
public abstract class ApprovalBasePopupView extends PopupWindow 
	implements Animation.AnimationListener {
	protected Animation animation;
	protected View overlayView;
	protected Activity activity;
	protected WindowManager.LayoutParams layoutParams;

	protected ApprovalBasePopupView(Activity activity, View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		this.activity = activity;
		// Because this runs from the constructor, an override in a subclass executes before that
		// subclass's field initializers.
		initWindow();
	}

	// 设置window参数
	protected void initWindow() {
		
        if(layoutParams == null) {
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			// NOT_TOUCH_MODAL lets touches outside the overlay reach windows behind it, and
			// NOT_FOCUSABLE keeps key focus off the overlay window.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			if(ImmersiveUtils.isSupporImmersive() == 1) {
				layoutParams.flags = layoutParams.flags | 0x04000000;
			}
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			int nWindowHeight = WindowManager.LayoutParams.MATCH_PARENT;
			// Uses the decor view height once it is laid out. Before layout the height is 0, so
			// the value stays MATCH_PARENT; for example, a height of 1920 gives 1920 and 0 gives
			// MATCH_PARENT.
			if(activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
				int nHeight = activity.getWindow().getDecorView().getHeight();
				if(nHeight > 0) {
					nWindowHeight = nHeight;
				}
			}
			layoutParams.height = nWindowHeight;				
			layoutParams.windowAnimations = 2131493064;
		}
        
		if (overlayView == null) {
			// Created once and reused each time the popup is shown.
			overlayView = new View(activity);
			overlayView.setBackgroundColor(activity.getResources().getColor(2131297100));
			if(AppSetting.enableTalkBack) { //开启无障碍功能，需要支持TalkBack切换功能
				overlayView.setContentDescription("返回"); //供TalkBack来操作，遍历View时，能明白这个View的指向
				overlayView.setOnClickListener(new PopupViewClickListener(ApprovalBasePopupView.this));
			}
		}
		
		// setAccessibilityDelegate exists only from API 14, hence the version check.
		if(AppSetting.enableTalkBack && Build.VERSION.SDK_INT >= 14) { //开启无障碍功能，需要支持TalkBack切换功能
			getContentView().setAccessibilityDelegate(new PopupViewAccessibilityDelegate(this));
		}
			
	}

	// 通过反射设置windowLayoutType
	protected void applyWindowLayoutType(int windowLayoutType) {
		// getMethods lists public methods, including inherited ones. Only the first method whose
		// name matches is invoked; if none matches nothing happens, and invocation errors are
		// printed and ignored.
		Method[] methods = PopupWindow.class.getMethods();
		for (Method method : methods) {
			if (method.getName().equals("setWindowLayoutType")) {
				try {
					method.invoke(this, windowLayoutType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	//去除触摸面板以外的View，使得对Activity的View可操作
	protected void disableTouchModal() {
		// Without TalkBack enabled, the popup's touch-modal setting is left unchanged.
		if(AppSetting.enableTalkBack) { //开启无障碍功能，需要支持TalkBack切换功能
		Method[] methods = PopupWindow.class.getMethods();
		for (Method method : methods) {
			if (method.getName().equals("setTouchModal")) {
				try {
					method.invoke(this, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		}
	}	
	 
	@Override
	public void onAnimationEnd(Animation animation) { }

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) { }
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		try {
			// Adds the overlay before the popup window is added. Any failure here is printed and
			// swallowed, so the popup still appears.
			activity.getWindowManager().addView(overlayView, layoutParams);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
}
