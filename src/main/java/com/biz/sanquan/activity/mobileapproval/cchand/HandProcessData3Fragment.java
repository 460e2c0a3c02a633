package com.biz.sanquan.activity.mobileapproval.cchand;

import com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessDataFragment;
import com.biz.sanquan.bean.MobileApprovalInfo;

/**
 * The business-data tab of this process screen, as HandleProcessDataFragment shows it.
 */
public class HandProcessData3Fragment extends HandleProcessDataFragment {

    public HandProcessData3Fragment() {
    }

    public HandProcessData3Fragment(MobileApprovalInfo info) {
        super(info);
    }
}
