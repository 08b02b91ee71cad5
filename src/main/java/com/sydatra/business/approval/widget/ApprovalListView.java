/*
 * A DingdongListView whose styled constructors read the first boolean of the ListViewAttrs
 * styleable into the inherited wrapContent field, defaulting to false. The context-only
 * constructor skips this read.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sydatra.StyleableIds;
import com.sydatra.widget.DingdongListView;

/** 
 * 列表视图
 */
public class ApprovalListView extends DingdongListView {
    public ApprovalListView(Context context)
    {
        super(context);
    }
    
    public ApprovalListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ApprovalListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styleable.ListViewAttrs);
        wrapContent = a.getBoolean(0, false);
        // The TypedArray is recycled right after the single read so the array can be reused.
        a.recycle();
    }
}
