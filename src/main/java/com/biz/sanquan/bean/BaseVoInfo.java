/*
 * Holds the base part of an approval task and moves it between components as a Parcelable. It
 * covers identifiers, read and edit flags, a communication block, approval logs, files,
 * circulation records, reject nodes and a few task fields, all with plain get/set pairs.
 * writeToParcel and the Parcel constructor walk the same eighteen fields in the same order.
 * communicateVo and the three typed lists are rebuilt through their own class loader or CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaseVoInfo implements Parcelable {

    private String id;
    private String taskId;
    private String processInstranceId;
    private String businessKey;
    private String positionCode;
    private String isReadFlag;  //0已阅，1未阅
    private String isView;  //流程权限 0只读 1可编辑
    private CommunicateVoInfo communicateVo;
    private List<ApproveLogsInfo> approveLogs;
    private List<FielsInfo> fiels;
    private List<CirculationsInfo> circulations;
    private String hasRejectNodes;
    /**
     * Parcelled with writeList and readList rather than the typed calls used for the other lists.
     */
    private List<RejectList> rejectList;
    private String isReply;
    private String copyId;
    private String taskStatus;
    private String itemId;
    /**
     * The only double field; it is parcelled last with writeDouble.
     */
    private double num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstranceId() {
        return processInstranceId;
    }

    public void setProcessInstranceId(String processInstranceId) {
        this.processInstranceId = processInstranceId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getIsReadFlag() {
        return isReadFlag;
    }

    public void setIsReadFlag(String isReadFlag) {
        this.isReadFlag = isReadFlag;
    }

    public String getIsView() {
        return isView;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    public CommunicateVoInfo getCommunicateVo() {
        return communicateVo;
    }

    public void setCommunicateVo(CommunicateVoInfo communicateVo) {
        this.communicateVo = communicateVo;
    }

    public List<ApproveLogsInfo> getApproveLogs() {
        return approveLogs;
    }

    public void setApproveLogs(List<ApproveLogsInfo> approveLogs) {
        this.approveLogs = approveLogs;
    }

    public List<FielsInfo> getFiels() {
        return fiels;
    }

    public void setFiels(List<FielsInfo> fiels) {
        this.fiels = fiels;
    }

    public List<CirculationsInfo> getCirculations() {
        return circulations;
    }

    public void setCirculations(List<CirculationsInfo> circulations) {
        this.circulations = circulations;
    }

    public String getHasRejectNodes() {
        return hasRejectNodes;
    }

    public void setHasRejectNodes(String hasRejectNodes) {
        this.hasRejectNodes = hasRejectNodes;
    }

    public List<RejectList> getRejectList() {
        return rejectList;
    }

    public void setRejectList(List<RejectList> rejectList) {
        this.rejectList = rejectList;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getCopyId() {
        return copyId;
    }

    public void setCopyId(String copyId) {
        this.copyId = copyId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(taskId);
        parcel.writeString(processInstranceId);
        parcel.writeString(businessKey);
        parcel.writeString(positionCode);
        parcel.writeString(isReadFlag);
        parcel.writeString(isView);
        // Written with the caller's flags and read back with CommunicateVoInfo's class loader.
        parcel.writeParcelable(communicateVo, i);
        // These three typed lists pair with createTypedArrayList and each type's CREATOR in the
        // constructor, in the same order: approveLogs, fiels, circulations.
        parcel.writeTypedList(approveLogs);
        parcel.writeTypedList(fiels);
        parcel.writeTypedList(circulations);
        parcel.writeString(hasRejectNodes);
        // writeList stores each element with its own type tag, unlike writeTypedList, so the
        // matching readList needs a class loader to rebuild the elements.
        parcel.writeList(rejectList);
        parcel.writeString(isReply);
        parcel.writeString(copyId);
        parcel.writeString(taskStatus);
        parcel.writeString(itemId);
        parcel.writeDouble(num);
    }

    public BaseVoInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one side without the other
     * shifts every later field.
     */
    protected BaseVoInfo(Parcel in) {
        id = in.readString();
        taskId = in.readString();
        processInstranceId = in.readString();
        businessKey = in.readString();
        positionCode = in.readString();
        isReadFlag = in.readString();
        isView = in.readString();
        communicateVo = in.readParcelable(CommunicateVoInfo.class.getClassLoader());
        approveLogs = in.createTypedArrayList(ApproveLogsInfo.CREATOR);
        fiels = in.createTypedArrayList(FielsInfo.CREATOR);
        circulations = in.createTypedArrayList(CirculationsInfo.CREATOR);
        hasRejectNodes = in.readString();
        // A new list is created before readList fills it, so rejectList is a non-null list after
        // unparcelling.
        rejectList = new ArrayList<>();
        in.readList(rejectList, RejectList.class.getClassLoader());
        isReply = in.readString();
        copyId = in.readString();
        taskStatus = in.readString();
        itemId = in.readString();
        // The final read matches the final writeDouble, so nothing is left unread in this object's
        // part of the parcel.
        num = in.readDouble();
    }

    public static final Creator<BaseVoInfo> CREATOR = new Creator<BaseVoInfo>() {
        @Override
        public BaseVoInfo createFromParcel(Parcel in) {
            return new BaseVoInfo(in);
        }

        @Override
        public BaseVoInfo[] newArray(int size) {
            return new BaseVoInfo[size];
        }
    };
}
