/*
 * Builds a four-row tab menu (pending, done, sent, notify) on top of ApprovalPopupView and keeps
 * the highlighted row in step with the selected tab. Parallel arrays supply each row's title, tab
 * type, normal icon and highlighted icon. The highlighted row shows its indicator, a blue title
 * and the highlighted icon; the other rows hide the indicator and use the normal colour and icon.
 * The popup and its rows are created on the first showPopup and reused afterwards. Clicks go to a
 * SessionClassMenuItemClickListener built with this menu, and static accessors expose the
 * activity, listener and item list.
 */
package com.sydatra.business.approval.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionClassMenuItemClickListener;

public class ApprovalSessionClassPopupMenu
{

    public static interface OnMenuItemClickListener
    {

        public abstract void onTabSelected(int i);
    }

    public static class SessionMenuItem extends ApprovalPopupView.MenuItem
    {

        public ImageView indicatorView;
        public TextView titleView;
        View dividerView;
        public ImageView iconView;

        SessionMenuItem()
        {
        }
    }

    private ApprovalBaseActivity activity;
    private int selectedIndex;
    public static final int TAB_PENDING = 0;
    public static final int TAB_DONE = 1;
    public static final int TAB_SENT = 2;
    public static final int TAB_NOTIFY = 3;
    /**
     * buildMenuItems loops over this array's length and indexes the other three arrays by the same
     * position, so all four must stay the same length and order.
     */
    final int[] titleResIds = {
        R.string.appro_wait_me_proc, R.string.appro_me_proced, R.string.appro_from_me, R.string.appro_nofitier
    };
    /**
     * selectTab indexes the icon arrays by type, so every type must be a valid index into them;
     * here each type equals its position.
     */
    final int[] tabTypes = {
        0, 1, 2, 3
    };
    public final int[] iconResIds = {
        R.drawable.approval_daishenpi, R.drawable.approval_yishenpi, R.drawable.approval_wofaqide, R.drawable.approval_zhihuiwode
    };
    public final int[] selectedIconResIds = {
        R.drawable.approval_daishenpilan, R.drawable.approval_yishenpilan, R.drawable.approval_wofaqidela, R.drawable.approval_zhihuiwodelan
    };
    private PopupWindow.OnDismissListener dismissListener;
    private ApprovalPopupView popupView;
    private OnMenuItemClickListener itemClickListener;
    private List<ApprovalPopupView.MenuItem> menuItems;

    public static ApprovalBaseActivity getActivity(ApprovalSessionClassPopupMenu menu)
    {
        return menu.activity;
    }

    public static OnMenuItemClickListener getItemClickListener(ApprovalSessionClassPopupMenu menu)
    {
        return menu.itemClickListener;
    }

    public static List getMenuItems(ApprovalSessionClassPopupMenu menu)
    {
        return menu.menuItems;
    }

    public ApprovalSessionClassPopupMenu(ApprovalBaseActivity activity, int selectedIndex, OnMenuItemClickListener itemClickListener, PopupWindow.OnDismissListener dismissListener)
    {
        // This is overwritten a few lines below by the constructor argument.
        this.selectedIndex = 0;
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.selectedIndex = selectedIndex;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Matches rows by their type, not their position. selectTab(2) highlights the sent row and
     * restyles every other row as normal.
     */
    public void selectTab(int type)
    {
        // Before the first showPopup there are no rows, so the call does nothing; the initial
        // highlight comes from selectedIndex instead.
        if(popupView == null || menuItems == null)
            return;
        for(ApprovalPopupView.MenuItem menuItem : menuItems)
        {
            SessionMenuItem sessionMenuItem = (SessionMenuItem)menuItem;
            if(sessionMenuItem.type == type)
            {
                sessionMenuItem.indicatorView.setVisibility(View.VISIBLE);
                sessionMenuItem.titleView.setTextColor(activity.getResources().getColor(R.color.appro_text_blue_color));
                sessionMenuItem.iconView.setImageResource(selectedIconResIds[sessionMenuItem.type]);
            } else
            {
                sessionMenuItem.indicatorView.setVisibility(View.INVISIBLE);
                sessionMenuItem.titleView.setTextColor(activity.getResources().getColor(R.color.appro_text0_color));
                sessionMenuItem.iconView.setImageResource(iconResIds[sessionMenuItem.type]);
            }
        }

    }

    private void buildMenuItems()
    {
        SessionMenuItem lastMenuItem = null;
        menuItems = new ArrayList<ApprovalPopupView.MenuItem>();
        for(int i=0; i< titleResIds.length; i++)
        {
            RelativeLayout menuView = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.approval_session_class_menu_item, null);
            ImageView indicatorView = (ImageView)menuView.findViewById(R.id.imgv);
            ImageView iconView = (ImageView)menuView.findViewById(R.id.logo);
            TextView titleView = (TextView)menuView.findViewById(R.id.textv);
            View dividerView = menuView.findViewById(R.id.line);
            lastMenuItem = new SessionMenuItem();
            lastMenuItem.type = tabTypes[i];
            lastMenuItem.view = menuView;
            lastMenuItem.indicatorView = indicatorView;
            lastMenuItem.dividerView = dividerView;
            lastMenuItem.iconView = iconView;
            lastMenuItem.titleView = titleView;
            lastMenuItem.titleView.setText(titleResIds[i]);
            // selectedIndex is compared with the row position and affects only this first build;
            // later changes need selectTab.
            if(selectedIndex == i)
            {
                lastMenuItem.indicatorView.setVisibility(View.VISIBLE);
                lastMenuItem.iconView.setImageResource(selectedIconResIds[i]);
                lastMenuItem.titleView.setTextColor(activity.getResources().getColor(R.color.appro_text_blue_color));
            } else
            {
                lastMenuItem.indicatorView.setVisibility(View.INVISIBLE);
                lastMenuItem.iconView.setImageResource(iconResIds[i]);
                lastMenuItem.titleView.setTextColor(activity.getResources().getColor(R.color.appro_text0_color));
            }
            menuItems.add(lastMenuItem);
        }

        // Hides the divider of the bottom row so no line is drawn under the last entry.
        if(lastMenuItem != null && lastMenuItem.dividerView != null)
            lastMenuItem.dividerView.setVisibility(View.GONE);
    }

    public void showPopup(View anchorView, int xOff, int yOff)
    {
        // Rows and popup are built once; later calls only re-show the same popup, which can resize
        // itself to the space below the anchor.
        if(popupView == null)
        {
            buildMenuItems();
            popupView = ApprovalPopupView.create(activity, menuItems, 
            		ApprovalPopupView.getDimenPixels(activity, R.dimen.recent_opt_item_height), 
            		ApprovalPopupView.getDimenPixels(activity, 2131231288), 
            		new SessionClassMenuItemClickListener(this),
                    dismissListener);
        }
        popupView.showAsDropDown(anchorView, xOff, yOff);
    }

    public boolean isPopupShowing()
    {
        return popupView != null && popupView.isShowing();
    }

    public void dismissPopup()
    {
        // Dismissing only while showing avoids running the popup's overlay removal and listener
        // delivery when it is already closed.
        if(isPopupShowing())
            popupView.dismiss();
    }
}
