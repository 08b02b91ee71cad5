/*
 * Lets the user pick when a schedule reminds; a row's index in itemIds is the remind type, read
 * from the intent and returned under "schedule_remind_type_result" with result -1. All-day
 * schedules get rows 0 and 8–11, other schedules get rows 0–7, and the remaining rows are hidden.
 * A tap is accepted only if the reminder time that ScheduleHelper derives from beginTime and the
 * row index lies after the server's current time, and then the screen closes at once.
 */
package com.sydatra.business.Schedule.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.FormSimpleItem;

import java.util.ArrayList;

public class ScheduleRemindActivity extends DingdongBaseActivity implements View.OnClickListener {
    int remindType;
    long beginTime;
    ArrayList<Integer> itemIds = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(2130905134);
        // The list position is the remind type, so the order of these ids must match the type
        // numbers that the caller and ScheduleHelper use.
        itemIds.add(0, 2131362310);
        itemIds.add(1, 2131370910);
        itemIds.add(2, 2131370911);
        itemIds.add(3, 2131370912);
        itemIds.add(4, 2131370913);
        itemIds.add(5, 2131370914);
        itemIds.add(6, 2131370915);
        itemIds.add(7, 2131370916);
        itemIds.add(8, 2131370917);
        itemIds.add(9, 2131370918);
        itemIds.add(10, 2131370919);
        itemIds.add(11, 2131370920);

        Intent intent = getIntent();
        remindType = intent.getIntExtra("schedule_remind_type", 0);
        beginTime = intent.getLongExtra("schedule_begin_time", 0L);
        // remindType must be 0–11, or itemIds.get throws.
        FormSimpleItem selectedItem = (FormSimpleItem) super.findView(itemIds.get(remindType));
        selectedItem.setRightIcon(getResources().getDrawable(2130843767), DisplayUtil.a(this, 18.5F),
                DisplayUtil.a(this, 13.0F));

        // Row 0 gets a click listener in both branches.
        if (super.getIntent().getBooleanExtra("schedule_be_all_day", false)) {
            FormSimpleItem dayItem = (FormSimpleItem) super.findView(itemIds.get(0));
            dayItem.setOnClickListener(this);
            for (int aux2 = 1; aux2 <= 7; ++aux2) {
                hideItem(itemIds.get(aux2));
            }
            for (int aux2 = 8; aux2 <= 11; ++aux2) {
                FormSimpleItem aux1 = (FormSimpleItem) super.findView(itemIds.get(aux2));
                aux1.setOnClickListener(this);
            }
        } else {
            for (int aux2 = 8; aux2 <= 11; ++aux2) {
                hideItem(itemIds.get(aux2));
            }

            for (int aux2 = 0; aux2 <= 7; ++aux2) {
                FormSimpleItem item = (FormSimpleItem) super.findView(itemIds.get(aux2));
                item.setOnClickListener(this);
            }
        }

        super.setTitle(2131559234);
        super.setLeftButtonText(2131559238);
    }

    @Override
    public void onClick(View v) {
        int clicked = -1;
        // Maps the clicked view back to its index, which becomes the new remind type; a view not
        // in the list leaves clicked at -1 and is ignored.
        for (int iterator = 0; iterator < itemIds.size(); ++iterator) {
            if (itemIds.get(iterator) == v.getId()) {
                clicked = iterator;
                break;
            }
        }

        if (!(clicked == -1)) {
            // When the derived reminder time is at or before now, the pick is refused with a toast
            // and the previous row stays checked. Otherwise the old check is cleared, the new one
            // is set, and the result is returned through onBackPressed.
            if (isRemindSelectable(clicked)) {
                setItemChecked(itemIds.get(remindType), false);
                remindType = clicked;
                setItemChecked(v.getId(), true);
                onBackPressed();
            } else {
                DingdongHelper.showToast(2131559297, 0);
            }
        }
    }

    @Override
    protected boolean handleBack() {
        Intent intent = new Intent();
        intent.putExtra("schedule_remind_type_result", remindType);
        setResult(-1, intent);
        finish();
        return false;
    }

    public void setItemChecked(int item, boolean state) {
        FormSimpleItem formSimpleItem = (FormSimpleItem) super.findView(item);
        if (state) {
            formSimpleItem.setRightIcon(getResources().getDrawable(2130843767), DisplayUtil.a(this, 18.5F),
                    DisplayUtil.a(this, 13.0F));
        } else {
            formSimpleItem.setRightIcon(null);
        }
    }

    public void hideItem(int item) {
        FormSimpleItem formSimpleItem = (FormSimpleItem) super.findView(item);
        formSimpleItem.setVisibility(8);
    }

    public boolean isRemindSelectable(int remindType) {
        long msgTime = ScheduleHelper.getReminderTimeMillis(beginTime, remindType);
        long now = NetConnInfoCenter.getServerTimeMillis();
        return msgTime > now;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("schedule_remind_type_result", remindType);
        setResult(-1, intent);
        finish();
    }

}
