/*
 * Holds one holiday request as plain fields and converts it to and from Extdata.pbHoliday. The pb
 * constructor copies every field out of the message. toPbHoliday builds a fresh message and skips
 * empty strings and an empty attachment list.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import android.text.TextUtils;

public class Holiday implements IHoliday {
    private String type;
    private long beginTime;
    private long endTime;
    private float total;
    private boolean includeWeekend;
    private String detail;
    /**
     * This field is public and non-final, so callers can replace it. Both constructors fill it,
     * which lets toPbHoliday call getCount without checking for null.
     */
    public Accessories accessories;

    /**
     * Leaves type and detail null and the numbers at zero. TextUtils.isEmpty treats null as empty,
     * so toPbHoliday skips both strings.
     */
    public Holiday() {
        accessories = new Accessories();
    }

    public Holiday(Extdata.pbHoliday pb) {
        type = pb.type.get();
        beginTime = pb.begintime.get();
        endTime = pb.endtime.get();
        total = pb.total.get();
        includeWeekend = pb.includeWeekend.get();
        detail = pb.detail.get();
        // The attachment wrapper is built from the message's repeated accs list.
        accessories = new Accessories(pb.accs.get());
    }

    public Extdata.pbHoliday toPbHoliday() {
        Extdata.pbHoliday holiday = new Extdata.pbHoliday();
        if (!TextUtils.isEmpty(type)) {
            holiday.type.set(type);
        }
        // The times, total and weekend flag are set every time, even when they are zero or false.
        holiday.begintime.set(beginTime);
        holiday.endtime.set(endTime);
        holiday.total.set(total);
        holiday.includeWeekend.set(includeWeekend);
        if (!TextUtils.isEmpty(detail)) {
            holiday.detail.set(detail);
        }
        // With no attachments, accs is never set and keeps its empty default.
        if (accessories.getCount() > 0) {
            holiday.accs.set(accessories.toPbList());
        }
        return holiday;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public long getBeginTime() {
        return beginTime;
    }

    @Override
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public float getTotal() {
        return total;
    }

    @Override
    public void setTotal(float total) {
        this.total = total;
    }

    @Override
    public boolean isIncludeWeekend() {
        return includeWeekend;
    }

    @Override
    public void setIncludeWeekend(boolean includeWeekend) {
        this.includeWeekend = includeWeekend;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public IAccessory getAccessories() {
        return accessories;
    }

}
