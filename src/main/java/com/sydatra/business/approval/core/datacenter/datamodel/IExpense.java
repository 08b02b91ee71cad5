/*
 * A view of an expense claim: its total, its attachments and its detail items, with one method
 * that appends an item.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import java.util.List;

public interface IExpense {
    double getTotal();
    IAccessory getAccessories();
    IExpenseDetail getExpenseDetail();
    List<IExpenseDetail> getExpenseDetails();
    void addExpenseDetail(IExpenseDetail detail);
}
