/*
 * Base activity that places each screen's content under a shared header bar with a left button, a
 * title, right-side buttons and an icon. Each setContentView overload takes one of two routes. If
 * the immersiveEnabled flag is clear, it sets the content directly and gives FEATURE_CUSTOM_TITLE
 * the title bar layout. If the flag is set, it puts the content below the header in a
 * RelativeLayout padded by the status bar height. Both routes then record the display density and
 * call setupViews, which looks up the header views once. The title, right button, alt button and
 * loading helpers read those fields, so they depend on setupViews having run.
 * setContentViewHidingParent hides a splash parent view, and the next setContentView shows it
 * again.
 */
package com.sydatra.activity;

import com.sydatra.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;
import com.tencent.mobileqq.activity.recent.cur.DragFrameLayout;
import com.tencent.mobileqq.widget.BounceScrollView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.plugin.PluginBaseActivity;

import unnamed.BaseActivityClickListener;

/**
 * Dingdong 基础界面
 * </p>
 * 基于 {@link PluginBaseActivity}，自带导航栏界面。
 */
public class DingdongBaseActivity extends PluginBaseActivity {

    public static final String TAG = "DingdongBaseActivity";
    /**
     * Passed as the anchor argument of the subject-less ALIGN_PARENT_RIGHT and CENTER_VERTICAL
     * rules in showAltButton.
     */
    public static final int DEFAULT_FLAG = 1;

    /**
     * Also serves as the marker that setupViews has already looked up the header views: while it
     * is null, setupViews does the lookup.
     */
    public TextView leftButton;
    /**
     * Second right-hand text view, looked up by setRightTextButton; updateLeftButtonText and
     * setLeftButtonText hide it again.
     */
    protected TextView extraButton;
    public TextView titleView;
    public TextView rightButton;
    public ImageView rightIcon;
    /**
     * Inflated by showAltButton, added to the header hidden, and swapped with rightButton by
     * switchRightButton.
     */
    protected TextView altButton;
    /**
     * Only assigned on the immersive paths of setContentView; stays null otherwise.
     */
    protected RelativeLayout rootLayout;
    /**
     * Holds the view with id header_bar; showAltButton adds altButton to it, and resetLayerType
     * clears its layer type.
     */
    protected ViewGroup contentContainer;
    protected View.OnClickListener clickListener = new BaseActivityClickListener(this);

    /**
     * Set by showAltButton and cleared by setRightButton; switchRightButton only toggles while it
     * is true.
     */
    protected boolean showingAltButton;

    /**
     * Found and cached by setInterceptTouch on the first call that locates it.
     */
    protected TopGestureLayout gestureLayout;

    /**
     * Filled in onCreate from the plugin runtime, so getAppInterface returns null before that.
     */
    public DingdongAppInterface appInterface;

    /**
     * Display density, set by every setContentView variant here; showAltButton multiplies by it to
     * turn 8 dp into pixels.
     */
    public float density;
    /**
     * Non-null only while the title spinner is running; startLoading and stopLoading both test it
     * to decide whether to act.
     */
    private Drawable loadingDrawable;
    /**
     * Title compound drawables saved by startLoading (left, top, right, bottom), put back by
     * stopLoading.
     */
    private Drawable[] compoundDrawables;
    private int drawablePadding;
    /**
     * Parent of the splash background view; setContentViewHidingParent hides it and the next
     * setContentView makes it visible.
     */
    protected View parentView;

    /**
     * Rebuilt on every onResume that takes the immersive branch.
     */
    protected SystemBarCompact systemBar;

    public DingdongAppInterface getAppInterface() {
        return appInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the plugin runtime to be a DingdongAppInterface; any other type throws
        // ClassCastException here.
        appInterface = (DingdongAppInterface) getAppRuntime();
        // Clears the window background drawable; setContentViewNoBackground repeats this after its
        // content is set.
        super.getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 沉浸状态栏
        if (immersiveEnabled && ImmersiveUtils.isSupporImmersive() == 1) {
            super.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int color = super.getResources().getColor(R.color.dd_app_primary_color_old);
            systemBar = new SystemBarCompact(this, true, color);
            systemBar.init();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: a type mismatch only surfaces as ClassCastException where the caller
        // assigns the result.
        return (T) super.findViewById(id);
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(int layoutResId) {
        // Non-immersive path: the custom title layout supplies the header views that setupViews
        // looks up.
        if (!immersiveEnabled) {
            super.setContentView(layoutResId);
            super.getWindow()
                    .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.kc_title_bar_new);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Header wrapper inflated without a parent; the content view is added to its
            // root_layout below.
            View rootView = inflater.inflate(R.layout.kc_title_bar_with_immersive, null);
            View view;
            try {
                // rootView is passed only so the content gets layout params; a layout whose root
                // is a merge tag cannot be inflated with attachToRoot false and throws
                // InflateException, which leads to the fallback.
                view = inflater.inflate(layoutResId, (ViewGroup) rootView,
                        false);
            } catch (InflateException e) {
                // merge布局渲染失败非常用的替代方案
                if (QLog.isColorLevel()) {
                    QLog.e(TAG, 2, "layout with merge, use frame layout to immersive "
                            + this.getComponentName());
                }
                // Fallback to the non-immersive path. Returning skips the parent visibility step
                // below.
                super.setContentView(layoutResId);
                super.getWindow()
                        .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.kc_title_bar_new);
                // The early return skips the shared tail, so density and setupViews are repeated
                // here.
                density = super.getResources().getDisplayMetrics().density;
                setupViews(super.getIntent());
                return;
            }
            this.rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
            // Padding the root by the status bar height keeps the header below the translucent
            // status bar that onResume enables.
            if (ImmersiveUtils.isSupporImmersive() == 1) {
                rootLayout.setFitsSystemWindows(true);
                rootLayout.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
            }
            // The content fills the space left below header_bar, so the header stays on top.
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.header_bar);
            rootLayout.addView(view, params);
            super.setContentView(rootLayout);
        }
        // Reveals the splash parent that setContentViewHidingParent hid, if one was found.
        if (parentView != null) {
            parentView.setVisibility(View.VISIBLE);
        }
        density = super.getResources().getDisplayMetrics().density;
        // Must follow setting the content, because setupViews looks up header views in the window.
        setupViews(super.getIntent());
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(View view) {
        // Density is set before either path here, unlike the int overload, which sets it after.
        density = getResources().getDisplayMetrics().density;
        if (!immersiveEnabled) {
            super.setContentView(view);
            super.getWindow()
                    .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.kc_title_bar_new);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View rootView = inflater.inflate(R.layout.kc_title_bar_with_immersive, null);
            this.rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
            if (ImmersiveUtils.isSupporImmersive() == 1) {
                rootLayout.setFitsSystemWindows(true);
                rootLayout.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
            }
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.header_bar);
            rootLayout.addView(view, params);
            super.setContentView(rootLayout);
        }
        if (parentView != null) {
            parentView.setVisibility(View.VISIBLE);
        }
        // Header lookup runs after the content is in place, as in the int overload.
        setupViews(super.getIntent());
    }

    public void setContentViewNoBackground(int layoutResId) {
        // Goes through the full setContentView so the header is set up before the background is
        // cleared again.
        setContentView(layoutResId);
        super.getWindow().setBackgroundDrawable(null);
    }

    /**
     * 设置预加载界面
     *
     * @param layoutResId 预加载布局
     */
    @SuppressLint("NewApi")
    public void setContentViewHidingParent(int layoutResId) {
        // Density is stored here, but setupViews is not called, so header fields stay null until a
        // later setContentView.
        density = getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only this view gets the status bar padding; it is the content set below.
        View v = inflater.inflate(layoutResId, null, false);

        // Only this preload view gets the status bar padding, under the same two conditions as
        // onResume.
        if (immersiveEnabled && ImmersiveUtils.isSupporImmersive() == 1) {
            v.setFitsSystemWindows(true);
            v.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
        }

        super.setContentView(v);
        // The window's custom title is set to a splash progress layout instead of the normal title
        // bar.
        super.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.base_splash_progress_bar);
        // Looks up the parent of splash_bg; if the lookup throws, for example because splash_bg is
        // absent, the error is swallowed and parentView keeps its previous value.
        try {
            parentView = (View) findViewById(R.id.splash_bg).getParent();
            parentView.setVisibility(View.GONE);
        } catch (Throwable t) {
        }
    }

    public View inflateIntoScrollView(int layout) {
        // Wraps the given layout in a bounce scroll view and returns the inner content so callers
        // can find their views in it.
        BounceScrollView bsv = (BounceScrollView) View.inflate(this,
                R.layout.base_bounce_scroll_view, null);
        View content = View.inflate(this, layout, null);
        bsv.addView(content);
        // Goes through setContentView(View), so the header setup and density update happen for the
        // scroll view.
        setContentView(bsv);
        return content;
    }

    protected void setupViews(Intent intent) {
        // The foreground is set on every call; only the header lookup below is guarded.
        FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
        contentView.setForeground(getResources().getDrawable(R.drawable.kc_menu_panel_new));
        // Guarded so the header views are looked up and wired only once per activity, even if
        // setContentView is called again.
        if (leftButton == null) {
            contentContainer = (ViewGroup) findViewById(R.id.header_bar);
            clearLayerType(contentContainer);
            initLeftButton();
            initTitleView();
            initRightViews();
            // Uses the launching intent so the caller can set the left button text.
            updateLeftButtonText(intent);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // When no title view exists, Activity.setTitle is skipped too, so calls made before
        // setupViews change nothing.
        if (titleView != null) {
            titleView.setText(title);
            super.setTitle(title);
        }
    }

    public void setTitleWithDescription(CharSequence title, String desc) {
        if (titleView != null) {
            titleView.setText(title);
            // desc becomes the content description only when accessibility is on, yet it is always
            // passed to Activity.setTitle while the view shows title.
            if (AppSetting.accessibilityEnabled) {
                titleView.setContentDescription(desc);
            }
            super.setTitle((CharSequence) desc);
        }
    }

    /**
     * To add a click listener for the title.
     *
     * @param title title text
     * @param l     subclass implement the event detail
     */
    public void setTitleWithClick(CharSequence title, OnClickListener l) {
        // Sets the text first; the listener is attached only if a title view exists.
        setTitle(title);
        if (titleView != null) {
            // Passing null makes the title non-clickable and removes any earlier listener.
            titleView.setClickable(l != null);
            titleView.setOnClickListener(l);
        }
    }

    public String getTitleText() {
        // Returns null when there is no title view or it has no text.
        String titleText = null;
        if (titleView != null) {
            CharSequence text = titleView.getText();
            if (text != null) {
                titleText = text.toString();
            }
        }

        return titleText;
    }

    @Override
    public void setTitle(int resid) {
        // Resolves the resource and then goes through setTitle(CharSequence), so the same null
        // guard applies.
        setTitle(this.getString(resid));
    }

    protected View initLeftButton() {
        leftButton = (TextView) findViewById(R.id.ivTitleBtnLeft);
        // Shares clickListener with setRightTextButton when no listener is given there.
        leftButton.setOnClickListener(clickListener);
        clearLayerType(leftButton);
        return leftButton;
    }

    /**
     * 更新导航栏左侧按钮文字
     *
     * @param intent 当前Intent
     */
    public void updateLeftButtonText(Intent intent) {
        // Without intent extras the button keeps its layout text and extraButton is left alone.
        if (leftButton != null && intent != null && intent.getExtras() != null) {
            if (extraButton != null) {
                extraButton.setVisibility(View.GONE);
            }

            // Example: a missing extra gives null and becomes the back string; an empty string
            // passes both checks and is shown empty; text containing the fixed substring is
            // replaced by the back string; any other text is shown as is. Exceptions are
            // swallowed.
            try {
                String temp = intent.getExtras().getString("leftViewText");

                if (!TextUtils.isEmpty(temp) && temp.contains("\u6d88\u606f")) {
                    temp = getString(R.string.button_back);
                }

                if (temp == null) {
                    temp = getString(R.string.button_back);
                }
                leftButton.setText(temp);
                leftButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    public void setLeftButtonText(int resId) {
        if (leftButton != null) {
            if (extraButton != null) {
                extraButton.setVisibility(View.GONE);
            }
            String text = getString(resId);
            // An empty resource string falls back to the back string.
            if (text == null || "".equals(text)) {
                text = getString(R.string.button_back);
            }
            leftButton.setText(text);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理返回键.
     *
     * @return 是否处理返回事件
     */
    protected boolean handleBack() {
        // Default back handling finishes the activity and reports the event as unhandled by
        // returning false.
        finish();

        return false;
    }

    public static boolean handleBack(DingdongBaseActivity activity) {
        // Static entry point so code outside this class can reach the protected handleBack,
        // including subclass overrides.
        return activity.handleBack();
    }

    protected View initTitleView() {
        titleView = (TextView) findViewById(R.id.ivTitleName);
        return titleView;
    }

    protected View initRightViews() {
        rightButton = (TextView) findViewById(R.id.ivTitleBtnRightText);
        rightIcon = (ImageView) findViewById(R.id.ivTitleBtnRightImage);
        clearLayerType(rightButton);
        clearLayerType(rightIcon);
        // Caps the right text button at 400 pixels, regardless of density.
        rightButton.setMaxWidth(400);
        return rightButton;
    }

    public void setRightTextButton(int resId, OnClickListener l) {
        // Depends on setupViews having set leftButton; the left button is hidden in favour of the
        // second right text view.
        leftButton.setVisibility(View.GONE);
        extraButton = (TextView) findViewById(R.id.ivTitleBtnRightText2);
        clearLayerType(extraButton);
        extraButton.setVisibility(View.VISIBLE);
        extraButton.setText(resId);
        // A null listener falls back to the shared clickListener instead of clearing the handler.
        if (l == null) {
            extraButton.setOnClickListener(clickListener);
        } else {
            extraButton.setOnClickListener(l);
        }
    }

    protected void showAltButton(int resId, OnClickListener listener) {
        // rightButton is shown with the same text but disabled, while altButton starts hidden
        // until switchRightButton(true).
        showingAltButton = true;
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(resId);
        rightButton.setEnabled(false);
        altButton = (TextView) getLayoutInflater().inflate(
                R.layout.base_header_title_common_right_button, null);
        clearLayerType(altButton);
        altButton.setText(resId);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, DEFAULT_FLAG);
        params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_FLAG);
        // An 8 dp right margin, for example 16 pixels at density 2.0; density must already be set
        // by setContentView.
        params.rightMargin = (int) (density * 8);
        // Needs contentContainer from setupViews; each call inflates and adds another alt button.
        contentContainer.addView(altButton, params);
        altButton.setVisibility(View.GONE);
        if (listener != null) {
            altButton.setOnClickListener(listener);
        }
    }

    public void setRightButton(int resId, OnClickListener l) {
        // Leaves alt mode, so switchRightButton stops toggling; a null listener keeps the previous
        // listener.
        showingAltButton = false;
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(resId);
        rightButton.setEnabled(true);

        if (l != null) {
            rightButton.setOnClickListener(l);
        }
    }

    /**
     * @param resId 图标资源ID
     * @param desc 图标描述
     * @param l 点击事件
     */
    public void setRightIcon2(int resId, String desc, OnClickListener l) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resId);
            // An empty description leaves any previous content description in place.
            if (!TextUtils.isEmpty(desc)) {
                rightIcon.setContentDescription(desc);
            }
            rightIcon.setVisibility(View.VISIBLE);
            if (l != null) {
                rightIcon.setOnClickListener(l);
            }
        }
    }

    protected void switchRightButton(boolean edit) {
        // Acts only after showAltButton and before any later setRightButton; edit true shows
        // altButton, false shows rightButton again.
        if (altButton != null && this.showingAltButton) {
            if (edit) {
                rightButton.setVisibility(View.GONE);
                altButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                altButton.setVisibility(View.GONE);
            }
        }
    }

    public void setRightTextEnabled(boolean enable) {
        if (extraButton != null) {
            extraButton.setEnabled(enable);
        }
    }

    public void setRightButtonEnabled(boolean enable) {
        if (rightButton != null) {
            rightButton.setEnabled(enable);
        }
    }

    public static void clearLayerType(View view) {
        // setLayerType exists from API 11, so it is skipped on API 10 and below.
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    protected String getTitleString() {
        // Falls back to the back string when the title is missing or empty.
        if (titleView == null || titleView.getText() == null || titleView.getText().length() == 0) {
            return getString(R.string.button_back);
        } else {
            return titleView.getText().toString();
        }
    }

    @TargetApi(11)
    public void resetLayerType() {
        // Applies only on API 16 exactly and assumes setupViews has set contentContainer.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            contentContainer.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Saves the title's current drawables and padding, puts the animated drawable at index 0
     * (left) with 10 pixels of padding, and starts it; returns false without change if a spinner
     * is already running.
     */
    public boolean startLoading() {
        boolean started = false;

        if (loadingDrawable == null) {
            loadingDrawable = getResources().getDrawable(
                    R.drawable.windowmanager_cancel_anim);
            compoundDrawables = titleView.getCompoundDrawables();
            drawablePadding = titleView.getCompoundDrawablePadding();

            titleView.setCompoundDrawablePadding(10);
            titleView.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable,
                    compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);

            ((Animatable) loadingDrawable).start();

            started = true;
        }

        return started;
    }

    /**
     * Stops the spinner, clears the marker and restores the saved drawables and padding; returns
     * false if nothing was running.
     */
    public boolean stopLoading() {
        boolean stopped = false;

        if (loadingDrawable != null) {
            ((Animatable) loadingDrawable).stop();
            loadingDrawable = null;

            titleView.setCompoundDrawablePadding(drawablePadding);
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0], compoundDrawables[1],
                    compoundDrawables[2], compoundDrawables[3]);

            stopped = true;
        }

        return stopped;
    }

    public View reloadRightButton() {
        // Looks the right button up again in the current window, for example after the header
        // views have been replaced.
        rightButton = (TextView) findViewById(R.id.ivTitleBtnRightText);
        clearLayerType(rightButton);
        return rightButton;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        // Looks at the decor's first child, goes one level deeper if that child is a
        // DragFrameLayout, and caches the first child there if it is a TopGestureLayout; if none
        // is found the call does nothing and the search repeats next time.
        if (gestureLayout == null) {
            ViewGroup decor = (ViewGroup) this.getWindow().getDecorView();
            View content = decor.getChildAt(0);
            ViewGroup parent = decor;
            if (content != null && content instanceof DragFrameLayout) {
                parent = (ViewGroup) content;
            }
            View root = parent.getChildAt(0);
            if (root instanceof TopGestureLayout) {
                gestureLayout = (TopGestureLayout) root;
            }
        }

        if (gestureLayout != null) {
            gestureLayout.setInterceptTouchFlag(interceptTouch);
        }
    }
}
