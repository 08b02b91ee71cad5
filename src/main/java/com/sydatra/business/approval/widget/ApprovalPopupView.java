/*
 * A popup menu that stacks caller-supplied item views in a scroll view and reports the chosen item
 * only after the popup closes. create checks the list, computes the full height, builds the
 * content, configures the window and walks the content tree so that every view tagged with a
 * MenuItem clicks back to the popup. A click stores the item as pending and dismisses the popup.
 * dismiss or onAnimationEnd then hands the pending item to the listener and clears it so the same
 * click is not reported twice. showAsDropDown shrinks the height to the whole items that fit below
 * the anchor and recomputes only when the available space changes.
 */
package com.sydatra.business.approval.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.widget.BounceScrollView;

import java.util.List;

public class ApprovalPopupView extends ApprovalBasePopupView implements View.OnClickListener
{
    public static interface MenuItemClickListener
    {
        void onItemClick(MenuItem menuItem);
    }

    public static class MenuItem
    {

        /**
         * Each item's root view is added to the content layout, so it must not already have a
         * parent, or addView throws.
         */
        View view;
        /**
         * The popup never reads this; the session menu uses it to hold the tab type.
         */
        public int type;
        
        public MenuItem()
        {
        }
    }

    private MenuItem pendingItem;
    private MenuItemClickListener itemClickListener;

    private int fullHeight;
    private int itemHeight;
    private int lastMaxHeight;

    @Override
    public void onClick(View view)
    {
        // The tag is set in buildContentView, so each item's root view carries its own MenuItem.
        pendingItem = (MenuItem)view.getTag();
        dismiss();
    }
    
    protected ApprovalPopupView(Activity activity, View view, int width, int height, boolean aninated2)
    {
        super(activity, view, width, height, aninated2);
    }

    public static ApprovalPopupView create(ApprovalBaseActivity activity, List<MenuItem> items, int itemHeight, int width, MenuItemClickListener itemClickListener, PopupWindow.OnDismissListener dismissListener)
    {
        // A null or empty list throws before any view is built.
        if(items == null || items.size() == 0)
            throw new IllegalArgumentException("parameter items can not be null or zero-length array.");
        int fullHeight = computeContentHeight(activity, itemHeight, items.size());
        View contentView = buildContentView(activity, items, itemHeight);
        ApprovalPopupView popupView = new ApprovalPopupView(activity, contentView, width, fullHeight, true);
        popupView.fullHeight = fullHeight;
        popupView.itemHeight = itemHeight;
        popupView.setAnimationStyle(2131493632);
        popupView.setBackgroundDrawable(new ColorDrawable(0));
        popupView.setOutsideTouchable(false);
        if(Build.VERSION.SDK_INT >= 9)
            popupView.applyWindowLayoutType(1002);
        if(AppSetting.j)
            popupView.disableTouchModal();
        popupView.itemClickListener = itemClickListener;
        popupView.setOnDismissListener(dismissListener);
        // Runs after construction and binds only tagged views, which are the item roots. A child
        // inside an item that consumes the click itself does not select the item.
        popupView.bindClickListeners(popupView.getContentView());
        return popupView;
    }
    
    private static View buildContentView(final ApprovalBaseActivity activity, List<MenuItem> items, int itemHeight)
    {
        BounceScrollView scrollView = (BounceScrollView)LayoutInflater.from(activity).inflate(R.layout.approval_popup_view, null);
        LinearLayout contentLayout = (LinearLayout)scrollView.findViewById(R.id.content);
        ApprovalTriangularView triView = (ApprovalTriangularView)scrollView.findViewById(R.id.jt);
        triView.setActivity(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.h = 1;
        // Width -1 is MATCH_PARENT and the height is fixed at itemHeight. One params object is
        // shared by every row.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, itemHeight);
        for(int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem)items.get(i);
            item.view.setTag(item);
            contentLayout.addView(item.view, params);
        }
        return scrollView;
    }
    
    private void bindClickListeners(View view)
    {
        if(view.getTag() != null && (view.getTag() instanceof MenuItem))
            view.setOnClickListener(this);
        if(view instanceof ViewGroup)
        {
            ViewGroup parentView = (ViewGroup)view;
            for(int i = 0; i < parentView.getChildCount(); i++)
                bindClickListeners(parentView.getChildAt(i));
        }
    }
    
    public static int getDimenPixels(Context context, int resId)
    {
        return context.getResources().getDimensionPixelSize(resId);
    }

    private static int computeContentHeight(Context context, int itemHeight, int itemCount)
    {	
        // Rows are separated by 1px gaps. For example 4 items of 48px give 4*48 + 3 = 195 plus the
        // vertical padding.
        return itemCount * itemHeight + (itemCount - 1) *1 + verticalPadding(context) /*上下padding*/;
    }

    private static int verticalPadding(Context context)
    {
        return (int)(context.getResources().getDimension(R.dimen.appro_popupview_top)*4);
    }
    
    @Override
    public void showAsDropDown(View view, int xOff, int yOff)
    {
        int bottomDis = getMaxAvailableHeight(view, yOff);
        if(bottomDis != lastMaxHeight)
        {
            int shownItemCount = 0;
            if(bottomDis < fullHeight)
            {
                // Counts whole items that fit in the space left after the padding, each with its
                // 1px gap. Zero means the full height is used.
                shownItemCount = (bottomDis - verticalPadding(activity) + 1) / (itemHeight + 1);
            }
            // Example with 200px available, 40px padding and 48px items: (200 - 40 + 1) / 49 = 3,
            // so the height becomes 3*48 + 2 + 40 = 186. A count of zero keeps the full height.
            if(shownItemCount > 0)
                setHeight(computeContentHeight(activity, itemHeight, shownItemCount));
            else
                setHeight(fullHeight);
            // Caching the available space lets repeated shows at the same spot skip the height
            // calculation.
            lastMaxHeight = bottomDis;
        }
        super.showAsDropDown(view, xOff, yOff);
    }
    
    @Override
    public void dismiss()
    {
    	try
    	{
    		// Removal errors are printed and swallowed so the popup still closes when the overlay
    		// is not attached.
    		activity.getWindowManager().removeView(overlayView);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
        super.dismiss();
        // The listener runs after the window is dismissed, so the callback sees the popup already
        // closed.
        if(pendingItem !=null && itemClickListener != null)
        	itemClickListener.onItemClick(pendingItem);
        pendingItem = null;
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Delivers and clears the pending item before the base dismiss, matching what the dismiss
        // override does.
        if(pendingItem !=null && itemClickListener != null)
            itemClickListener.onItemClick(pendingItem);
        pendingItem = null;
        super.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    	
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    	
    }
}
