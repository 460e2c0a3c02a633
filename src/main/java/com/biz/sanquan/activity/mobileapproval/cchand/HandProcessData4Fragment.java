package com.biz.sanquan.activity.mobileapproval.cchand;

import com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessDataFragment;
import com.biz.sanquan.bean.MobileApprovalInfo;

/**
 * The business-data tab of this process screen, as HandleProcessDataFragment shows it.
 */
public class HandProcessData4Fragment extends HandleProcessDataFragment {

    public HandProcessData4Fragment() {
    }

    public HandProcessData4Fragment(MobileApprovalInfo info) {
        super(info);
    }
}
