/*
 * Routes taps on the member grid of the ding editor. An item whose type is "0" starts member
 * selection, using one of two selection methods depending on isSpecialSource, and any other item
 * goes to the activity's member click handler.
 */
package unnamed;

import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class MemberGridItemClickListener2 implements DingdongMemberGridViewAdapter.onItemClickListener {
	final DingdongDingActivity activity;
	
	public MemberGridItemClickListener2(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(DingdongMemberGridViewAdapter.Item item) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEry533S1LjsoXuAdxZ1rI3UkUa1gI578z3RylzbdqOkmiVwqcjbTlXmxQmwqigYqvoghn3ZkY/vQCT+l7Pj50nqeK8D8/jFUvQ==");
		// Writing the check as "0".equals means a null type falls to the else branch instead of
		// throwing.
		if ("0".equals(item.type)) {
			if (DingdongDingActivity.isSpecialSource(activity)) {
				DingdongDingActivity.selectMembers(activity);
			} else {
				DingdongDingActivity.selectGroupMembers(activity);
			}
		} else {
			DingdongDingActivity.onMemberClicked(activity, item);
		}
	}
}
