package com.biz.sanquan.activity.marketinspection;

import android.content.Intent;

import com.biz.sanquan.bean.ActionCheckInfo;

import java.util.List;

/**
 * The "not checked" tab of an activity without stores; its checks are marked as not at a store.
 */
public class NonActionSessionNoCheckFragment extends ActionSessionNoCheckFragment {

    public NonActionSessionNoCheckFragment() {
    }

    public NonActionSessionNoCheckFragment(List<ActionCheckInfo> list, ActionCheckInfo info) {
        super(list, info);
    }

    @Override
    protected String sessionsMethod() {
        return "tsActCollectionDriverController:findTsActDriverNotTerminalList";
    }

    @Override
    protected Intent openIntent(ActionCheckInfo info) {
        return super.openIntent(info).putExtra(ActionDetailActivity.KEY_FROM, ActionDetailActivity.KEY_TYPE);
    }
}
