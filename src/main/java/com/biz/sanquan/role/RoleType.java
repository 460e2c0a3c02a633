/*
 * Field marker annotation with no elements, kept at runtime so reflection can detect it.
 */
package com.biz.sanquan.role;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RoleType {
}
