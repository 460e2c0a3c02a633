/*
 * Finds the four views of the itme_simple_text row once, when the holder is built.
 * createViewHolder inflates that row either for a given parent or on its own.
 */
package com.biz.sanquan.activity.temporary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A read-only form row: "title: value postfix".
 */
public class TemporaryViewHolderSimple extends BaseViewHolder {
    public TextView title;
    public TextView colon;
    public TextView text;
    public TextView postfix;

    public TemporaryViewHolderSimple(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        colon = (TextView) itemView.findViewById(R.id.colon);
        text = (TextView) itemView.findViewById(R.id.text);
        postfix = (TextView) itemView.findViewById(R.id.postfix);
    }

    /**
     * A parent of null makes a row to be added later.
     */
    public static TemporaryViewHolderSimple createViewHolder(ViewGroup parent) {
        // Without a parent, the application context inflates the row. With no root, the layout's
        // own root layout params are not applied, so whoever adds the view later must supply them.
        LayoutInflater inflater = LayoutInflater.from(parent == null ? BaseApplication.getAppContext() : parent.getContext());
        return new TemporaryViewHolderSimple(inflater.inflate(R.layout.itme_simple_text, parent, false));
    }
}
