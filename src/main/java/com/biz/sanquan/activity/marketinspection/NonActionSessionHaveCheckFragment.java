/*
 * Shows the checked sessions of an activity held away from stores. It keeps the parent's request,
 * flips the collCount filter so that only sessions already checked remain, and sends a tap to the
 * photo history rather than to a new check.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Intent;

import com.biz.sanquan.bean.ActionCheckInfo;

import java.util.List;

/**
 * The "checked" tab of an activity without stores; a tapped session shows its photos.
 */
public class NonActionSessionHaveCheckFragment extends NonActionSessionNoCheckFragment {

    public NonActionSessionHaveCheckFragment() {
    }

    public NonActionSessionHaveCheckFragment(List<ActionCheckInfo> list, ActionCheckInfo info) {
        super(list, info);
    }

    @Override
    protected boolean showsChecked() {
        return true;
    }

    @Override
    protected Intent openIntent(ActionCheckInfo info) {
        return new Intent(getContext(), CheckActionHistoryPhotoActivity.class).putExtra(ActionDetailActivity.KEY, info);
    }
}
