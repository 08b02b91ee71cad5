/*
 * Click handler that logs the click and cancels the dialog given at construction. The activity
 * reference is stored but not used here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 关闭对话框并返回去
 */
public class DialogCancelClickListener implements View.OnClickListener {

    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public DialogCancelClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
		this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv7L1Ab9IFUSfnTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=");
        // Unlike dismiss, cancel also runs the dialog's cancel listener, if one is set, before the
        // dialog is dismissed.
        dialog.cancel();
    }

}
