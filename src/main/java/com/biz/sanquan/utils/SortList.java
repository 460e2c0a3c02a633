/*
 * Sorts a list in place by calling a named no-argument getter on each element through reflection.
 */
package com.biz.sanquan.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Sorts a list by the value of a no-argument getter, named by the caller.
 */
public class SortList<T> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(List<T> list, final String method, final String sort) {
        Collections.sort(list, (a, b) -> {
            try {
                // The getter is looked up on each element's own class at every comparison.
                Method m1 = a.getClass().getMethod(method);
                Method m2 = b.getClass().getMethod(method);
                int c = ((Comparable) m1.invoke(a)).compareTo(m2.invoke(b));
                // Only the exact text "desc" sorts from high to low; any other value, null
                // included, sorts from low to high.
                return "desc".equals(sort) ? -c : c;
            } catch (ReflectiveOperationException e) {
                // A missing or failing getter stops the sort with an IllegalArgumentException that
                // wraps the cause.
                throw new IllegalArgumentException(e);
            }
        });
    }
}
