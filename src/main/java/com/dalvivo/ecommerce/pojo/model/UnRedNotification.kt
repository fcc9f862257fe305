/*
 * Carries two nullable counts, one for community and one for commerce. They are parceled by hand
 * so that a null count stays distinct from zero.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

data class UnRedNotification(var community: Int? = null, var commerce: Int? = null) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each count becomes a flag int, followed by its value only when the flag is 1. For example,
     * community 3 with commerce null writes 1, 3, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(community!!)
        }
        if (commerce == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commerce!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<UnRedNotification> {
        override fun createFromParcel(source: Parcel): UnRedNotification {
            // The arguments are read in write order because Parcel reads are sequential.
            return UnRedNotification(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<UnRedNotification?> {
            return arrayOfNulls(size)
        }
    }

}
