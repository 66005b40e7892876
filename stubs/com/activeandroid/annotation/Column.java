// Stand-in for ActiveAndroid's @Column (the ORM can't be had here): a Model field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /** SQLite conflict clauses for a unique column. */
    enum ConflictAction { ABORT, REPLACE }

    String name();

    boolean unique() default false;

    /**
     * Only ABORT and REPLACE here; the real ORM also has ROLLBACK, FAIL and IGNORE.
     */
    ConflictAction onUniqueConflict() default ConflictAction.ABORT;
}
