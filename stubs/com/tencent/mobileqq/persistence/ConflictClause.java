// Plain stand-in for the host messenger's enum of this name: what SQLite does when a row breaks
// a unique constraint.
package com.tencent.mobileqq.persistence;

public enum ConflictClause {
    FAIL, IGNORE, REPLACE
}
