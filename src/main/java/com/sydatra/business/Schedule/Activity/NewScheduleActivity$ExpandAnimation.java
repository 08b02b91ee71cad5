/*
 * Expands a view from zero height to its full content height as an Android animation. The
 * constructor measures the target, collapses it to zero and makes it visible, then each frame
 * scales the layout height by the interpolated time.
 */
package com.sydatra.business.Schedule.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class NewScheduleActivity$ExpandAnimation extends Animation {  
	final NewScheduleActivity owner;
    View target;  
    int targetHeight;  
    public NewScheduleActivity$ExpandAnimation(NewScheduleActivity activity, View v) {  
    	owner=activity;
        target = v;  
        // Measured at its parent's width, so wrapping content counts all its lines; the height is
        // left UNSPECIFIED to report the full content height.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) target.getParent()).getWidth(), View.MeasureSpec.EXACTLY);  
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
        target.measure(widthSpec, heightSpec);  
        targetHeight = target.getMeasuredHeight();  
        ViewGroup.LayoutParams p = target.getLayoutParams();  
        // Collapsing before showing makes the view start at zero height.
        p.height = 0;  
        target.setLayoutParams(p);  
        target.setVisibility(View.VISIBLE);  
    }  
    @Override  
    protected void applyTransformation(float interpolatedTime, Transformation t) {  
        ViewGroup.LayoutParams p = target.getLayoutParams();
        
        // For example, targetHeight 200 at time 0.25 gives 50 pixels, with the int cast
        // truncating.
        p.height = (int) (targetHeight * interpolatedTime);  
        target.setLayoutParams(p);   
    }  

    @Override  
    public boolean willChangeBounds() {  
        // The layout height, and so the view's bounds, change on every frame.
        return true;  
    }
}
