/*
 * Shows the home menu as a grid of MenuInfo tiles below one header row. Position 0 is always the
 * header, so getItemCount adds one and every tile position is shifted down by one into mList. The
 * header shows planned and completed visit counts plus the user's department, position and name;
 * each tile shows a title, an icon and a badge count. The count setters find tiles by menu id
 * through initCount and redraw the list. Tile taps go to the AdapterView listener with the menu id
 * as its id argument.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.bean.MenuInfo;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseFooterViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class MainAdapter extends BaseFooterViewAdapter<MenuInfo> {

    // 默认列数:3
    private int rowCount = 3;
    private int maxImageWidth;
    private int planVisitCount = 0;
    private int alredyVisitCount = 0;
    private int mobileApprovalCount = 0;
    private AdapterView.OnItemClickListener onItemClickListener;
    private View.OnClickListener mOnTitleClickListener;
    boolean isShow = true;// 判定显示当月拜访

    public MainAdapter(Context context, int rowCount) {
        super(context);
        this.rowCount = rowCount;
        // Each tile image is a square one column wide less 50dp. For example, a 1080px screen with
        // 3 columns gives 360px, less 150px at density 3, for 210px. A rowCount of 0 throws
        // ArithmeticException.
        maxImageWidth = context.getResources().getDisplayMetrics().widthPixels / this.rowCount;
        maxImageWidth = maxImageWidth - (int) Utils.dp2px(context.getResources(), 50);
    }

    public void setPlanVisitCount(int planVisitCount) {
        this.planVisitCount = planVisitCount;
        notifyDataSetChanged();
    }

    public void setAlredyVisitCount(int alredyVisitCount) {
        this.alredyVisitCount = alredyVisitCount;
        notifyDataSetChanged();
    }

    public void setAttendanceManagementCount(int count){
        // Each of these setters updates the badge of the tile with one fixed menu id;
        // onBindViewHolder then draws the badge.
        initCount(1, count);
    }

    public void setTravelApprovalCount(int count){
        initCount(7, count);
    }
    public void setInformationCount(int count){
        initCount(6, count);
    }
    public void setWorkExecuteCount(int count){
        initCount(2, count);
    }
    public void setMobileApprovalCount(int count) {
        initCount(11, count);
    }
    public void setSalesManReturOrderCount(int count){
        initCount(14, count);
    }

    @Deprecated
    public void setWorkCount(int workCount) {
        initCount(2, workCount);
        notifyDataSetChanged();
    }

    public void setTerminalApprovelCount(int count){
        initCount(4, count);
    }

    private void initCount(int menuId, int tipCount) {
        // Every item with a matching id is updated; with no match the list is only redrawn.
        for (int index = 0; index < mList.size(); index++) {
            MenuInfo item = mList.get(index);
            if (item.getMenuId() == menuId) {
                item.setTipNum(tipCount);
            }
        }
        notifyDataSetChanged();
    }


    public void setTitleVisit(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 occurs only at position 0, as getItemViewType returns.
        if (viewType == 1) return new MainTitleHolder(inflater(parent, R.layout.layout_main_title));
        return new MainViewHolder(inflater(parent, R.layout.layout_main_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            MainTitleHolder MainTitleHolder = (MainTitleHolder) holder;
            ImageUtils.getInstance().displayLocalImage(MainTitleHolder.imageView, R.drawable.main_title_background);

            // The title row is shown and wired to the title listener only while isShow is true.
            if(isShow){
                MainTitleHolder.llrv_title.setVisibility(View.VISIBLE);
                RxUtil.clickQuick(MainTitleHolder.llrv_title).subscribe((view)->{
                    if(mOnTitleClickListener != null) mOnTitleClickListener.onClick(view);
                });
            }else{
                MainTitleHolder.llrv_title.setVisibility(View.GONE);
            }



            MainTitleHolder.month_plan.setText(planVisitCount+"");
            MainTitleHolder.month_reality.setText(alredyVisitCount+"");

            // The user line joins department, position and real name with ">".
            String name = Global.getUser().getUserInfoEntity().getDepartName() + ">"
                    + Global.getUser().getUserInfoEntity().getPosName() + ">"
                    + Global.getUser().getUserInfoEntity().getRealName();
            MainTitleHolder.info.setText(name);
            return;
        }
        // Tile rows start at position 1, so mList is read at position - 1.
        final MenuInfo item = mList.get(position - 1);
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        // A positive titleRes string resource takes priority over the plain title text.
        if (item.titleRes > 0) {
            mainViewHolder.title.setText(item.titleRes);
        } else {
            mainViewHolder.title.setText(item.getTitle());
        }
        int tipNum = item.getTipNum();
        // A count of zero or less hides the badge, 1 to 99 show the number, and 100 or more show
        // "99+".
        if(tipNum <= 0) {
            mainViewHolder.tipNum.setVisibility(View.GONE);
        } else {
            mainViewHolder.tipNum.setVisibility(View.VISIBLE);
            if(tipNum < 100)
                mainViewHolder.tipNum.setText(tipNum+"");
            else
                mainViewHolder.tipNum.setText("99+");
        }
        mainViewHolder.img.setImageResource(item.getIconResId());
        BaseActivity.addViewClick(mainViewHolder.itemView, v -> {
            if (null != onItemClickListener) {
                v.setTag(item);
            }
            // The listener gets a null parent, the list index (position - 1) and the menu id as
            // the id argument.
            onItemClickListener.onItemClick(null, v, position - 1, item.getMenuId());
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header in front of the menu items.
        return super.getItemCount() + 1;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        mOnTitleClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    class MainTitleHolder extends BaseViewHolder {

        ImageView imageView;

        TextView month_plan;
        TextView month_reality;
        LinearLayout llrv_title;

        TextView  info;

        public MainTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    class MainViewHolder extends BaseViewHolder {

        TextView title;

        TextView tipNum;

        ImageView img;

        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            TypedValue typedValue = new TypedValue();
            // The theme's selectableItemBackground gives each tile the standard touch feedback.
            itemView.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            // 动态计算图片高度,
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            // Width and height both take maxImageWidth, computed in the adapter constructor before
            // any holder is built, so the image is square.
            params.width = maxImageWidth;
            params.height = maxImageWidth;
        }
    }
}
