// Plain stand-in for the host messenger's annotation of this name: the columns (comma-separated
// field names) that together are unique in an entity's table, and the conflict clause.
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface uniqueConstraints {
    String columnNames();

    ConflictClause clause() default ConflictClause.FAIL;
}
