package com.sydatra.business.approval.core.datacenter.datamodel;

/**
 * Name and note with attached files; pbCommon carries only the attachment list.
 */
public interface ICommon {
    String getName();
    void setName(String name);
    String getNote();
    void setNote(String note);
    IAccessory getAccessories();
}
