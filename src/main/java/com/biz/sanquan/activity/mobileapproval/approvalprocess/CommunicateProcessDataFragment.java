package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import com.biz.sanquan.bean.MobileApprovalInfo;

/**
 * The business-data tab of this process screen, as HandleProcessDataFragment shows it.
 */
public class CommunicateProcessDataFragment extends HandleProcessDataFragment {

    public CommunicateProcessDataFragment() {
    }

    public CommunicateProcessDataFragment(MobileApprovalInfo info) {
        super(info);
    }
}
