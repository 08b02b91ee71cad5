// Plain stand-in for the host messenger's class of this name: the over-scroll header of a list,
// a line of text telling the refresh state. The long arguments (the host's last-refresh stamp) are
// not shown here.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PullRefreshHeader extends RelativeLayout {

    private final TextView status;

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        status.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(status, lp);
        status.setText("下拉刷新");
    }

    /** Being pulled while no refresh runs. */
    public void a(long stamp) {
        status.setText("下拉刷新");
    }

    public void showPullHint(long stamp) {
        a(stamp);
    }

    public void refreshFeeds(long stamp) {
        a(stamp);
    }

    /** A refresh is running. */
    public void c(long stamp) {
        status.setText("正在刷新");
    }

    public void showRefreshing(long stamp) {
        c(stamp);
    }

    public void cancelRefresh(long stamp) {
        c(stamp);
    }

    /** The refresh ended: 0 succeeded, anything else failed. */
    public void a(int result) {
        status.setText(result == 0 ? "刷新成功" : "刷新失败");
    }

    public void setRefreshResult(int result) {
        a(result);
    }

    public void showRefreshResult(int result) {
        a(result);
    }
}
