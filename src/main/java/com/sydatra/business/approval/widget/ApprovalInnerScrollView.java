/*
 * A bounce scroll view placed inside a parent BounceScrollView that decides, on each touch event,
 * whether the parent may intercept the gesture. setParentScrollView must be called first; without
 * a parent both touch methods behave like the base class. A down event records the touch Y and
 * blocks the parent. During a move the parent is released only when this view is already at its
 * top and the finger drags down, or at its bottom and the finger drags up. An up event releases
 * the parent again.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.widget.BounceScrollView;

public class ApprovalInnerScrollView extends BounceScrollView
{

    public ApprovalInnerScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    BounceScrollView parentScrollView;
    public void setParentScrollView(BounceScrollView view)
    {
        this.parentScrollView = view;
    }
    int lastTouchY;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
    	boolean result;
    	if(this.parentScrollView==null)
    		result = super.onInterceptTouchEvent(ev);
    	else{
    		if(ev.getAction()==MotionEvent.ACTION_DOWN)
    		{
    			lastTouchY = (int)ev.getY();
    			// Passing false makes the parent call requestDisallowInterceptTouchEvent(true), so
    			// the inner view owns the gesture from its start.
    			setParentDisallowIntercept(false);
    		}else if(ev.getAction()==MotionEvent.ACTION_UP)
    		{
    			setParentDisallowIntercept(true);
    		}else if(ev.getAction()==MotionEvent.ACTION_MOVE)
    		{
    		}
    		result = super.onInterceptTouchEvent(ev);
    	}
        return result;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
    	boolean result = false;
    	View targetView = getChildAt(0);
    	
        if(this.parentScrollView!=null && ev.getAction()==MotionEvent.ACTION_MOVE)
        {
        	// This assumes a single child holding the content. A 1200px child in an 800px view
        	// gives 400, the largest scroll offset.
        	int maxScrollY = targetView.getMeasuredHeight() - getMeasuredHeight();
        	int currentScrollY = getScrollY();
        	int currentTouchY = (int) ev.getY();

        	if(lastTouchY<currentTouchY) // finger drags down.
        	{
        		if(currentScrollY<=0)//top of scroll view is reached.
        		{
        			setParentDisallowIntercept(true);
        			// Returns false without calling super, so this view does not scroll and
        			// lastTouchY stays unchanged while the parent takes over.
        			return result;
        		}else
        			setParentDisallowIntercept(false);
        	}else if(lastTouchY>currentTouchY)// finger drags up.
        	{
        		if(currentScrollY>=maxScrollY)   // bottom of scroll view is reached.
        		{
        			setParentDisallowIntercept(true);
        			return result;
        		}else
        			setParentDisallowIntercept(false);
        	}
        	// This is updated only while the inner view keeps the gesture, so the next move
        	// compares against the last position it handled.
        	lastTouchY = currentTouchY;
        }
        result = super.onTouchEvent(ev);
		return result;
    }
    
    /**
     * The flag is inverted before the request, so true lets the parent intercept and false blocks
     * it.
     */
    private void setParentDisallowIntercept(boolean allowIntercept)
    {
    	parentScrollView.requestDisallowInterceptTouchEvent(!allowIntercept);
    }
}
