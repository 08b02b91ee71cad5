// Plain stand-in for the host messenger's class of this name: a transaction on the entity
// database. begin() (short name a()) starts it, commit() (c()) marks it to be kept, end() (b())
// closes it, rolling back unless it was committed.
package com.tencent.mobileqq.persistence;

import android.database.sqlite.SQLiteDatabase;

public class EntityTransaction {
    private final SQLiteDatabase db;

    EntityTransaction(SQLiteDatabase db) {
        this.db = db;
    }

    public void begin() {
        db.beginTransaction();
    }

    public void commit() {
        db.setTransactionSuccessful();
    }

    public void end() {
        db.endTransaction();
    }

    public void a() {
        begin();
    }

    public void c() {
        commit();
    }

    public void b() {
        end();
    }
}
