/*
 * Parcelable creator that rebuilds each GiftComponent through its Parcel constructor and allocates
 * null-filled arrays of the requested length.
 */
package com.pelraria.busniess.gift.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftComponentCreator implements Parcelable.Creator<GiftComponent> {
    @Override
    public GiftComponent createFromParcel(Parcel parcel) {
        return new GiftComponent(parcel);
    }

    @Override
    public GiftComponent[] newArray(int i) {
        return new GiftComponent[i];
    }
}
