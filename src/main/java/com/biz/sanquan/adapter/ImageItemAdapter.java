/*
 * Shows selectable Item entries, each titled with its text. A row may also show a right-hand
 * marker, a red count and a green tick on the left. The tick and marker come from Boolean lists
 * matched by position. The count is looked up by the item's text in countMap, so two items with
 * equal text share one count. Taps go to the listener given to setItemClickListener, which must be
 * set before any row is tapped.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.utils.OnItemClickRecyclerViewListener;
import com.biz.sanquan.widget.recycler.BaseFooterViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目选择Adapter
 */
public class ImageItemAdapter extends BaseFooterViewAdapter {
    private List<Boolean> isLeftShow;// 用于判定左侧打钩是否显示..
    private List<Boolean> isRightShow;
    Map<String, Integer> countMap = new HashMap<>();
    OnItemClickRecyclerViewListener itemOnClick;

    public ImageItemAdapter(Context context, List<Item> list) {
        super(context);
        mList = list;
        countMap = new HashMap<>();
    }

    public void setIsLeftShow(List<Boolean> s) {
        // A null list is replaced by an empty one, which leaves every tick hidden.
        isLeftShow = s == null ? new ArrayList<>() : s;
    }

    public void setRightShow(List<Boolean> s) {
        isRightShow = s;
    }

    public void setItemClickListener(OnItemClickRecyclerViewListener ll) {
        itemOnClick = ll;
    }

    /**
     * Replaces any earlier count for the key and redraws the whole list.
     */
    public void setCountMap(String key, Integer count) {
        // 用于记录计划采集数
        if (countMap.containsKey(key)) {
            countMap.remove(key);
        }
        countMap.put(key, count);
        notifyDataSetChanged();
    }

    public int getCountString(int position) {
        // 无记录时返回 -1
        if (countMap != null && countMap.containsKey(((Item) mList.get(position)).getText().toString())) {
            Integer value = countMap.get(((Item) mList.get(position)).getText().toString());
            return value == null ? -1 : value.intValue();
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater(parent, R.layout.item_work_selected));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.title.setText(((Item) mList.get(position)).getText().toString());
        // When isRightShow is non-empty it is read at every position, so it needs an entry for
        // each row.
        if(null != isRightShow && isRightShow.size() > 0) {
            if (isRightShow.get(position)) {
                holder.txtRight.setVisibility(View.VISIBLE);// 打圈圈
            }
        }
        holder.hide();
        holder.setTxtRed(getCountString(position));   // 计划采集数
        // 绿色打钩
        if (isLeftShow == null || isLeftShow.isEmpty() ||  (isLeftShow!=null && isLeftShow.size() <= position)) {
            holder.txtGeen.setVisibility(View.INVISIBLE);
        } else if (isLeftShow.get(position)) {
            holder.txtGeen.setVisibility(View.VISIBLE); //打钩
            holder.txtGeen.setText("√");
        } else {
            holder.txtGeen.setVisibility(View.INVISIBLE);
        }
        BaseActivity.addViewClick(holder.itemView, v -> {
            // The click passes the position and the Item captured when the row was bound.
            itemOnClick.itemOnClick(v,position,mList.get(position));
        });
    }
}
