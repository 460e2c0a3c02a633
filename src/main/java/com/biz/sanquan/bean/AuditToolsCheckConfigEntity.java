/*
 * Describes a check form: a title and a list of labelled controls, each control carrying its type,
 * value, required flag, code and an optional list of choices. The outer object parcels the whole
 * tree as one JSON string, so nested LableListBean and OptionListItemBean entries travel inside
 * that string rather than through their own writeToParcel. Each nested class still has its own
 * CREATOR, so a single control or option can also be put into a Parcel alone. Every value, flags
 * included, is held as a string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class AuditToolsCheckConfigEntity implements Parcelable {
    /**
     * Gson uses the declared element type of this list to rebuild each entry as a LableListBean
     * when it reads the JSON back.
     */
    private List<LableListBean> lableList;
    private String title;

    public List<LableListBean> getLableList() {
        return lableList;
    }

    public void setLableList(List<LableListBean> lableList) {
        this.lableList = lableList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<AuditToolsCheckConfigEntity> CREATOR = new Creator<AuditToolsCheckConfigEntity>() {
        @Override
        public AuditToolsCheckConfigEntity createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), AuditToolsCheckConfigEntity.class);
        }

        @Override
        public AuditToolsCheckConfigEntity[] newArray(int size) {
            return new AuditToolsCheckConfigEntity[size];
        }
    };

    /**
     * Declared static, which lets it own the static CREATOR field; a non-static inner class could
     * not declare one before Java 16.
     */
    public static class LableListBean implements Parcelable {
        private String id;
        private String controlType;
        private String controlValue;
        /**
         * A string, not a boolean; the value that marks a control as required is decided outside
         * this class.
         */
        private String isMust;
        private String productName;
        private String controlName;
        private String controlSuffix;
        private String controlCode;
        /**
         * Null when the JSON has no options; nested entries come back as OptionListItemBean
         * through this list's declared element type.
         */
        private List<OptionListItemBean> optionList;
        private String itemCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getControlType() {
            return controlType;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public String getControlValue() {
            return controlValue;
        }

        public void setControlValue(String controlValue) {
            this.controlValue = controlValue;
        }

        public String getIsMust() {
            return isMust;
        }

        public void setIsMust(String isMust) {
            this.isMust = isMust;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getControlName() {
            return controlName;
        }

        public void setControlName(String controlName) {
            this.controlName = controlName;
        }

        public String getControlSuffix() {
            return controlSuffix;
        }

        public void setControlSuffix(String controlSuffix) {
            this.controlSuffix = controlSuffix;
        }

        public String getControlCode() {
            return controlCode;
        }

        public void setControlCode(String controlCode) {
            this.controlCode = controlCode;
        }

        public List<OptionListItemBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListItemBean> optionList) {
            this.optionList = optionList;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelled as its JSON, the form the server sends it in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Also writes optionList inside the same string, so an entry parcelled alone keeps its
            // options.
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<LableListBean> CREATOR = new Creator<LableListBean>() {
            @Override
            public LableListBean createFromParcel(Parcel source) {
                // The class literal names the nested type, which Gson needs in order to build a
                // LableListBean rather than the outer class.
                return GsonUtil.fromJson(source.readString(), AuditToolsCheckConfigEntity.LableListBean.class);
            }

            @Override
            public LableListBean[] newArray(int size) {
                return new LableListBean[size];
            }
        };
    }

    public static class OptionListItemBean implements Parcelable {
        private String detailName;
        /**
         * Kept as a string like isMust; nothing in this class ties it to the state of the other
         * options.
         */
        private String isSelect;
        /**
         * Shares its name with the control's own controlCode field, but the code here keeps the
         * two separate and never compares them.
         */
        private String controlCode;

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getControlCode() {
            return controlCode;
        }

        public void setControlCode(String controlCode) {
            this.controlCode = controlCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelled as its JSON, the form the server sends it in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<OptionListItemBean> CREATOR = new Creator<OptionListItemBean>() {
            @Override
            public OptionListItemBean createFromParcel(Parcel source) {
                // Rebuilds one option on its own; within a full form, options are rebuilt by the
                // outer CREATOR's single fromJson call.
                return GsonUtil.fromJson(source.readString(), AuditToolsCheckConfigEntity.OptionListItemBean.class);
            }

            @Override
            public OptionListItemBean[] newArray(int size) {
                return new OptionListItemBean[size];
            }
        };
    }
}
