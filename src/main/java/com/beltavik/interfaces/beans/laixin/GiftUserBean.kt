/*
 * Carries a user's id, avatar and name as nullable strings, and can be written to and rebuilt from
 * an Android Parcel field by field.
 */
package com.beltavik.interfaces.beans.laixin

import android.os.Parcel
import android.os.Parcelable

data class GiftUserBean(var id: String?, var avatar: String?, var name: String?) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them, so reordering either
     * side would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftUserBean> {
        override fun createFromParcel(parcel: Parcel): GiftUserBean {
            return GiftUserBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
