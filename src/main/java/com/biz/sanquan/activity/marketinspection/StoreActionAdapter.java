/*
 * Renders a list of stores with activity checks as three-line rows showing name, code, address,
 * total and not-fully-checked activity counts, and a distance. Tapping a row opens
 * ActionListActivity with that ActionCheckInfo as a parcelable extra. Tapping the row's image
 * starts RoutePlanActivity, using the attendance position as the start point and the store's
 * recorded coordinates as the end. View lookup and the fixed labels and colours are set once per
 * holder in StoreActionViewHolder, while onBindViewHolder fills in only the per-store values.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class StoreActionAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo> {

    /**
     * Source of the route's start coordinates; it stays null when the one-argument constructor is
     * used, and then a route tap on a store with coordinates starts nothing.
     */
    private Attendance mAttendance;

    public StoreActionAdapter(Context context, Attendance attendance) {
        super(context);
        mAttendance = attendance;
    }

    public StoreActionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line3_without_checkbox, parent, false);
        return new StoreActionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ActionCheckInfo item = getItem(position);
        StoreActionViewHolder storeActionViewHolder = (StoreActionViewHolder) holder;
        storeActionViewHolder.text_line_1_right.setText(getItem(position).terminalName);
        storeActionViewHolder.text_line_2_right.setText(getItem(position).terminalCode);
        storeActionViewHolder.text_line_3_right.setText(getItem(position).address);
        storeActionViewHolder.text_line_2_left2.setText("总活动数" + getItem(position).actCount);
        storeActionViewHolder.text_line_2_right2.setText("未完全检查" + getItem(position).getIsNotChecked());
        storeActionViewHolder.text_distance.setVisibility(View.VISIBLE);
        // Distance is made visible on every bind and formatted by FloatUtils.getDistance from the
        // item's raw distance.
        storeActionViewHolder.text_distance.setText(FloatUtils.getDistance(getItem(position).getDistance()));
        // The route image is looked up on each bind and tagged with the current item, so the
        // listener reads the store from the view's tag when tapped.
        ImageView viewById = (ImageView) holder.itemView.findViewById(R.id.text_line_3_right2);
        viewById.setTag(item);
        viewById.setOnClickListener(v -> {
            ActionCheckInfo tag = (ActionCheckInfo) v.getTag();
            Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
            // If either coordinate is null or empty the tap shows a toast and navigates nowhere;
            // otherwise the start comes from the attendance and the end from the store.
            if (TextUtils.isEmpty(tag.getRealLatitude()) || TextUtils.isEmpty(tag.getRealLongitude())) {
                getActivity().showToast("未维护经纬度");
            } else if (mAttendance != null) {
                intent.putExtra("la", String.valueOf(mAttendance.getLatitude()));
                intent.putExtra("lo", String.valueOf(mAttendance.getLongitude()));
                intent.putExtra("endla", tag.getRealLatitude());
                intent.putExtra("endlo", tag.getRealLongitude());
                getActivity().startActivity(intent);
            }
        });
        storeActionViewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActionListActivity.class);
            // The cast requires the ActionCheckInfo instance to be Parcelable, otherwise the tap
            // throws ClassCastException.
            intent.putExtra("ActionListActivity", (Parcelable) getItem(position));
            getActivity().startActivity(intent);
        });

    }

    /**
     * Caches the row's views and sets what is the same for every row: the activity-count block
     * made visible, the two count lines coloured red and the three left-hand labels.
     */
    class StoreActionViewHolder extends BaseViewHolder {
        TextView text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
        TextView text_line_2_left2 = (TextView) findViewById(R.id.text_line_2_left2);
        TextView text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
        TextView text_line_2_right2 = (TextView) findViewById(R.id.text_line_2_right2);
        LinearLayout activity_account = (LinearLayout) findViewById(R.id.activity_account);
        TextView text_distance;

        public StoreActionViewHolder(View itemView) {
            super(itemView);
            activity_account.setVisibility(View.VISIBLE);
            text_line_2_right2.setTextColor(StoreActionAdapter.this.getColor(R.color.color_red));
            text_line_2_left2.setTextColor(StoreActionAdapter.this.getColor(R.color.color_red));
            text_line_1_left.setText(StoreActionAdapter.this.getString(R.string.text_store_name_));
            text_line_2_left.setText(StoreActionAdapter.this.getString(R.string.text_store_number_));
            text_line_3_left.setText(StoreActionAdapter.this.getString(R.string.text_store_address_));
            text_distance = (TextView) findViewById(R.id.text_distance);
        }
    }
}
