/*
 * Holds an option type, such as a colour or size, with its selectable values, and parcels it by
 * hand. The value list is written inline through OptionValue's own writeToParcel and read back
 * through OptionValue.CREATOR, so both classes must agree on field order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class OptionType(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("option_values") var optionValues: List<OptionValue>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Presence flag, then size and each value written in place
        val optionValues = this.optionValues
        if (optionValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionValues.size)
            for (value in optionValues) {
                value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR yields the static CREATOR field that Android looks up when
     * it unparcels an OptionType.
     */
    companion object CREATOR : Parcelable.Creator<OptionType> {
        override fun createFromParcel(parcel: Parcel): OptionType {
            val id = parcel.readString()
            val name = parcel.readString()
            // A zero flag restores null rather than an empty list, so null and empty stay distinct
            // after a round trip; e.g. flag 1 and size 2 read two values.
            val optionValues = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OptionValue>(size)
                repeat(size) {
                    list.add(OptionValue.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OptionType(
                id,
                name,
                optionValues
            )
        }

        override fun newArray(size: Int): Array<OptionType?> {
            return arrayOfNulls(size)
        }
    }

}
