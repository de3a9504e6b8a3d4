/*
 * Carries a PK user's ID and inviter flag across Parcel boundaries. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them. Equality compares both fields.
 */
package com.wellelia.game.bean

import android.os.Parcel
import android.os.Parcelable

class PkUserDataBean(
    var pkUserId: String?,
    var isInviter: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun equals(other: Any?): Boolean {
        if (other is PkUserDataBean) {
            return other.isInviter == this.isInviter && other.pkUserId == this.pkUserId
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkUserId)
        // The Boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isInviter) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PkUserDataBean> {
        override fun createFromParcel(parcel: Parcel): PkUserDataBean = PkUserDataBean(parcel)
        override fun newArray(size: Int): Array<PkUserDataBean?> = arrayOfNulls(size)
    }
}
