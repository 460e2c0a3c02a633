/*
 * Holds one entry of a mobile approval list: display and process names and title, the process
 * instance, task, content and record ids, the creator's name, and several flag-like strings such
 * as source, modeType, isCommunicate and inOutType. All thirteen fields are strings with plain
 * accessors. The object is parcelled as a single JSON string through GsonUtil, and CREATOR reads
 * it back, so a new field needs no change to the parcel code.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class MobileApprovalInfo implements Parcelable {
    private String showName;
    private String processTitle;
    private String processName;
    private String processInstanceId;
    private String source;
    private String modeType;
    private String taskId;
    /**
     * A string rather than a boolean, so callers decide which text means yes; nothing here
     * converts it.
     */
    private String isCommunicate;
    /**
     * id, taskId, processInstanceId and contentId are four separate strings; none is derived from
     * another here, so each must be filled from its own source.
     */
    private String id;
    /**
     * Stored as raw text; the set of possible values is not fixed by this class.
     */
    private String inOutType;
    private String contentId;
    private String createUserName;
    private String processDefinitionName;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getProcessTitle() {
        return processTitle;
    }

    public void setProcessTitle(String processTitle) {
        this.processTitle = processTitle;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getIsCommunicate() {
        return isCommunicate;
    }

    public void setIsCommunicate(String isCommunicate) {
        this.isCommunicate = isCommunicate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInOutType() {
        return inOutType;
    }

    public void setInOutType(String inOutType) {
        this.inOutType = inOutType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getProcessDefinitionName() {
        return processDefinitionName;
    }

    public void setProcessDefinitionName(String processDefinitionName) {
        this.processDefinitionName = processDefinitionName;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go out as one string, which createFromParcel must read with one readString in
        // the same position.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<MobileApprovalInfo> CREATOR = new Creator<MobileApprovalInfo>() {
        @Override
        public MobileApprovalInfo createFromParcel(Parcel source) {
            // A new object is made from the JSON, so nothing from the sending instance is shared
            // with the receiver.
            return GsonUtil.fromJson(source.readString(), MobileApprovalInfo.class);
        }

        @Override
        public MobileApprovalInfo[] newArray(int size) {
            // Returns null slots, as the Creator contract requires.
            return new MobileApprovalInfo[size];
        }
    };
}
