/*
 * Runtime field annotation whose icon, title, id and sort UserRole reads by reflection to build
 * personal-screen entries, without any attr.
 */
package com.biz.sanquan.role;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 我的界面展示角色类的注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RoleMenu {
	int icon() default 0;

	int title() default 0;

	int id() default 0;

	int sort() default 0;
}
