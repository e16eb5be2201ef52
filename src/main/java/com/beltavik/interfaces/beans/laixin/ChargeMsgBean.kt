/*
 * Parcelable order result, made of an order id and a success flag, that can be passed between
 * Android components.
 */
package com.beltavik.interfaces.beans.laixin

import android.os.Parcel
import android.os.Parcelable

data class ChargeMsgBean(var orderId: String?,var isSuccess: Boolean):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        // The flag is written as byte 1 or 0; the reading constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Must read in the same order writeToParcel writes: the string first, then the byte.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    companion object CREATOR : Parcelable.Creator<ChargeMsgBean> {
        override fun createFromParcel(parcel: Parcel): ChargeMsgBean {
            return ChargeMsgBean(parcel)
        }

        override fun newArray(size: Int): Array<ChargeMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
