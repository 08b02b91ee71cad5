// Plain stand-in for the host messenger's class of this name: opens an entity database (one
// SQLite file per name, e.g. per account) and hands out managers on it.
package com.tencent.mobileqq.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.common.app.BaseApplicationImpl;

public abstract class EntityManagerFactory {
    protected final String name;
    private SQLiteDatabase db;

    public EntityManagerFactory(String name) {
        this.name = name;
    }

    public synchronized EntityManager createEntityManager() {
        if (db == null || !db.isOpen()) {
            db = BaseApplicationImpl.getApplication().openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
        }
        return new EntityManager(db);
    }

}
