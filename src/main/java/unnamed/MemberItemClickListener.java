/*
 * Opens the member selector only when the tapped grid item's uin equals "0". Taps on any other
 * item do nothing.
 */
package unnamed;

import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.business.Schedule.Activity.NewScheduleActivity;

public class MemberItemClickListener implements DingdongMemberGridViewAdapter.onItemClickListener {
    final NewScheduleActivity scheduleActivity;

    public MemberItemClickListener(NewScheduleActivity activity) {
        this.scheduleActivity = activity;
    }

    @Override
    public void onItemClick(DingdongMemberGridViewAdapter.Item extendItem) {
        // equals is called on the literal, so a null uin simply fails the test.
        if ("0".equals(extendItem.uin)) {
            NewScheduleActivity.showMemberSelector(this.scheduleActivity);
        }
    }
}
