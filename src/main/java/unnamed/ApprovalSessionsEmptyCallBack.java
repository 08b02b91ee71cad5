/*
 * Builds the view the session list adapter shows when it has no approvals. The icon, hint and
 * arrow depend on network state, on the list type of the owning ApprovalSessionsView and, for
 * e_MyProcess, on whether this is a first entry. Each case then positions the hint through
 * adjustEmptyLayout using the screen height. While listShown is set, a click-report code for the
 * list type is sent and the flag is cleared.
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
import com.tencent.mobileqq.PreciseLogCat_raven;

class ApprovalSessionsEmptyCallBack
  implements ApprovalSessionsAdapter.CallBack
{
  final ApprovalSessionsView sessionsView;
  
  ApprovalSessionsEmptyCallBack(ApprovalSessionsView sessionsView)
  {
    this.sessionsView = sessionsView;
  }
  
  // Centres the empty hint vertically on screen and stretches the arrow down to it.
  void adjustEmptyLayout(View view, int contentHeight, int screenHeight, boolean showArrow)
  {
    PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmYTqUMhEiTTeHyVBkQuv+H+QNWGTYAFvtTBMQMVQJfK/J/kOmSOEMKz7vuPxd/nzN33mHzl9ryqzgEGUUU4mxZA=");
    // createView passes the lglayout view itself, and findViewById returns a view when its own id
    // matches.
    RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.lglayout);
    float ratio = this.sessionsView.activity.getScale();
    // Example with scale 2.0, screen 1920 and content 472: (1920 - 256) / 2 - 236 = 596 px. On a
    // 400 px screen the same inputs give -164, which is applied as is.
    int topMargin = (screenHeight - (int)(128.0F * ratio)) / 2 - contentHeight / 2;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
    layoutParams.topMargin = topMargin;
    layout.setLayoutParams(layoutParams);
    layout.invalidate();
    ImageView arrowView = (ImageView)view.findViewById(R.id.lgjiantou);
    if ((showArrow) && (arrowView != null))
    {
      RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams)arrowView.getLayoutParams();
      // The arrow height is the top margin plus 10 scaled units, so with the numbers above it is
      // 596 + 20 = 616.
      arrowParams.height = ((int)(ratio * 10.0F) + topMargin);
      arrowView.setLayoutParams(arrowParams);
      arrowView.invalidate();
    }
  }
  
  @Override
  public View createView(ViewGroup group)
  {
    PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmYTqUMhEiTTeHyVBkQuv+H+QNWGTYAFvtRQXSH1pPPN6sXYYH0klgjeK2u53UnmUI7ilZ6QZ4LiwLsIarWCOlUc=");
    View view = this.sessionsView.activity.getLayoutInflater().inflate(R.layout.approval_session_empty, group, false);
    WindowManager windowManager = this.sessionsView.activity.getWindowManager();
    int height;
    // Display height: API levels below 13 use getHeight, and newer ones fill a Point through
    // getSize.
    if (Build.VERSION.SDK_INT < 13)
    {
      height = windowManager.getDefaultDisplay().getHeight();
    }
    else
    {
      Point point = new Point();
      windowManager.getDefaultDisplay().getSize(point);
      height = point.y;
    }
    RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.lglayout);
    ImageView arrowView = (ImageView)view.findViewById(R.id.lgjiantou);
    ImageView iconView = (ImageView)view.findViewById(R.id.lg);
    TextView hintText = (TextView)view.findViewById(R.id.lg_text);
    // Offline takes priority over list type: the arrow is hidden (8 is GONE), the hint is shown (0
    // is VISIBLE), and the method returns before any click report or layout adjustment.
    if (!DingdongNetwork.isNetworkConnected())
    {
      arrowView.setVisibility(8);
      hintText.setVisibility(0);
      iconView.setImageResource(2130838192);
      hintText.setText("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e");
      return view;
    }
    switch (this.sessionsView.listType)
    {
    case e_MyProcess:
      // A first entry gets the arrow with content height 472, and later entries get a plain hint
      // with 404.
      if (ApprovalSessionsActivity.checkFirstEnter(this.sessionsView.activity))
      {
        arrowView.setVisibility(0);
        hintText.setVisibility(0);
        iconView.setImageResource(R.drawable.approval_firstenter);
        arrowView.setImageResource(R.drawable.approval_empty_jiantou);
        adjustEmptyLayout(layout, 472, height, true);
      }
      else
      {
        arrowView.setVisibility(8);
        hintText.setVisibility(0);
        iconView.setImageResource(R.drawable.approval_empty_daishengpi);
        hintText.setText("\u6ca1\u6709\u5f85\u5ba1\u6279\u7684\u6d88\u606f\u4e86\uff0c\u53ef\u4ee5\u653e\u677e\u4e00\u4e0b");
        adjustEmptyLayout(layout, 404, height, false);
      }
      // The report is sent only while listShown is true and the flag is then cleared, so creating
      // the view again does not report again.
      if (this.sessionsView.listShown)
      {
        ApprovalUtil.reportClick("0X80062A1");
        this.sessionsView.listShown = false;
      }
      break;
    // Same layout as the first-entry e_MyProcess case, but applied every time.
    case e_MyInit:
      arrowView.setVisibility(0);
      hintText.setVisibility(0);
      iconView.setImageResource(R.drawable.approval_empty_wofaqide);
      arrowView.setImageResource(R.drawable.approval_empty_jiantou);
      adjustEmptyLayout(layout, 472, height, true);
      if (this.sessionsView.listShown)
      {
        ApprovalUtil.reportClick("0X80062A2");
        this.sessionsView.listShown = false;
      }
      break;
    // e_Processed and e_MyWatch share the icon and the 284 content height and differ only in hint
    // text and report code.
    case e_Processed:
      arrowView.setVisibility(8);
      hintText.setVisibility(0);
      iconView.setImageResource(R.drawable.approval_empty_yishengpi);
      hintText.setText("\u8fd8\u6ca1\u6709\u5df2\u5ba1\u6279\u7684\u6d88\u606f");
      adjustEmptyLayout(layout, 284, height, false);
      if (this.sessionsView.listShown)
      {
        ApprovalUtil.reportClick("0X80062A3");
        this.sessionsView.listShown = false;
      }
      break;
    case e_MyWatch:
      arrowView.setVisibility(8);
      hintText.setVisibility(0);
      iconView.setImageResource(R.drawable.approval_empty_yishengpi);
      hintText.setText("\u8fd8\u6ca1\u6709\u4eba\u77e5\u4f1a\u6211");
      adjustEmptyLayout(layout, 284, height, false);
      if (this.sessionsView.listShown)
      {
        ApprovalUtil.reportClick("0X80062A4");
        this.sessionsView.listShown = false;
      }
      break;
    // Any other list type returns the inflated view without changes.
    default:
      break;
    }
    return view;
  }
}
