/*
 * Renders each approval detail row as a title cell beside a vertical inner list of values, sizing
 * both from text measurements. onBindViewHolder first runs titleHeight to measure the longest
 * header value for the title. It then builds an inner CommonAdapter whose item binder measures the
 * per-map longest values in strList and sets every value row to that height. The measurements live
 * in shared fields (titleLength, strList, maxHeight and the holder being bound), so each bind
 * overwrites them and the calls must keep this order.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.ApprovalDetailHeadList;
import com.biz.sanquan.bean.HeadVoInfo;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.HorizontalDividerItemDecoration;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//审批详情行适配器：标题加值列表
public class CCProcessRowViewAdapter extends BaseRecyclerViewAdapter<ApprovalDetailHeadList> {
    private Context context;
    private int titleHeight;
    /**
     * Height applied to every inner value row; one value is shared by all rows, so the most recent
     * calculationHeight run decides it.
     */
    private int maxHeight;
    private RecyclerView rv;
    private List<String> strList;
    private BaseViewHolder mHolder;
    private CommonAdapter mContentAdapter;
    /**
     * Longest header value, found by titleHeight and then reused by calculationHeight as a suffix
     * of each measured string.
     */
    String titleLength;
    /**
     * Holder of the row currently being bound; titleHeight reads its title view, so it is assigned
     * before that call.
     */
    private RowViewHolder rowViewHolder;
    List<Map<String, String>> maps;
    private List<HeadVoInfo> headVoInfos;
    /**
     * Keeps the given lists by reference: headVoInfos feeds the title measurement and maps feeds
     * strList on every bind.
     */
    public CCProcessRowViewAdapter(Context context,List<HeadVoInfo> headVoInfos, List<Map<String, String>> maps) {
        this.context = context;
        this.maps = maps;
        this.headVoInfos = headVoInfos;
    }


    @Override
    public com.biz.sanquan.widget.recycler.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_head_layout, parent, false);
        RowViewHolder rowHolder = new RowViewHolder(view);
        // The divider is added when the holder is created rather than when it is bound, so
        // rebinding a recycled holder does not stack another decoration on its inner list.
        rowHolder.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(parent.getContext())
                .size(1).color(context.getResources().getColor(R.color.color_ececec)).build());
        return rowHolder;
    }

    @Override
    public void onBindViewHolder(com.biz.sanquan.widget.recycler.BaseViewHolder holder, int position) {
        rowViewHolder = (RowViewHolder) holder;
        // Runs first because it fills titleHeight and titleLength, which the lines below and the
        // inner binder read.
        titleHeight();
        ApprovalDetailHeadList bean = getItem(position);
        rowViewHolder.title.setHeight(titleHeight);
        rowViewHolder.title.setText(bean.getTitle());
        rv = rowViewHolder.recyclerView;
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each bind builds a fresh inner adapter; its binder stores the item holder in mHolder so
        // calculationHeight measures with that row's TextView, then forces the row to maxHeight.
        mContentAdapter = new CommonAdapter<String>(R.layout.item_text_layout, (BaseViewHolder holder12, String s) -> {
            mHolder = holder12;
            calculationHeight();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder12.itemView.getLayoutParams();
            params.height = maxHeight;
            holder12.itemView.setLayoutParams(params);
            holder12.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder12.setText(R.id.text, s);
        });
        rv.setAdapter(mContentAdapter);

        // strList is rebuilt after the adapter is attached but before addData hands it the values,
        // so the inner binder finds the list already filled.
        calculationLength();
        mContentAdapter.addData(bean.getValues());
    }

    //计算item内容的最大高度
    private void calculationHeight() {
        // The tallest height measured over strList is the one used. An empty strList leaves the
        // previous value (0 at first).
        int height = 0;
        for (int i = 0; i < strList.size(); i++) {
            TextView Tv = mHolder.getView(R.id.text);
            Paint pt = Tv.getPaint();
            Rect mBounds = new Rect();
            if (titleLength == null) {
                titleLength = " ";
            }
            // The measured string is the value plus titleLength, e.g. "abc" with titleLength
            // "Name" measures "abcName" across all 7 characters.
            pt.getTextBounds(strList.get(i) + titleLength, 0,
                    strList.get(i).length() + titleLength.length(), mBounds);
            // The pixel bound height is passed through dp2px, so at density 2 a bound height of 20
            // becomes 40.
            height = Math.max(height, ConvertUtils.dp2px(mBounds.height()));
        }
        if (!strList.isEmpty()) {
            maxHeight = height;
        }
    }

    //计算title的高度
    private void titleHeight() {
        //找出最长title
        for (int i = 0; i < headVoInfos.size(); i++) {
            // Each entry is compared with the longest so far, starting from entry 0. With lengths
            // 2, 5, 3 the result is the length-5 value. If the list is empty, titleLength keeps its
            // value from an earlier bind.
            if (i == 0 || headVoInfos.get(i).getValue().length() > titleLength.length()) {
                titleLength = headVoInfos.get(i).getValue();
            }
        }
        TextView Tv = rowViewHolder.title;
        Paint pt = Tv.getPaint();
        Rect mBounds = new Rect();
        if (titleLength == null) {
            titleLength = " ";
        }
        // Measures the longest header value with the title's own Paint; a null value is first
        // replaced by a single space so the call never gets null.
        pt.getTextBounds(titleLength, 0, titleLength.length(), mBounds);
        titleHeight = ConvertUtils.dp2px(mBounds.height());
    }

    //计算item内容最长的内容
    private void calculationLength() {
        strList = new ArrayList<>();
        for (int i = 0; i < maps.size(); i++) {
            List<String> itemValue = new ArrayList<>();
            Set<String> strings = maps.get(i).keySet();
            Iterator<String> iterator = strings.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                itemValue.add(maps.get(i).get(next));
            }
            String value = null;
            for (int j = 0; j < itemValue.size(); j++) {
                // Each map adds its longest value (the first one iterated on a tie), and an empty
                // map adds nothing.
                if (value == null || itemValue.get(j).length() > value.length()) {
                    value = itemValue.get(j);
                }
            }
            if (value != null) {
                strList.add(value);
            }
        }
    }

    class RowViewHolder extends com.biz.sanquan.widget.recycler.BaseViewHolder {
        /**
         * Field initializers run after super(itemView) returns, so these lookups happen only once
         * the base holder has its view.
         */
        TextView title = findViewById(R.id.title);
        RecyclerView recyclerView = findViewById(R.id.rv2);

        public RowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
