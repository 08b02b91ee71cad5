package com.sydatra.business.approval.core.datacenter.datamodel;

/**
 * Summary and title with attached files; pbCommon carries only the attachment list.
 */
public interface ICommon {
    String getSummary();
    void setSummary(String summary);
    String getTitle();
    void setTitle(String title);
    IAccessory getAccessories();
}
