/*
 * Makes an empty HashMap with its types inferred from the caller.
 */
package com.biz.sanquan.utils;

import java.util.HashMap;

public class Maps {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
