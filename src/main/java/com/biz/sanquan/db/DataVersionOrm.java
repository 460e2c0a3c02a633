package com.biz.sanquan.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a table with the database version that last changed it; an upgrade to that version drops
 * and recreates the table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataVersionOrm {
    int dataVersion();
}
