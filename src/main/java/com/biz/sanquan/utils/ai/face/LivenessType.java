package com.biz.sanquan.utils.ai.face;

/**
 * 活体检测类型 RGB：RGB活体 IR:IR活体
 */
public enum LivenessType {
    /**
     * Only these two kinds exist, so a switch over this enum needs just two cases.
     */
    RGB, IR
}
