// Plain stand-in for the host messenger's class of this name: a row of a table. The table is
// named by getTableName() (the class's simple name unless overridden) and has a column for each
// public non-static field. The row id and the status are kept apart from the columns.
package com.tencent.mobileqq.persistence;

public abstract class Entity {
    /** Never stored. */
    public static final int NEW = 1000;
    /** Read from or written to its table. */
    public static final int MANAGED = 1001;
    /** Deleted from its table. */
    public static final int REMOVED = 1003;

    long rowId = -1L;
    int status = NEW;

    public Entity() {
    }

    public String getTableName() {
        return getClass().getSimpleName();
    }

    public int getStatus() {
        return status;
    }
}
