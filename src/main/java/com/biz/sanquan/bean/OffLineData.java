/*
 * An empty Serializable type with a fixed serialVersionUID and no fields.
 */
package com.biz.sanquan.bean;

import java.io.Serializable;

public class OffLineData implements Serializable {
    private static final long serialVersionUID = 0L;
}
