/*
 * One expense line, with an amount, a type, a time and a text detail, each with a getter and
 * setter.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

public interface IExpenseDetail {
    double getMoney();
    void setMoney(double money);
    String getType();
    void setType(String type);
    long getTime();
    void setTime(long time);
    String getDetail();
    void setDetail(String detail);
}
