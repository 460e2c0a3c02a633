/*
 * Describes one workflow process instance by title, definition name, instance id and runtime
 * status, all strings. It passes between Android components as one JSON string through GsonUtil,
 * written by writeToParcel and read back by CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class FlowEntity implements Parcelable {
    private String processTitle;
    private String processDefinitionName;
    /**
     * The same field name, processInstanceId, appears in CustomerListInfo, and it is the only
     * field the two classes share.
     */
    private String processInstanceId;
    /**
     * A free-text status; this class fixes no set of values for it.
     */
    private String runtimeStatus;

    public String getProcessTitle() {
        return processTitle;
    }

    public void setProcessTitle(String processTitle) {
        this.processTitle = processTitle;
    }

    public String getProcessDefinitionName() {
        return processDefinitionName;
    }

    public void setProcessDefinitionName(String processDefinitionName) {
        this.processDefinitionName = processDefinitionName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getRuntimeStatus() {
        return runtimeStatus;
    }

    public void setRuntimeStatus(String runtimeStatus) {
        this.runtimeStatus = runtimeStatus;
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

    public static final Creator<FlowEntity> CREATOR = new Creator<FlowEntity>() {
        @Override
        public FlowEntity createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel; a new FlowEntity is built, not the
            // written instance.
            return GsonUtil.fromJson(source.readString(), FlowEntity.class);
        }

        @Override
        public FlowEntity[] newArray(int size) {
            return new FlowEntity[size];
        }
    };
}
