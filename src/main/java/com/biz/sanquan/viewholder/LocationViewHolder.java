/*
 * Location row with a refresh control and a text showing the current location. The factory appends
 * it to the given parent, and the owner wires the refresh click and writes the location text.
 */
package com.biz.sanquan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * 定位相关 Holder
 */
public class LocationViewHolder extends BaseViewHolder {

    private TextView tvRefresh;
    private TextView tvLocation;

    public LocationViewHolder(View itemView) {
        super(itemView);
        tvRefresh = (TextView) itemView.findViewById(R.id.tv_refresh);
        tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
    }

    public static LocationViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_location, parent, false);
        parent.addView(view);
        return new LocationViewHolder(view);
    }

    /**
     * Each call replaces the previous refresh listener.
     */
    public void setOnRefreshListener(View.OnClickListener onClickListener) {
        tvRefresh.setOnClickListener(onClickListener);
    }

    public void setLocationText(String string) {
        tvLocation.setText(string);
    }
}
