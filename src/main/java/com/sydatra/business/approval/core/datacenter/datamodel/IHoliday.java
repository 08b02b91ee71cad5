/*
 * A mutable view of a holiday request, implemented by Holiday: its type, begin and end times,
 * total, weekend flag and detail text, plus read access to its attachments.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

public interface IHoliday {
    String getType();
    void setType(String type);
    long getBeginTime();
    void setBeginTime(long beginTime);
    long getEndTime();
    void setEndTime(long endTime);
    float getTotal();
    void setTotal(float total);
    boolean isIncludeWeekend();
    void setIncludeWeekend(boolean includeWeekend);
    String getDetail();
    void setDetail(String detail);

    IAccessory getAccessories();
}
