/*
 * Holds an image URL with optional x and y percentage offsets, filled from snake_case JSON keys by
 * Gson and passed between Android components as a Parcelable. writeToParcel and CREATOR must keep
 * the same order: the URL string first, then each offset as an int flag, with its float written
 * only when the flag is 1.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomImageObject (
   val url: String? = null,
   @SerializedName("x_percent_offset")
   val xPercentOffset: Float? = null,
   @SerializedName("y_percent_offset")
   val yPercentOffset: Float? = null
): Parcelable {

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(url)
      // A lone 0 flag marks a null offset, while 1 is followed by the value, so 0.5f comes back as
      // 0.5f and null stays null instead of becoming 0.0.
      if (xPercentOffset == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeFloat(xPercentOffset)
      }
      if (yPercentOffset == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeFloat(yPercentOffset)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<CustomImageObject> {
      override fun createFromParcel(parcel: Parcel): CustomImageObject {
         // Each nullable float is preceded by a presence flag
         return CustomImageObject(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
         )
      }

      override fun newArray(size: Int): Array<CustomImageObject?> {
         return arrayOfNulls(size)
      }
   }

}
