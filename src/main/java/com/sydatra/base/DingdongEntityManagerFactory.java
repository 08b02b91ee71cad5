package com.sydatra.base;

import android.text.TextUtils;

import com.tencent.mobileqq.persistence.EntityManagerFactory;

/**
 * The plug-in's database of one account (dings, receipts, attachment paths, approvals and the
 * schedule cache), kept apart from the host's by its name.
 */
public class DingdongEntityManagerFactory extends EntityManagerFactory {
    private final String account;

    public DingdongEntityManagerFactory(String account) {
        super("dingdong_" + account);
        this.account = account;
    }

    /**
     * A database belongs to a logged-in account: without one, this throws and no factory is kept.
     */
    public void verifyAuthentication() {
        if (TextUtils.isEmpty(this.account)) {
            throw new IllegalStateException("no account for the database");
        }
    }
}
