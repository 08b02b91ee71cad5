/*
 * Draws a filled white triangle pointing upward, 20 density units wide and 12 high, with its base
 * along y = 12 and its apex at the top centre. The scale factor comes from the display metrics of
 * the hosting activity, read in the three-argument constructor when the context is an Activity or
 * later through setActivity, which also redraws. With the other constructors and no setActivity
 * call, density stays 1 and the triangle measures 20 by 12 pixels.
 */
package com.sydatra.business.approval.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ApprovalTriangularView extends View {
    float density = 1;
    Activity activity;

    public ApprovalTriangularView(Context context) {
        super(context);

    }

    public ApprovalTriangularView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public ApprovalTriangularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context instanceof Activity) {
            activity = (Activity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindow().getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            density = dm.density;

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);
        //创建画笔
        Paint p = new Paint();
        p.setAntiAlias(true);// 设置画笔的锯齿效果
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        Path path = new Path();

        // With density 2.0 the vertices are (0, 24), (40, 24) and (20, 0) in pixels, so the view
        // needs at least 40 by 24 px to show the whole shape.
        path.moveTo(0, 12 * density);//设置起始点
        path.lineTo(20 * density, 12 * density);
        path.lineTo(10 * density, 0);
        path.close();//封闭

        canvas.drawPath(path, p);


    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        density = dm.density;
        invalidate();
    }

}
