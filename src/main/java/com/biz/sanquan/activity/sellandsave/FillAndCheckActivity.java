/*
 * Shows a two-entry menu for a store's sell-and-save data: the first entry opens
 * SellAndSavesManagerActivity for a result, the second opens SellAndSavesLookActivity. initView
 * reads the SellsAndSavesInfo passed in, inflates the list and sets an adapter whose entries come
 * from a string array, and click handling is set up in onBindViewHolder. When the first screen
 * returns OK under request code 100, this screen returns OK as well and closes.
 */
package com.biz.sanquan.activity.sellandsave;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.SellsAndSavesInfo;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseFooterViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * 填报与复核
 */
public class FillAndCheckActivity extends BaseTitleActivity {
    /**
     * Extra key under which the caller passes the SellsAndSavesInfo; when it is passed on to
     * SellAndSavesManagerActivity, the simple class name of SellsAndSavesInfo is used as the key
     * instead.
     */
    public static final String KEY = "FillAndCheckActivity";
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    SellsAndSavesInfo mInfo;
    private FillAndCheckAdapter mAdapter;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        // A missing extra is replaced by an empty SellsAndSavesInfo so the click handlers always
        // have an object to pass on or to read getErpCode() from.
        if (mInfo == null) {
            mInfo = new SellsAndSavesInfo();
        }

        setToolbarTitle(getString(R.string.text_store_sell_and_save));
        setContentView(R.layout.activity_list);
        // Must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.inject(this);
        mRecyclerView.addDefaultItemDecoration(60);
        mAdapter = new FillAndCheckAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening SellAndSavesManagerActivity; on OK this screen
        // passes OK on to its own caller and closes, while other results leave it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private class FillAndCheckAdapter extends BaseFooterViewAdapter<Item> {

        protected FillAndCheckAdapter(Context context) {
            super(context);
            // Builds a fixed two-entry list from the first two strings of array_sell_and_save; the
            // array needs at least two entries or get(1) throws IndexOutOfBoundsException.
            mList = Lists.newArrayList();
            List<String> arr = Arrays.asList(getResources().getStringArray(R.array.array_sell_and_save));
            Item item = new Item(arr.get(0), 0, 0);
            mList.add(item);
            item = new Item(arr.get(1), 0, 1);
            mList.add(item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater(parent, R.layout.item_work_next));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = mList.get(position);
            final ViewHolder vh = (ViewHolder) holder;
            vh.title.setText(item.getText());
            // The item is kept on the row view so the click lambda reads the item currently bound
            // to the row, not one captured at an earlier bind.
            vh.itemView.setTag(item);
            vh.itemView.setOnClickListener(v -> {
                // Tag 0 opens the manager screen for a result with request code 100; tag 1 starts
                // SellAndSavesLookActivity with the ERP code; any other tag does nothing.
                int tag = ((Item) v.getTag()).getTag();
                switch (tag) {
                    case 0:
                        Intent intent = new Intent(FillAndCheckActivity.this, SellAndSavesManagerActivity.class);
                        intent.putExtra(SellsAndSavesInfo.class.getSimpleName(), mInfo);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        SellAndSavesLookActivity.start(FillAndCheckActivity.this,
                                getString(R.string.text_store_sell_and_save_look),mInfo.getErpCode());
                        break;
                }
            });
        }
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.txtGeen)
        TextView txtGeen;
        @InjectView(R.id.txtRed)
        TextView txtRed;
        @InjectView(R.id.img)
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            initThemeItemView();
            // The green and red text views are not used on this screen, so they are hidden as soon
            // as the holder is built.
            hide();
        }

        public void hide() {
            txtGeen.setVisibility(View.GONE);
            txtRed.setVisibility(View.GONE);
        }
    }
}
