/*
 * Popup menu offering three kinds of approval to create, with each entry tagged with its TYPE_
 * constant. create inflates and tags the layout and configures the window. It then attaches this
 * menu as click handler to every view in the tree whose tag is an Integer. A click stores the tag
 * and dismisses, and dismiss hands the stored type to the listener and resets it, so a dismissal
 * without a click reports 0.
 */
package com.sydatra.business.approval.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.sydatra.R;
import com.tencent.common.config.AppSetting;

public class ApprovalCreatePopupMenu extends ApprovalBasePopupView
                                     implements View.OnClickListener {

    public static final int TYPE_HOLIDAY = 1;
    public static final int TYPE_EXPENSE = 2;
    public static final int TYPE_COMMON = 3;

    /**
     * Type of the last clicked entry, or 0 when none. onClick sets it, and it is cleared after
     * each report.
     */
    private int selectedType;
    private OnMenuItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        this.selectedType = (Integer)v.getTag();
        dismiss();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int id);
    }

    protected ApprovalCreatePopupMenu(Activity activity, View contentView, int width,
                                   int height, boolean focusable) {
        super(activity, contentView, width, height, focusable);
    }

    /**
     * The parameters take height before width; they are passed on to the constructor as width,
     * then height.
     */
    public static ApprovalCreatePopupMenu create(Activity context, int height, int width,
                                              OnMenuItemClickListener listener,
                                              PopupWindow.OnDismissListener dismissListener) {
        View root = inflateMenuView(context);

        ApprovalCreatePopupMenu menu = new ApprovalCreatePopupMenu(context, root,
                                                                width, height, true);
        menu.setAnimationStyle(2131493632);
        menu.setBackgroundDrawable(new ColorDrawable(0));
        menu.setOutsideTouchable(false);

        // The sub-panel window type is applied only on API level 9 and above. Touch-modal mode is
        // turned off when the app setting asks for it.
        if(Build.VERSION.SDK_INT >= 9)
        {
            menu.applyWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        }
        if((AppSetting.popupTouchModalDisabled)) {
            menu.disableTouchModal();
        }

        menu.itemClickListener = listener;
        menu.setOnDismissListener(dismissListener);

        menu.bindClickListeners(menu.getContentView());
        return menu;
    }

    private static View inflateMenuView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.approval_create_popup_menu, null);
        root.findViewById(R.id.create_holiday).setTag(TYPE_HOLIDAY);
        root.findViewById(R.id.create_expense).setTag(TYPE_EXPENSE);
        root.findViewById(R.id.create_common).setTag(TYPE_COMMON);

        return root;
    }

    /**
     * Walks the view tree depth first. Only views tagged with an Integer, which inflateMenuView
     * gives to the three entries, get this menu as click listener.
     */
    private void bindClickListeners(View view) {
        if (null != view.getTag() && view.getTag() instanceof Integer) {
            view.setOnClickListener(this);
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;

            for (int i=0; i<group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                bindClickListeners(child);
            }
        }
    }

    /**
     * First removes the overlay view from the activity's window manager, printing any failure and
     * carrying on, then dismisses the popup. The type is copied and reset to 0 before the listener
     * is called.
     */
    @Override
    public void dismiss() {
        try{
            activity.getWindowManager().removeView(overlayView);
        }catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();

        int id = selectedType;
        selectedType = 0;
        if (itemClickListener != null) {
            itemClickListener.onMenuItemClick(id);
        }
    }

    /**
     * Reports the stored type to the listener, resets it, and closes through the base dismiss,
     * which skips this class's overlay removal and second report.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (itemClickListener != null) {
            itemClickListener.onMenuItemClick(selectedType);
        }
        selectedType = 0;
        super.dismiss();
    }
}
