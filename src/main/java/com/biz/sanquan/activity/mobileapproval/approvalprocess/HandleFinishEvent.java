package com.biz.sanquan.activity.mobileapproval.approvalprocess;

/**
 * 提交流程完成
 */
public class HandleFinishEvent {

}
