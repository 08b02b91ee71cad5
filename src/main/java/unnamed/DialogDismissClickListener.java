/*
 * Click handler that logs the click and dismisses the dialog given at construction. The activity
 * reference is stored but not used here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 点击后关闭对话框
 */
public class DialogDismissClickListener implements View.OnClickListener {

    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public DialogDismissClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
		this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv6mu3enIFodbzpKaQq+zqbm/mMperIl0iwm49NcUcYQbhfrD7bSeUUvqIDFyiOK3RQCpEjnHhQ6Bp4rwPz+MVS9");
        // dismiss closes the dialog without running its cancel listener, so only dismiss listeners
        // observe this path.
        dialog.dismiss();
    }


}
