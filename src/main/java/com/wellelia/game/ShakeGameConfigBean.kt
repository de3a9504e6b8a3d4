/*
 * Parcelable holder for a game's URL, name and logo, passed to the game activity as the
 * game_config extra.
 */
package com.wellelia.game

import android.os.Parcel
import android.os.Parcelable

data class ShakeGameConfigBean(
    val gameUrl: String,
    val gameName: String,
    val gameLogo: String
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null in the parcel
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameUrl)
        parcel.writeString(gameName)
        parcel.writeString(gameLogo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality considers only gameUrl, so onNewIntent treats two configs with the same URL but a
     * different name or logo as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShakeGameConfigBean && other.gameUrl == gameUrl
    }

    override fun hashCode(): Int {
        var result = gameUrl.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + gameLogo.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<ShakeGameConfigBean> {
        override fun createFromParcel(parcel: Parcel): ShakeGameConfigBean {
            return ShakeGameConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<ShakeGameConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
