/*
 * Builds the view the adapter shows when its list is empty. It inflates the empty layout, measures
 * the screen height, then picks an image, text and arrow for each case: an offline message when
 * there is no network, otherwise one setup per list type, with a first-visit variant for the
 * pending list. adjustEmptyLayout then places the block vertically from the screen height and a
 * per-case distance. Each list-type branch sends a click report only when the controller's
 * needReport is set, then clears it, so one report is sent per showSessions.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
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

class SessionsEmptyViewCallBack
        implements ApprovalSessionsAdapter.CallBack {

    final ApprovalSessionsController owner;

    SessionsEmptyViewCallBack(ApprovalSessionsController controller) {
        owner = controller;
    }

    @Override
    public View createView(ViewGroup parent) {

        View emptyView = owner.activity.getLayoutInflater().inflate(R.layout.approval_session_empty, parent, false);

        int emptyViewHeight = 0;
        WindowManager wm = owner.activity.getWindowManager();

        // API levels below 13 lack Display.getSize, so the older getHeight is used there; both
        // give the display height in pixels.
        if (Build.VERSION.SDK_INT < 13)
        {
            int hight = wm.getDefaultDisplay().getHeight();
            emptyViewHeight = hight;
        } else
        {
            Display disp = wm.getDefaultDisplay();
            Point size = new Point();
            disp.getSize(size);
            emptyViewHeight = size.y;
        }

        RelativeLayout lglayout = (RelativeLayout) emptyView.findViewById(R.id.lglayout);
        ImageView lgjiantou = (ImageView) emptyView.findViewById(R.id.lgjiantou);
        ImageView lg = (ImageView) emptyView.findViewById(R.id.lg);
        TextView lg_text = (TextView) emptyView.findViewById(R.id.lg_text);

        // Offline takes precedence over the list type: no arrow is shown, no report is sent and
        // the layout position is not adjusted.
        if (!DingdongNetwork.isNetworkConnected()) {
            lgjiantou.setVisibility(View.GONE);
            lg_text.setVisibility(View.VISIBLE);
            lg.setImageResource(2130838119);
            lg_text.setText("当前网络不可用，请检查你的网络设置");
        } else {
            switch (owner.listType) {
            case e_MyProcess:
                // The first-visit check chooses between the welcome image with an arrow and the
                // plain empty message.
                if (ApprovalSessionsActivity.checkFirstEnter(owner.activity)) {
                    lgjiantou.setVisibility(View.VISIBLE);
                    lg_text.setVisibility(View.VISIBLE);
                    lg.setImageResource(R.drawable.approval_firstenter);
                    lgjiantou.setImageResource(R.drawable.approval_empty_jiantou);
                    // A larger distance places the block higher. 472 is used for both arrow
                    // layouts, and 404 and 284 for the plain ones.
                    adjustEmptyLayout(lglayout, 472, emptyViewHeight, true);

                } else {
                    lgjiantou.setVisibility(View.GONE);
                    lg_text.setVisibility(View.VISIBLE);
                    lg.setImageResource(R.drawable.approval_empty_daishengpi);
                    lg_text.setText("没有待审批的消息了，可以放松一下");
                    adjustEmptyLayout(lglayout, 404, emptyViewHeight, false);
                }
                if (owner.needReport) {
                    ApprovalUtil.reportClick("0X80062A1");
                    owner.needReport = false;
                }
                break;

            case e_MyInit:
                lgjiantou.setVisibility(View.VISIBLE);
                lg_text.setVisibility(View.VISIBLE);
                lg.setImageResource(R.drawable.approval_empty_wofaqide);
                lgjiantou.setImageResource(R.drawable.approval_empty_jiantou);
                adjustEmptyLayout(lglayout, 472, emptyViewHeight, true);
                if (owner.needReport) {
                    ApprovalUtil.reportClick("0X80062A2");
                    owner.needReport = false;
                }
                break;

            case e_Processed:
                lgjiantou.setVisibility(View.GONE);
                lg_text.setVisibility(View.VISIBLE);
                lg.setImageResource(R.drawable.approval_empty_yishengpi);
                lg_text.setText("还没有已审批的消息");
                adjustEmptyLayout(lglayout, 284, emptyViewHeight, false);
                if (owner.needReport) {
                    ApprovalUtil.reportClick("0X80062A3");
                    owner.needReport = false;
                }
                break;

            case e_MyWatch:
                lgjiantou.setVisibility(View.GONE);
                lg_text.setVisibility(View.VISIBLE);
                lg.setImageResource(R.drawable.approval_empty_yishengpi);
                lg_text.setText("还没有人知会我");
                adjustEmptyLayout(lglayout, 284, emptyViewHeight, false);
                if (owner.needReport) {
                    ApprovalUtil.reportClick("0X80062A4");
                    owner.needReport = false;
                }
                break;
            }
        }
        return emptyView;
    }

    // Vertically positions the empty layout; the arrow is stretched to reach the top margin
    void adjustEmptyLayout(View view, int distance, int deviceHeight, boolean hasArrow) {
        // The caller passes lglayout itself, and findViewById on a view whose own id matches
        // returns that view, so layout is the same object.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.lglayout);
        float density = owner.activity.getScale();
        // Centres a 128 dp area on the screen, then lifts it by half the distance. For example, a
        // 1920 px screen at scale 3 with distance 472 gives (1920 - 384) / 2 - 236 = 532 px.
        int topMargin = (deviceHeight - (int) (128F * density)) / 2 - distance / 2;
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) layout
                .getLayoutParams();
        layoutParams.topMargin = topMargin;
        layout.setLayoutParams(layoutParams);
        layout.invalidate();
        ImageView ivArrow = (ImageView) view.findViewById(R.id.lgjiantou);
        // The arrow is looked up under the passed view and is sized only when an arrow is
        // requested and the view is found.
        if (hasArrow && ivArrow != null) {
            layoutParams = (android.widget.RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
            // Top margin plus 10 dp; in the example above, 532 + 30 = 562 px.
            layoutParams.height = topMargin + (int) (10F * density);
            ivArrow.setLayoutParams(layoutParams);
            ivArrow.invalidate();
        }
    }

}
