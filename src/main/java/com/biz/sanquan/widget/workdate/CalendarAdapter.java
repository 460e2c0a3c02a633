/*
 * Grid adapter that draws one 42-cell month from a CalendarInfo taken from CalendarManager at
 * construction. Each cell shows the day number above its lunar text, coloured by whether the day
 * is in the shown month, in a weekend column, or today. When setWork(true) is on and the day has a
 * visit record, a marker line is shown under the cell, coloured by the record's status. addWork
 * pushes visit records into that CalendarInfo, and getItemClickEvent turns a position into a click
 * event.
 */
package com.biz.sanquan.widget.workdate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.VisitInfo;
import com.biz.sanquan.event.WorkItemClickEvent;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    // 设置当前选中项前背景题
    private Drawable drawable = null;
    //负责处理平日今日等样式的信息
    private CalendarInfo calendarInfo;
    private boolean isWork = false;

    // 取得当前月/日
    public CalendarAdapter(Context context, Resources rs, int year, int currentMonth) {
        this.context = context;
        calendarInfo = CalendarManager.getInstance().getCalendar(year, currentMonth);
    }

    public void setWork(boolean work) {
        isWork = work;
    }

    public boolean isWork() {
        return isWork;
    }

    public void addWork(List<VisitInfo> workList) {
        if (calendarInfo != null)
            calendarInfo.setWorkList(workList);
    }

    /**
     * Always 42 cells, six weeks of seven, so leading and trailing days of the neighbouring months
     * fill the grid.
     */
    public int getCount() {
        return CalendarInfo.SIZE;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_calendar_item, parent, false);
            // The holder is built for its binding and theming effects; the views below are looked
            // up again rather than read from the tag.
            convertView.setTag(new ViewHolder(convertView));
        }
        TextView txt = (TextView) convertView.findViewById(R.id.txt);
        View line = convertView.findViewById(R.id.line);
        // Hidden first because a recycled view may still show the previous cell's marker.
        line.setVisibility(View.GONE);
        if (isWork && calendarInfo.isWork(position)) {
            line.setVisibility(View.VISIBLE);
            // Status 0 draws the marker red and 1 draws it green; any other value keeps whatever
            // background the recycled line already had.
            if (calendarInfo.getStatus(position) == 0) {
                line.setBackgroundColor(Color.RED);
            } else if (calendarInfo.getStatus(position) == 1) {
                line.setBackgroundColor(Color.GREEN);
            }
        } else {
            line.setVisibility(View.GONE);
        }
        String data = "" + calendarInfo.getDay(position);
        String lunar = calendarInfo.getNongLi(position);
        ////显示阴历
        SpannableString sp = new SpannableString(data + '\n' + lunar);
        ////开始日期粗体
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // For day 5, the text is "5\n" followed by the lunar text. Span 0..1 is bold at 1.2x, and
        // the lunar span starts after the newline, at index 2.
        sp.setSpan(boldSpan, 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ////字体大小设置
        sp.setSpan(new RelativeSizeSpan(1.2f), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(lunar)) {
            //阴历字体大小设置
            sp.setSpan(new RelativeSizeSpan(0.75f), data.length() + 1, data.length() + lunar.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txt.setText(sp);

        //首先默认，全部字体为灰色
        txt.setTextColor(Color.GRAY);
        // Cells outside the shown month stay grey. Inside it, columns 0 and 6 are the Sunday and
        // Saturday columns and turn blue.
        if (calendarInfo.isNowMonth(position)) {//只显示本月的
            txt.setTextColor(Color.BLACK);
            /////////////////动态设置周六和周日的颜色
            if (position % 7 == 0 || position % 7 == 6) {
                txt.setTextColor(0xff177ed6);
                drawable = new ColorDrawable(0xff177ed6);
            } else {
                drawable = new ColorDrawable(0xff177ed6);
            }
        }
        // The background is cleared before the today check, so a recycled cell loses any old
        // highlight.
        txt.setBackgroundDrawable(null);
        ////////////////当日在日历中高亮
        if (calendarInfo.isNowDay(position)) {
            drawable = new ColorDrawable(0xff177ed6);
            txt.setBackgroundDrawable(drawable);
            txt.setTextColor(0xffffffff);
        }
        return convertView;
    }

    public WorkItemClickEvent getItemClickEvent(int position) {
        return calendarInfo.getItemClickEvent(position);
    }

    public class ViewHolder extends BaseViewHolder {

        TextView txt;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.inject(this, itemView);
            initThemeItemView();
        }
    }

}
