/*
 * Handles a press in the action sheet opened for one attachment on the ding screen, identified by
 * the adapter position given at construction. Index 0 retries that item's upload when the network
 * is connected and refreshes the list; index 1 deletes the attachment at that position. When
 * either changes the attachments the send button is recomputed, and the sheet is always dismissed.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

public class DingMenuClickListener
  implements ActionSheet.OnButtonClickListener
{
  final DingdongDingActivity activity;
  /**
   * Adapter position captured when the sheet was built; it must still point at the same item when
   * a button is pressed.
   */
  final int position;
  final ActionSheet sheet;

  public DingMenuClickListener(DingdongDingActivity dingActivity, int itemPosition, ActionSheet actionSheet)
  {
    this.activity = dingActivity;
    this.position = itemPosition;
    this.sheet = actionSheet;
  }

  public void OnClick(View view, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE1tmWo1Mi6Pd8FcA5TI2kGFtUgCAghAc4O35A+HGSopqBBmkL427Jq9Pzd6L6M46ofXc4PGLDnRFe3xTt8QVj0nuHQcSXy22We+MFXb2SxWnZCn8yt02DsDDsEplrdWVpwuwhqtYI6VRw==");
    // Set only when the attachments change, so an offline retry or an unknown index skips the send
    // button update.
    boolean changed = false;
    switch (which)
    {
    case 0:
      if (DingdongNetwork.isNetworkConnected())
      {
        // getItem returns a general type, so the result is cast to the adapter's Item.
        DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item)DingdongDingActivity.getAttachmentAdapter(this.activity).getItem(this.position);
        DingdongDingActivity.retryUploadAttachment(this.activity, item);
        // Redraws the list so the retried item's new state is shown.
        DingdongDingActivity.getAttachmentAdapter(this.activity).notifyDataSetChanged();
        changed = true;
        break;
      }
      DingdongHelper.showToastText(this.activity.getString(R.string.dingdong_wifi_alert_manage), 1);
      break;
    case 1:
      DingdongDingActivity.deleteAttachment(this.activity, this.position);
      changed = true;
      break;
    default:
      break;
    }
    if (changed) {
      // Recomputed after retry or delete because the attachment list may decide whether sending is
      // allowed.
      DingdongDingActivity.updateSendButton(this.activity);
    }
    this.sheet.dismiss();
  }
}
