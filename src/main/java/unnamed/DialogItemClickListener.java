/*
 * Item click handler for a list shown in a dialog. Whichever row is tapped, it logs and dismisses
 * the dialog; the row view, position and id are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AdapterView;

/**
 * 点击列表项后关闭对话框
 */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final DingdongMemberManagerListActivity activity;
    final Dialog dialog;

    public DialogItemClickListener(DingdongMemberManagerListActivity activity, Dialog dialog) {
        this.activity = activity;
		this.dialog = dialog;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv6mu3enIFodbzSx7AnuAx78LNzDLA4EMIIejU/fhD2OeRfrD7bSeUUvJ0FR4jWToave6mBfh9+sHszTbzLbsmqCOjMkhZGXQfIKi64XD7XueA==");
        dialog.dismiss();
    }

}
