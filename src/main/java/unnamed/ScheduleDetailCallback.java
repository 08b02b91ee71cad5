/*
 * Handles the reply to a request for one schedule's details. The content view is shown before the
 * result is examined. A successful reply with a ScheduleFeedsData in args[0] is stored on the
 * activity and bound to the views, while a missing payload or a generic error shows state 2.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.ScheduleDetailActivity;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 拉取单个日程的详情
 *
 */
public class ScheduleDetailCallback implements ScheduleProtoManager.Callback {
    final ScheduleDetailActivity activity;

    public ScheduleDetailCallback(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqeustType, int retCode, String retMsg, Object... args) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrF8tm93rJArwdH4usgcPcdSNR3JVuR0C7gcR93PUuYfw2Ov4GWRCIEjXntHaxQCJpCDfnQbJjPlf/urJNiM/RmnQfanAZqIuwSARtC3aNxduE=");
        this.activity.showContent();
        if ((1000 == reqeustType) && (retCode == 0)) {
            if ((ScheduleFeedsData) args[0] != null) {
                ScheduleDetailActivity.setScheduleData(this.activity, (ScheduleFeedsData) args[0]);
                this.activity.bindData();
                this.activity.showContent();

                this.activity.bindData();
            }
            else {
                this.activity.showState(2);
            }
        }
        else if (49 == retCode || 43 == retCode || 45 == retCode) {
            this.activity.showState(3);
        }
        else {
            this.activity.showState(2);
        }
    }
}
