/*
 * A read-only view of a group of attached files: a count, a single detail and the full detail
 * list.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import java.util.List;

public interface IAccessory {
    int getCount();
    IAccessoryDetail getDetail();
    List<IAccessoryDetail> getDetails();
}
