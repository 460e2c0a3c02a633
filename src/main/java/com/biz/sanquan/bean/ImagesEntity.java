/*
 * Describes one queued image both as an ORMLite row in table "image" and as a Parcelable for the
 * Binder queue. Fields marked DatabaseField are persisted, while typeName lives only in memory and
 * in parcels. Three ways of copying exist: the Parcel constructor, the copy constructor and clone.
 * Each copies a different set of fields, as described at each method.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "image")
public class ImagesEntity implements Parcelable, Cloneable {

    public static final Creator<ImagesEntity> CREATOR = new Creator<ImagesEntity>() {
        @Override
        public ImagesEntity createFromParcel(Parcel source) {
            return new ImagesEntity(source);
        }

        @Override
        public ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };
    /**
     * ORMLite generates this id on insert. A new object keeps 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField
    public String path;
    @DatabaseField
    public String userId;
    @DatabaseField
    public String pstime;
    @DatabaseField
    public int state;
    @DatabaseField
    public String note;
    @DatabaseField
    public String type; //业务类型
    /**
     * Defaults to 0 when not set.
     */
    @DatabaseField
    public int sort = 0; // 排列顺序
    @DatabaseField
    public String uploadtime; // 上次上传时间
    @DatabaseField
    public String businessid;
    /**
     * No DatabaseField annotation, so this value is not stored in the table. It is still written
     * and read by the parcel methods.
     */
    public String typeName;
    public ImagesEntity() {
    }

    /**
     * Reads eleven values in the same order writeToParcel writes them, starting with the long id
     * and ending with typeName.
     */
    protected ImagesEntity(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.userId = in.readString();
        this.pstime = in.readString();
        this.state = in.readInt();
        this.note = in.readString();
        this.type = in.readString();
        this.sort = in.readInt();
        this.uploadtime = in.readString();
        this.businessid = in.readString();
        this.typeName = in.readString();
    }

    /**
     * Copies only id, path, userId, pstime, state and note. type, uploadtime, businessid and
     * typeName stay null, and sort stays 0.
     */
    public ImagesEntity(ImagesEntity entity) {
        super();
        this.id = entity.id;
        this.path = entity.path;
        this.userId = entity.userId;
        this.pstime = entity.pstime;
        this.state = entity.state;
        this.note = entity.note;

    }

    /**
     * Returns this so that calls can be chained, as in new ImagesEntity().setPath(p).
     */
    public ImagesEntity setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Lists every field, including typeName, for logging.
     */
    @Override
    public String toString() {
        return "ImagesEntity{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", userId='" + userId + '\'' +
                ", pstime='" + pstime + '\'' +
                ", state=" + state +
                ", note='" + note + '\'' +
                ", type='" + type + '\'' +
                ", sort=" + sort +
                ", uploadtime='" + uploadtime + '\'' +
                ", businessid='" + businessid + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. The Binder Proxy relies on it when
     * sending an entity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeString(this.userId);
        dest.writeString(this.pstime);
        dest.writeInt(this.state);
        dest.writeString(this.note);
        dest.writeString(this.type);
        dest.writeInt(this.sort);
        dest.writeString(this.uploadtime);
        dest.writeString(this.businessid);
        dest.writeString(this.typeName);
    }

    /**
     * Object.clone copies every field, including id and typeName, as a shallow copy. The class
     * implements Cloneable, so the catch is not expected to run, but if it did the method would
     * return null.
     */
    @Override
    public ImagesEntity clone() {
        ImagesEntity imagesEntity = null;
        try {
            imagesEntity = (ImagesEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return imagesEntity;
    }
}
