/*
 * List view built on XListView that can ignore the height it is given and measure itself to the
 * height of all its items, controlled by the wrapContent flag, which is read from the
 * DingdongListView styleable or set directly on the field.
 */
package com.sydatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sydatra.R;
import com.tencent.widget.XListView;

public class DingdongListView extends XListView
{
    // When set, the list measures to the full height of its items
    public boolean wrapContent;
    
    public DingdongListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DingdongListView);
        // Index 0 is the first attribute of the DingdongListView styleable; if the attribute is
        // missing, the flag stays false.
        wrapContent = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public DingdongListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DingdongListView(Context context)
    {
        // This constructor reads no attributes, so wrapContent stays false unless the public field
        // is set.
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec
        // without touching its two mode bits; paired with AT_MOST, this lets the list size itself
        // to all its items, as it must inside a scrolling parent.
        int size = wrapContent ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, size);
    }
}
