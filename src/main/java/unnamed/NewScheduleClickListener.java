/*
 * Opens the new-schedule screen when its view is clicked, recording a click report first and
 * starting that screen with request code 1005, so the list activity's result handling can tell
 * this result apart by that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 新建日程点击监听器
 *
 */
public class NewScheduleClickListener implements View.OnClickListener {
    final ScheduleListActivity activity;

    public NewScheduleClickListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSbyO27YNbkj7dypqbVQA66wsrkLEKY/gOAKkSOceFDoGnivA/P4xVL0=");
        // 新建日程
        final Intent intent = new Intent(this.activity.getOutActivity(), NewScheduleActivity.class);
        ScheduleHelper.reportClick("0X800651B", 1);
        this.activity.startActivityForResult(intent, 1005);
    }
}
