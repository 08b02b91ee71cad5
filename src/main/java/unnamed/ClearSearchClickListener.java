/*
 * Click handler that logs the click and then empties the activity's search text field.
 */
package unnamed;

import android.view.View;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 删除'搜索TextView'的内容
 */
public class ClearSearchClickListener implements View.OnClickListener {

    final DingdongMemberManagerListActivity activity;

    public ClearSearchClickListener(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSAA/v2M9LygSbOwq323efribILt8CTCJv6poa/sdL9eIX3p+GPubMm2vLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=");
        // Setting empty text goes through the field's normal text-change path, so any watcher
        // attached to it also sees the cleared query.
        activity.searchEditText.setText("");
    }

}
