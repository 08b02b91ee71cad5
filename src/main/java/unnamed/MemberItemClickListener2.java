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
		// The item whose uin is "0" toggles member editing, ending it if active, otherwise opening
		// selection; all other items go to onMemberClicked.
		if ("0".equals(itemData.uin)) {
			if(DingdongDingActivity.isEditingMembers(activity)){
				DingdongDingActivity.finishEditingMembers(activity);
			}else{
				DingdongDingActivity.selectMembers(activity);
			}
			
		} else{
			DingdongDingActivity.onMemberClicked(activity, itemData);
		}
	}
}
