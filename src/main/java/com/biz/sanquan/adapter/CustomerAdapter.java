/*
 * Lists customers, each as a three-line row: customer name, address with a distance formatted from
 * the deviation value, and a dealer or store label. The icon on the third line opens
 * RoutePlanActivity, routing from the attendance position to the customer's real coordinates. A
 * tap on the row opens VisitActivity for that customer. Both listeners read the customer back from
 * the view tag set in the same bind.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.workexecute.VisitActivity;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 客户列表
 */

public class CustomerAdapter extends BaseRecyclerViewAdapter<WorkCustomerListInfo> {
    List<String> titles;
    Context mContext;


    private Attendance mAttendance;

    public CustomerAdapter(Context context, Attendance attendance) {
        super(context);
        // The first three entries of array_customer become the left-hand labels, so the array
        // needs at least three items.
        titles = Arrays.asList(context.getResources().getStringArray(R.array.array_customer));
        mAttendance = attendance;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater(R.layout.item_line3,parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WorkCustomerListInfo item = getItem(position);
        holder.setTextView(R.id.text_line_1_left,titles.get(0));
        holder.setTextView(R.id.text_line_2_left,titles.get(1));
        holder.setTextView(R.id.text_line_3_left,titles.get(2));

        holder.setTextView(R.id.text_line_1_right,Utils.getText(item.getCustomerName()));
        holder.setTextView(R.id.text_line_2_right,Utils.getText(item.getRealaddress()));
        holder.setTextView(R.id.text_line_2_right2,FloatUtils.getDistance(item.getDeviation()));

        // A customerType of "1" is shown as dealer; any other value, null included, is shown as
        // store.
        if(TextUtils.equals(item.getCustomerType(),"1")){
            holder.setTextView(R.id.text_line_3_right,getString(R.string.dealer));
        } else {
            holder.setTextView(R.id.text_line_3_right,getString(R.string.store));
        }

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.text_line_3_right2);
        imageView.setVisibility(ImageView.VISIBLE);
        // The tag holds the customer bound last, so a recycled row's listener routes to the right
        // item.
        imageView.setTag(item);
        imageView.setOnClickListener((view)->{
            WorkCustomerListInfo info = (WorkCustomerListInfo)view.getTag();
            Intent intent = new Intent(getActivity(), RoutePlanActivity.class);

            // A customer missing either coordinate only gets a toast, and no route screen opens.
            if (TextUtils.isEmpty(info.getRealLatitude())
                    || TextUtils.isEmpty(info.getRealLongitude())) {
                    getActivity().showToast("未维护经纬度");
                    return;
            }

            // With no attendance record the click does nothing and shows no message.
            if(null != mAttendance){
                intent.putExtra("la", String.valueOf(mAttendance.getLatitude()));
                intent.putExtra("lo",String.valueOf(mAttendance.getLongitude()));
                intent.putExtra("endla",info.getRealLatitude());
                intent.putExtra("endlo",info.getRealLongitude());
                getActivity().startActivity(intent);
            }

        });

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener((view)->{
            WorkCustomerListInfo info = (WorkCustomerListInfo)view.getTag();
            // The visit type is set on the list item itself before it is put in the intent under
            // "key".
            info.setVisitType(1);
            Intent intent = new Intent(getActivity(), VisitActivity.class);
            intent.putExtra("key",info);
            getActivity().startActivity(intent);

        });
    }
}
