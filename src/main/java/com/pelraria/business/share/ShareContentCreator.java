/*
 * Parcelable creator that rebuilds a ShareContent through its Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package com.pelraria.business.share;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContentCreator implements Parcelable.Creator<ShareContent> {
    ShareContentCreator() {
    }

    @Override
    public ShareContent createFromParcel(Parcel parcel) {
        return new ShareContent(parcel);
    }

    @Override
    public ShareContent[] newArray(int i) {
        return new ShareContent[i];
    }
}
