/*
 * Supplies the view the sessions adapter shows when a list has no rows. createView inflates one
 * layout, reads the screen height, then fills the icon, tip text and arrow for the list's type and
 * places the content with layoutEmptyView. While the list's active flag is set, building the view
 * also reports a per-type click tag and clears the flag, so later builds do not report again.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;

/**
 * Builds the empty-list view for the list's type. Without a network connection, every type shows
 * the network message instead.
 */
public class EmptyViewCallback implements ApprovalSessionsAdapter.CallBack
{
    /**
     * Supplies the list type, the active flag and the activity that drive every choice below; each
     * callback serves exactly one list.
     */
    final ApprovalSessionsActivity.SessionList listHost;

    public EmptyViewCallback(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    // Centres the empty-state layout vertically; the arrow, if shown, stretches down to it.
    void layoutEmptyView(View view, int contentHeight, int screenHeight, boolean showArrow)
    {
        RelativeLayout lgLayout = (RelativeLayout)view.findViewById(R.id.lglayout);
        float dimen = this.listHost.activity.getScale();
        int mlHeight = (int)(dimen * 128.00F);
        // Worked example with a scale of 2.0, screenHeight 1920 and contentHeight 472: mlHeight is
        // 256, and topMargin is (1920 - 256) / 2 - 472 / 2 = 832 - 236 = 596. contentHeight is
        // used unscaled; only the 128 is multiplied by the scale.
        int topMargin = (screenHeight - mlHeight) / 2 - contentHeight / 2;
        RelativeLayout.LayoutParams lgParam = (RelativeLayout.LayoutParams)lgLayout.getLayoutParams();
        lgParam.topMargin = topMargin;
        lgLayout.setLayoutParams(lgParam);
        lgLayout.invalidate();
        ImageView jiantou = (ImageView)view.findViewById(R.id.lgjiantou);
        // The arrow is looked up inside the view passed in. If it is not found there, or showArrow
        // is false, only the layout's top margin changes.
        if(showArrow && jiantou != null)
        {
            RelativeLayout.LayoutParams jiaParam = (RelativeLayout.LayoutParams)jiantou.getLayoutParams();
            // With the numbers above, the arrow height is 596 + (int)(10.0 * 2.0) = 616, so the
            // arrow grows with topMargin.
            jiaParam.height = topMargin + (int)(10.0F * dimen);
            jiantou.setLayoutParams(jiaParam);
            jiantou.invalidate();
        }

    }

    @Override
    public View createView(ViewGroup parent)
    {
        View emptyView = this.listHost.activity.getLayoutInflater().inflate(R.layout.approval_session_empty, parent, false);
        WindowManager wm = this.listHost.activity.getWindowManager();
        int screenHeight = 0;
        // Display.getSize(Point) exists only from API 13, so older devices fall back to
        // getHeight(); both branches give the display height in pixels.
        if(Build.VERSION.SDK_INT < 13)
        {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        else
        {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenHeight = point.y;
        }

        // These four views are fetched once from the inflated layout; the branches below change
        // only their visibility, images and text.
        RelativeLayout lgLayout = (RelativeLayout)emptyView.findViewById(R.id.lglayout);
        ImageView jiantouV = (ImageView)emptyView.findViewById(R.id.lgjiantou);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.lg);
        TextView tips = (TextView)emptyView.findViewById(R.id.lg_text);
        // No network connection overrides every list type: the arrow is hidden, and the
        // type-specific reports below do not fire.
        if(!DingdongNetwork.isNetworkConnected())
        {
            jiantouV.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
            // The network icon is set by a raw resource id, unlike the named drawables used by the
            // list types.
            icon.setImageResource(2130838213);
            tips.setText("当前网络不可用，请检查你的网络设置");
        }
        else
        {
            switch(this.listHost.listType)
            {
                case e_MyProcess:
                {
                    // checkFirstEnter chooses between the first-visit layout, which has the arrow
                    // and a content height of 472, and the plain layout, which has no arrow and
                    // 404. In the first-visit branch the tip text is left as inflated.
                    boolean isfirst = ApprovalSessionsActivity.checkFirstEnter(this.listHost.activity);
                    if(isfirst)
                    {
                        jiantouV.setVisibility(View.VISIBLE);
                        tips.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.approval_firstenter);
                        jiantouV.setImageResource(R.drawable.approval_empty_jiantou);
                        this.layoutEmptyView(lgLayout, 472, screenHeight, true);
                    }
                    else
                    {
                        jiantouV.setVisibility(View.GONE);
                        tips.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.approval_empty_daishengpi);
                        tips.setText("没有待审批的消息了，可以放松一下");
                        this.layoutEmptyView(lgLayout, 404, screenHeight, false);
                    }

                    // The check-then-clear on active repeats in every case, so a list reports its
                    // tag at most once until something sets active back to true.
                    if(this.listHost.active)
                    {
                        ApprovalUtil.reportClick("0X80062A1");
                        this.listHost.active = false;
                    }
                }
                return emptyView;
                // e_MyInit always shows the arrow, using the same 472 content height as the
                // first-visit layout.
                case e_MyInit:
                {
                    jiantouV.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.approval_empty_wofaqide);
                    jiantouV.setImageResource(R.drawable.approval_empty_jiantou);
                    this.layoutEmptyView(lgLayout, 472, screenHeight, true);
                    if(this.listHost.active)
                    {
                        ApprovalUtil.reportClick("0X80062A2");
                        this.listHost.active = false;
                    }
                }
                return emptyView;
                case e_Processed:
                {
                    jiantouV.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.approval_empty_yishengpi);
                    tips.setText("还没有已审批的消息");
                    this.layoutEmptyView(lgLayout, 284, screenHeight, false);

                    if(this.listHost.active)
                    {
                        ApprovalUtil.reportClick("0X80062A3");
                        this.listHost.active = false;
                    }
                }
                return emptyView;
                // e_MyWatch reuses the processed list's icon and its 284 height; only the tip text
                // and the report tag differ.
                case e_MyWatch:
                    jiantouV.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.approval_empty_yishengpi);
                    tips.setText("还没有人知会我");
                    this.layoutEmptyView(lgLayout, 284, screenHeight, false);
                    if(this.listHost.active)
                    {
                        ApprovalUtil.reportClick("0X80062A4");
                        this.listHost.active = false;
                    }
                    return emptyView;

            }

        }

        // Reached without a network connection, or for a list type with no case above.
        return emptyView;
    }
}
