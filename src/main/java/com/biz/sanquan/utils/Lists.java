/*
 * Shortcuts for making ArrayLists and for testing lists for emptiness, where null counts as empty.
 */
package com.biz.sanquan.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Lists {

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Copied into a new ArrayList so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
