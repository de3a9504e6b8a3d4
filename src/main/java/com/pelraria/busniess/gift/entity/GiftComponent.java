/*
 * Holds one preset gift count as three strings that can travel between components either as a
 * Parcel or by Java serialization. The count stays a string; getCount converts it to an int on
 * demand, and getDesc returns the same name that getName does.
 */
package com.pelraria.busniess.gift.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;

/**
 * One preset count of a gift (an entry of "gift_components" or "gift_fast_send": id, name, num).
 * The name is the text shown beside the count in the count picker.
 */
public class GiftComponent implements Parcelable, Serializable {

    /**
     * Lets Android rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GiftComponent> CREATOR = new GiftComponentCreator();

    private String id;

    private String name;

    private String num;

    public GiftComponent() {
    }

    /**
     * Reads id, name and num in the order writeToParcel writes them; reordering either side would
     * swap the fields.
     */
    GiftComponent(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        num = parcel.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDesc() {
        return name;
    }

    public int getCount() {
        return StringUtils2.toInt(num);
    }

    public String getCountStr() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(num);
    }
}
