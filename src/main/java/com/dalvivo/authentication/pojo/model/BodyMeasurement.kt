/*
 * Holds a person's body sizes as eight floats, an optional cup-size string and two optional
 * lengths, and flattens them into an Android Parcel so they can be passed between components.
 * writeToParcel writes the fields and CREATOR.createFromParcel reads them back, and both must keep
 * the same field order. A field added to the class must be added at the same position in both
 * methods.
 */
package com.dalvivo.authentication.pojo.model

import android.os.Parcel
import android.os.Parcelable

data class BodyMeasurement(
    var height: Float = 0F,
    var weight: Float = 0F,
    var bustSize: Float = 0F,
    var waistSize: Float = 0F,
    var highHipSize: Float = 0F,
    var hipSize: Float = 0F,
    var shoulderSize: Float = 0F,
    var buttocksSize: Float = 0F,
    var chestCupSize: String? = null,
    var shirtLength: Float? = null,
    var pantsLength: Float? = null
): Parcelable {
    /**
     * Writes eight floats in constructor order, then the cup-size string, which may be null, then
     * each optional length.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(height)
        dest.writeFloat(weight)
        dest.writeFloat(bustSize)
        dest.writeFloat(waistSize)
        dest.writeFloat(highHipSize)
        dest.writeFloat(hipSize)
        dest.writeFloat(shoulderSize)
        dest.writeFloat(buttocksSize)
        dest.writeString(chestCupSize)
        // Nullable floats are preceded by a presence flag (1 = value follows, 0 = null)
        shirtLength?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        pantsLength?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BodyMeasurement> {
        override fun createFromParcel(parcel: Parcel): BodyMeasurement {
            // The arguments are read in the order writeToParcel wrote them. A flag of 0 gives null
            // and reads no float. For example, shirtLength null and pantsLength 72.5 are written
            // as 0, 1, 72.5 and read back as null and 72.5.
            return BodyMeasurement(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() }
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable array handling.
         */
        override fun newArray(size: Int): Array<BodyMeasurement?> {
            return arrayOfNulls(size)
        }
    }
}
