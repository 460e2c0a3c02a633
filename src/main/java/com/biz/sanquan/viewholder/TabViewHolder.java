/*
 * Draws a two-tab header and tracks the current tab in nowIndex, numbered from 1.
 * ITabChangeListener reports clicks only on the tab that is not current. The holder never changes
 * its own selection on a click: the listener's owner must call setSelect to recolor the tabs and
 * update nowIndex.
 */
package com.biz.sanquan.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class TabViewHolder extends BaseViewHolder{

    private TextView tv1;
    private TextView tv2;


    /**
     * Starts at 1, so before any setSelect call a click on the first tab is not reported.
     */
    private int nowIndex = 1;

    public TabViewHolder(View itemView) {
        super(itemView);

        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);




    }

    public static TabViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_tab, parent, false);
        // Inserted at index 0 so the tabs sit above any rows already in the parent.
        parent.addView(itemView,0);
        return new TabViewHolder(itemView);
    }


    public void setContent(String tv1Content,String tv2Content){
        if(!TextUtils.isEmpty(tv1Content)){
            tv1.setText(tv1Content);
        }
        if(!TextUtils.isEmpty(tv2Content)){
            tv2.setText(tv2Content);
        }

    }

    /**
     * The listener must not be null once either tab is clicked, since it is called without a
     * check.
     */
    public void setOnTabClickListener(ITabChangeListener iTabChangeListener){
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nowIndex != 1){
                    iTabChangeListener.onChange(view,1);
                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nowIndex != 2){
                    iTabChangeListener.onChange(view,2);
                }
            }
        });

    }

    /**
     * Values other than 1 or 2 still update nowIndex but leave the colors as they are, so both
     * tabs then report clicks.
     */
    public void setSelect(int index) {

        nowIndex = index;

        if(index==1){

            tv1.setTextColor(getColors(R.color.color_white));
            tv1.setBackgroundColor(getColors(R.color.colorPrimary));

            tv2.setTextColor(getColors(R.color.colorblack));
            tv2.setBackgroundColor(getColors(R.color.white));

        }
        if(index == 2){
            tv1.setTextColor(getColors(R.color.colorblack));
            tv1.setBackgroundColor(getColors(R.color.white));

            tv2.setTextColor(getColors(R.color.white));
            tv2.setBackgroundColor(getColors(R.color.colorPrimary));

        }

    }


    public interface ITabChangeListener{

        /**
         *
         * @param view
         * @param index 从1开始
         */
        void onChange(View view,int index);
    }

}
