/*
 * Supplies the four over-scroll callbacks the list view expects without adding any behaviour of
 * its own. Each method makes only the PreciseLogCat_raven call, and a_2 additionally returns true.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.Schedule.Activity.ScheduleListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

/**
 * 列表界面的越界滑动监听器
 *
 */
public class ScheduleOverScrollListener implements OverScrollViewListener {
    /** 应用层所在的Activity */
    final ScheduleListActivity activity;

    public ScheduleOverScrollListener(ScheduleListActivity activity) {
        this.activity = activity;
    }

    /**
     * None of the arguments are read, and the body reduces to the PreciseLogCat_raven call, so any
     * over-scroll reaction for the schedule list has to be added in these methods.
     */
    @Override
    public void a(int action, View rootView, ListView listview) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSf8kq0QCpAibeePcgf7ZznHl+CKCpDZzcLCoT5uF7C//vbgEf1rUEXKvv3YlNq8RGNkniTe44RMUtHotASuosOLbeIccOvHCrg==");
    }

    /**
     * 返回true，按默认方式处理
     */
    @Override
    public boolean a_2(int action, View rootView, ListView listview) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSf8kq0QCpAibeePcgf7ZznHl+CKCpDZzcJe0w5li6DpyifLsb4Kk4s4paF3JyU7W+C02TqlTHo1+Jv6fFwgOLdZQK56NwXmJouOOPLW+o4zy");
        return true;
    }

    /**
     * Like a, the methods b and c take an action code, root view and list and return nothing, so
     * a_2 is the only one whose result can affect how the list treats an over-scroll.
     */
    @Override
    public void b(int action, View rootView, ListView listview) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSf8kq0QCpAibeePcgf7ZznHl+CKCpDZzcJe0w5li6DpyifLsb4Kk4s4paF3JyU7W+GKRmjvwryw+tEJdpt47LroKyldOg42gnw==");
    }

    @Override
    public void c(int action, View rootView, ListView listview) {
        PreciseLogCat_raven.a().a(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7fotqAgNkUrFFnbS3wuIplImmXUdWlygSf8kq0QCpAibeePcgf7ZznHl+CKCpDZzcJe0w5li6DpybArJXB4NKBQNeC0YS7ae91BpCNMhQLutZIo7KgqBlhE0IJDUAYBhDvnRT0PvbSrQzQHWKX55niA=");
    }

}
