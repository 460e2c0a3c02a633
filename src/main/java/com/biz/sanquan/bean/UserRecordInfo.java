/*
 * Holds one employee's visit, order and distribution figures, turns them into float lists for
 * charts, and passes them between Android components as a Parcelable. The per-series visit counts
 * are ints, while the other totals and percentages are strings that are parsed only when a chart
 * list is requested. getChat1List relies on getChat1ListHis to decide whether any data exists.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.Lists;

import java.util.List;

public class UserRecordInfo implements Parcelable {
    //各类型计划拜访数
    public int customerOneSeriesCount;
    public int customerTwoSeriesCount;
    public int customerThreeSeriesCount;
    public int customerFoureSeriesCount;

    //各类型实际拜访数
    public int actualCustomerOneSeriesCount;
    public int actualCustomerTwoSeriesCount;
    public int actualCustomerThreeSeriesCount;
    public int actualCustomerFoureSeriesCount;

    public String channel;                //销售渠道
    public String notFinished;            //未完成拜访数
    public String planVisit;              //当日拜访计划总计
    public String finished;               //已完成
    public String notFinishedVisit;       //未完成访拜百分比
    public String finishedVisit;          //已完成百分比
    public String placeOrder;             //下单量
    public String noplaceOrder;           //未下单量
    public String placeOrderPercent;       //下单百分比
    public String noplaceOrderPercent;     //未下单百分比
    public String ltcustomer;             //真实客户
    public String saleTager;              //分销目标
    public String alreadySale;            //已完成
    public String noSale;                 //未完成
    public String alreadySalePercent;      //已完成百分比
    public String noSalePercent;          //未完成百分比
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through the parcel
     * and back as null.
     */
    public List<String> times;            //时间段
    public String empName;                //员工名字
    public String mobilePhone;            //手机
    public String departName;             //部门名称
    public String posName;                //岗位名字
    public String userId;                 //userId 用户的id
    public String posId;

    // 获取历史的 客户结构数据
    public List<Float> getChat1ListHis() {
        // When all four planned counts are zero, the method returns a new list with nothing added,
        // so a chart can treat that result as "no data". Otherwise the counts are added in series
        // order one to four, so 5, 0, 2, 1 gives [5.0, 0.0, 2.0, 1.0].
        if (customerOneSeriesCount == 0 && customerTwoSeriesCount == 0 && customerThreeSeriesCount == 0 && customerFoureSeriesCount == 0) {
            return Lists.newArrayList();
        }
        List<Float> floats = Lists.newArrayList();
        floats.add((float) customerOneSeriesCount);
        floats.add((float) customerTwoSeriesCount);
        floats.add((float) customerThreeSeriesCount);
        floats.add((float) customerFoureSeriesCount);
        return floats;
    }

    /**
     * Builds the actual-visit counterpart of getChat1ListHis, in the same series order, so the two
     * lists line up index by index. It returns nothing when the planned counts are all zero, even
     * if the actual counts are not: planned 0, 0, 0, 0 with actual 3, 1, 0, 0 gives an empty
     * result.
     */
    public List<Float> getChat1List() {
        if (getChat1ListHis().size() <= 0) {
            return Lists.newArrayList();
        }
        List<Float> floats = Lists.newArrayList();
        floats.add((float) actualCustomerOneSeriesCount);
        floats.add((float) actualCustomerTwoSeriesCount);
        floats.add((float) actualCustomerThreeSeriesCount);
        floats.add((float) actualCustomerFoureSeriesCount);
        return floats;
    }

    /**
     * Parses notFinished and finished into a two-entry list with the unfinished count first. Both
     * parses share one try block, so a failure on notFinished leaves both values at zero and
     * finished is never parsed. For example, notFinished null with finished "5" yields an empty
     * result, while notFinished "3" with finished null yields [3.0, 0.0]. Text that is not a whole
     * number, such as "2.5", also throws and counts as zero.
     */
    public List<Float> getChat2List() {
        int i1 = 0, i2 = 0;
        try {
            i1 = Integer.valueOf(notFinished);
            i2 = Integer.valueOf(finished);
        } catch (Exception e) {
        }
        // If both values are zero, whether from real zeros or from failed parses, the method
        // returns a list with nothing added instead of a chart of two zero slices.
        if (i1 == 0 && i2 == 0) {
            return Lists.newArrayList();
        }

        List<Float> floats = Lists.newArrayList();
        floats.add((float) i1);
        floats.add((float) i2);
        return floats;
    }

    /**
     * Follows the same parsing and zero rules as getChat2List, using noplaceOrder and placeOrder,
     * with the not-ordered count first.
     */
    public List<Float> getChat3List() {
        int i1 = 0, i2 = 0;
        try {
            i1 = Integer.valueOf(noplaceOrder);
            i2 = Integer.valueOf(placeOrder);
        } catch (Exception e) {
        }
        if (i1 == 0 && i2 == 0) {
            return Lists.newArrayList();
        }

        List<Float> floats = Lists.newArrayList();
        floats.add((float) i1);
        floats.add((float) i2);
        return floats;
    }

    /**
     * Follows the same parsing and zero rules as getChat2List, using noSale and alreadySale, with
     * the unsold count first.
     */
    public List<Float> getChat4List() {
        int i1 = 0, i2 = 0;
        try {
            i1 = Integer.valueOf(noSale);
            i2 = Integer.valueOf(alreadySale);
        } catch (Exception e) {
        }
        if (i1 == 0 && i2 == 0) {
            return Lists.newArrayList();
        }

        List<Float> floats = Lists.newArrayList();
        floats.add((float) i1);
        floats.add((float) i2);
        return floats;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight series counts first, then the strings, with the times list in between. The
     * Parcel constructor reads in exactly this order. Adding, removing or reordering a field here
     * needs the same change there, or every later field is read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.customerOneSeriesCount);
        dest.writeInt(this.customerTwoSeriesCount);
        dest.writeInt(this.customerThreeSeriesCount);
        dest.writeInt(this.customerFoureSeriesCount);
        dest.writeInt(this.actualCustomerOneSeriesCount);
        dest.writeInt(this.actualCustomerTwoSeriesCount);
        dest.writeInt(this.actualCustomerThreeSeriesCount);
        dest.writeInt(this.actualCustomerFoureSeriesCount);
        dest.writeString(this.channel);
        dest.writeString(this.notFinished);
        dest.writeString(this.planVisit);
        dest.writeString(this.finished);
        dest.writeString(this.notFinishedVisit);
        dest.writeString(this.finishedVisit);
        dest.writeString(this.placeOrder);
        dest.writeString(this.noplaceOrder);
        dest.writeString(this.placeOrderPercent);
        dest.writeString(this.noplaceOrderPercent);
        dest.writeString(this.ltcustomer);
        dest.writeString(this.saleTager);
        dest.writeString(this.alreadySale);
        dest.writeString(this.noSale);
        dest.writeString(this.alreadySalePercent);
        dest.writeString(this.noSalePercent);
        dest.writeStringList(this.times);
        dest.writeString(this.empName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.departName);
        dest.writeString(this.posName);
        dest.writeString(this.userId);
        dest.writeString(this.posId);
    }

    /**
     * This is the only declared constructor, so Java supplies no no-argument one. It is reached
     * through CREATOR.
     */
    protected UserRecordInfo(Parcel in) {
        this.customerOneSeriesCount = in.readInt();
        this.customerTwoSeriesCount = in.readInt();
        this.customerThreeSeriesCount = in.readInt();
        this.customerFoureSeriesCount = in.readInt();
        this.actualCustomerOneSeriesCount = in.readInt();
        this.actualCustomerTwoSeriesCount = in.readInt();
        this.actualCustomerThreeSeriesCount = in.readInt();
        this.actualCustomerFoureSeriesCount = in.readInt();
        this.channel = in.readString();
        this.notFinished = in.readString();
        this.planVisit = in.readString();
        this.finished = in.readString();
        this.notFinishedVisit = in.readString();
        this.finishedVisit = in.readString();
        this.placeOrder = in.readString();
        this.noplaceOrder = in.readString();
        this.placeOrderPercent = in.readString();
        this.noplaceOrderPercent = in.readString();
        this.ltcustomer = in.readString();
        this.saleTager = in.readString();
        this.alreadySale = in.readString();
        this.noSale = in.readString();
        this.alreadySalePercent = in.readString();
        this.noSalePercent = in.readString();
        this.times = in.createStringArrayList();
        this.empName = in.readString();
        this.mobilePhone = in.readString();
        this.departName = in.readString();
        this.posName = in.readString();
        this.userId = in.readString();
        this.posId = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances from a parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<UserRecordInfo> CREATOR = new Creator<UserRecordInfo>() {
        @Override
        public UserRecordInfo createFromParcel(Parcel source) {
            return new UserRecordInfo(source);
        }

        @Override
        public UserRecordInfo[] newArray(int size) {
            return new UserRecordInfo[size];
        }
    };
}
