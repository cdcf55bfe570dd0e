/*
 * Holds one system message: content, picture, title, an identifier, a parameter string, two type
 * fields, a read marker and a time. Instances come from the ten-argument constructor or from a
 * Parcel, since there is no no-argument constructor. The Parcel constructor and writeToParcel must
 * keep the same field order and types. toString gives a readable dump for logging.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMessageBean implements Parcelable {
    /**
     * Fields have package access, so code in this package can read or change them directly without
     * the setters.
     */
    String content;
    String picture;
    long opTime;
    /**
     * typeA is an int while typeB is a String, so the two are parceled with different calls
     * (writeInt and writeString).
     */
    int typeA;
    String userID;
    String title;
    String newsID;
    String param;
    /**
     * Int marker, stored and parceled as given; no values are checked.
     */
    int read;
    String typeB;

    /**
     * Assigns all ten fields as passed, with no null or range checks.
     */
    public SystemMessageBean(String content, String picture, long opTime, int typeA, String userID, String title, String newsID, String param, int read, String typeB) {
        this.content = content;
        this.picture = picture;
        this.opTime = opTime;
        this.typeA = typeA;
        this.userID = userID;
        this.title = title;
        this.newsID = newsID;
        this.param = param;
        this.read = read;
        this.typeB = typeB;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public int getTypeA() {
        return typeA;
    }

    public void setTypeA(int typeA) {
        this.typeA = typeA;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getTypeB() {
        return typeB;
    }

    public void setTypeB(String typeB) {
        this.typeB = typeB;
    }

    /**
     * Reads content, picture, opTime, typeA and then the rest in exactly the order writeToParcel
     * writes them. For example, the fourth read must be readInt for typeA, because the fourth
     * write is writeInt.
     */
    protected SystemMessageBean(Parcel in) {
        content = in.readString();
        picture = in.readString();
        opTime = in.readLong();
        typeA = in.readInt();
        userID = in.readString();
        title = in.readString();
        newsID = in.readString();
        param = in.readString();
        read = in.readInt();
        typeB = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same ten fields in the same order the Parcel constructor reads them; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(picture);
        dest.writeLong(opTime);
        dest.writeInt(typeA);
        dest.writeString(userID);
        dest.writeString(title);
        dest.writeString(newsID);
        dest.writeString(param);
        dest.writeInt(read);
        dest.writeString(typeB);
    }

    /**
     * The framework finds this public static final CREATOR by name. It calls the Parcel
     * constructor for each instance and newArray for typed arrays.
     */
    public static final Parcelable.Creator<SystemMessageBean> CREATOR = new Parcelable.Creator<SystemMessageBean>() {
        @Override
        public SystemMessageBean createFromParcel(Parcel source) {
            return new SystemMessageBean(source);
        }

        @Override
        public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
        }
    };

    /**
     * Wraps the String fields and opTime in single quotes and leaves typeA and read bare. A null
     * title therefore prints as title='null', and opTime 5 prints as opTime='5'.
     */
    @Override
    public String toString() {
        return "SystemMessageBean{" +
                "content='" + content + '\'' +
                ", picture='" + picture + '\'' +
                ", opTime='" + opTime + '\'' +
                ", typeA=" + typeA +
                ", userID='" + userID + '\'' +
                ", title='" + title + '\'' +
                ", newsID='" + newsID + '\'' +
                ", param='" + param + '\'' +
                ", read=" + read +
                ", typeB='" + typeB + '\'' +
                '}';
    }
}
