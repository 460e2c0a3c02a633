/*
 * Runtime field annotation carrying icon, title, id, sort and attr values that UserRole reads by
 * reflection to build main-screen menu entries.
 */
package com.biz.sanquan.role;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * title：主界面展示角色类的注解 attr：对应服务器上角色字段
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RoleMain {
    int icon() default 0;

    int title() default 0;

    int id() default 0;

    int sort() default 0;

    String attr() default "";
}
