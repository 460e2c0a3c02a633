/*
 * Shows a read-only detail list of DirectoryInfo3 entries, one row per entry. getItemViewType
 * turns each entry's inputType code ("T01" to "T11") into a type constant, and onCreateViewHolder
 * builds the holder for that type. onBindViewHolder then picks its branch by the holder's class,
 * not by the type. Only T07, T08, T10 and T11 get their own layouts. T09, T01 to T06, unknown
 * codes and entries without an inputType all use TemporaryViewHolderSimple. Tags are made
 * non-clickable and text is disabled, so nothing can be edited here.
 */
package com.biz.sanquan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewSurfaceActivity;
import com.biz.sanquan.activity.temporary.TagAdapter;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder10;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder11;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder7;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder8;
import com.biz.sanquan.activity.temporary.TemporaryViewHolderSimple;
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.image.MultiImageView;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端采集详情页面Adpter
 */

public class CollectionDetailAdapter extends BaseRecyclerViewAdapter<DirectoryInfo3> {
    /**
     * Row view types returned by getItemViewType. onCreateViewHolder tests only TYPE_7 to TYPE_11;
     * the others reach its default branch.
     */
    private static final int TYPE_1 = 100001;
    private static final int TYPE_2 = 100002;
    private static final int TYPE_3 = 100003;
    private static final int TYPE_4 = 100004;
    private static final int TYPE_5 = 100005;
    private static final int TYPE_6 = 100006;
    private static final int TYPE_7 = 100007;
    private static final int TYPE_8 = 100008;
    private static final int TYPE_9 = 100009;
    private static final int TYPE_10= 1000010;
    private static final int TYPE_11= 1000011;

    /**
     * Handed to the TagAdapter built for T07 rows.
     */
    private NewSurfaceActivity mActivity;

    public CollectionDetailAdapter(NewSurfaceActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_9 and the final else both build a simple holder, so those rows and any type not
        // listed here bind through the TemporaryViewHolderSimple branch.
        if (TYPE_7 == viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t07_layout, parent, false);
            return new TemporaryViewHolder7(mView);
        } else if (TYPE_8 == viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t08_layout,parent,false);
            return new TemporaryViewHolder8(mView);
        } else if (TYPE_9 == viewType) {
            return TemporaryViewHolderSimple.createViewHolder(parent);
        } else if (TYPE_10 == viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t10_layout, parent, false);
            return new TemporaryViewHolder10(mView);
        } else if (TYPE_11 == viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_t11_layout,parent,false);
            return new TemporaryViewHolder11(mView);
        }
        else{
            return TemporaryViewHolderSimple.createViewHolder(parent);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override

    public void onBindViewHolder(BaseViewHolder h, int position) {
        // The branches test the holder class, so a T09 row and an unrecognised row are bound the
        // same way.
        DirectoryInfo3 info = getItem(position);
        if (h instanceof TemporaryViewHolder7) {
            // An empty dictionary defaults to a two-option yes/no list. The default is written
            // back into the entry itself, so later binds see it as already set.
            if (TextUtils.isEmpty(info.dictStr)) {
                info.dictStr = "是,否";
            }
            TemporaryViewHolder7 holder = (TemporaryViewHolder7) h;
            holder.title.setText(getItem(position).lableName);
            TagAdapter<String> adapter = new TagAdapter<String>(mActivity);
            // Unlike the T08 branch, this one uses checked mode 1 and checks at most one tag.
            holder.single.setTagCheckedMode(1);
            holder.single.setAdapter(adapter);
            List<String> list = Utils.split2List(info.dictStr);
            adapter.onlyAddAll(list);
            if (!TextUtils.isEmpty(info.labelValue)) {
                // The stored value is found by its index in the split dictionary. A value not in
                // the list makes indexOf return -1, which is passed to setChecked unchanged.
                holder.single.setChecked(list.indexOf(info.labelValue));
            }
            // Each child tag is made non-clickable, so the saved choice is shown but cannot be
            // changed.
            int childCount = holder.single.getChildCount();
            for (int i = 0; i < childCount; i++) {
                holder.single.getChildAt(i).setClickable(false);
            }
        } else if (h instanceof TemporaryViewHolder8) {
            TemporaryViewHolder8 holder = (TemporaryViewHolder8) h;
            holder.title.setText(info.lableName);
            TagAdapter<String> adapter = new TagAdapter<String>(getActivity());
            holder.mutil.setTagCheckedMode(2);
            holder.mutil.setAdapter(adapter);
            // With no dictionary this row shows only the title and no tags.
            if (TextUtils.isEmpty(info.dictStr)) {
                return;
            }
            List<String> list = Utils.split2List(info.dictStr);
            adapter.onlyAddAll(list);
            // Each split value is checked on its own. For example, if split2List yields [A, B, C]
            // from dictStr and [A, C] from labelValue, tags 0 and 2 are checked.
            if (!TextUtils.isEmpty(info.labelValue)) {
                List<String> values = Utils.split2List(info.labelValue);
                for (String data : values) {
                    holder.mutil.setChecked(list.indexOf(data));
                }
            }
            int childCount = holder.mutil.getChildCount();
            for (int i = 0; i < childCount; i++) {
                holder.mutil.getChildAt(i).setClickable(false);
            }
        } else if (h instanceof TemporaryViewHolder10) {
            TemporaryViewHolder10 holder = (TemporaryViewHolder10) h;
            holder.title.setText(info.lableName);
            holder.text.setText(info.labelValue);
            // The value is drawn in a fixed colour and disabled, so it reads as plain,
            // non-editable text.
            holder.text.setTextColor(getColor(R.color.color_212224));
            holder.text.setEnabled(false);
        }
        else if (h instanceof TemporaryViewHolderSimple) {
            TemporaryViewHolderSimple holder = (TemporaryViewHolderSimple) h;
            // A postfix is written only when the entry has one.
            if (!TextUtils.isEmpty(info.postfix)) {
                holder.postfix.setText(info.postfix);
            }
            holder.text.setText(info.labelValue);
            // The colon is made INVISIBLE rather than GONE, so it still takes its space when the
            // row has no title.
            if (!TextUtils.isEmpty(info.lableName)) {
                holder.title.setText(info.lableName);
                holder.colon.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText("");
                holder.colon.setVisibility(View.INVISIBLE);
            }
        }
        else if(h instanceof TemporaryViewHolder11){
            TemporaryViewHolder11 holder = (TemporaryViewHolder11)h;
            // A new MultiImageView replaces the contents of holder.linear on every bind.
            holder.linear.removeAllViews();
            MultiImageView view = new MultiImageView(getContext());
            view.setTvLable(info.lableName);
            view.setTvLableDesc("");
            holder.linear.addView(view);
            DirectoryInfo3 model = getItem(position);
            // With no pictures the row keeps the empty MultiImageView, showing only the label.
            if(Lists.isEmpty(model.picVoList)){
                return;
            }
            List<ImagesEntity> entityList = new ArrayList<>();
            for (DirectoryInfo3.ImageBean bean : model.picVoList) {
                ImagesEntity i = new ImagesEntity();
                // Each image path is the img_pre_url string resource with the stored imgPath
                // appended.
                i.path = getString(R.string.img_pre_url)+bean.imgPath;
                entityList.add(i);
            }
            view.setImageData(entityList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DirectoryInfo3 m  =  getItem(position);
        // A null entry or null inputType gives type 0, and an unlisted code gives the base
        // adapter's type. onCreateViewHolder maps both to the simple holder.
        if(m != null && m.inputType != null){
            if(m.inputType.equals("T01")){
                return TYPE_1;
            }else if(m.inputType.equals("T02")){
                return TYPE_2;
            }else if(m.inputType.equals("T03")){
                return TYPE_3;
            }  else if(m.inputType.equals("T04")){
                return TYPE_4;
            } else if(m.inputType.equals("T05")){
                return TYPE_5;
            } else if(m.inputType.equals("T06")){
                return TYPE_6;
            } else if(m.inputType.equals("T07")){
                return TYPE_7;
            } else if(m.inputType.equals("T08")){
                return TYPE_8;
            } else if(m.inputType.equals("T09")){
                return TYPE_9;
            } else if(m.inputType.equals("T10")){
                return TYPE_10;
            } else if(m.inputType.equals("T11")){
                return TYPE_11;
            } else {
                return super.getItemViewType(position);
            }
        }
        return 0;
    }
}
