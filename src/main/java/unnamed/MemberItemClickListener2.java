package unnamed;

import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;

public class MemberItemClickListener2 implements DingdongMemberGridViewAdapter.onItemClickListener {
	
	final DingdongDingActivity activity;
	
	public MemberItemClickListener2(DingdongDingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(DingdongMemberGridViewAdapter.Item itemData) {
		// The item whose uin is "0" opens a picker: contacts for a special source, which has no group
		// yet, otherwise the group's members; all other items go to onMemberClicked.
		if ("0".equals(itemData.uin)) {
			if(DingdongDingActivity.isSpecialSource(activity)){
				DingdongDingActivity.selectMembers(activity);
			}else{
				DingdongDingActivity.selectGroupMembers(activity);
			}
			
		} else{
			DingdongDingActivity.onMemberClicked(activity, itemData);
		}
	}
}
