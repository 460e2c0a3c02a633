package com.biz.sanquan.activity.mobileapproval.cchand;

import com.biz.sanquan.activity.mobileapproval.approvalprocess.HandleProcessDataFragment;
import com.biz.sanquan.bean.MobileApprovalInfo;

/**
 * The business-data tab of this process screen, as HandleProcessDataFragment shows it.
 */
public class CCProcessDataFragment extends HandleProcessDataFragment {

    public CCProcessDataFragment() {
    }

    public CCProcessDataFragment(MobileApprovalInfo info) {
        super(info);
    }
}
