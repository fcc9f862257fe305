/*
 * Search suggestion mapped by Gson, holding an optional priority and a name, made Parcelable by
 * hand.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuggestKeyword(

	@field:SerializedName("priority")
	var priority: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			// A 1/0 marker records whether priority exists, so a null priority comes back as null
			// instead of a default int. The value itself is written only after a 1.
			val _priority = if (priority != null) {
				1
			} else {
				0
			}
			parcel.writeInt(_priority)
			if (priority != null) {
				parcel.writeInt(priority!!)
			}

			writeString(name)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SuggestKeyword> = object : Parcelable.Creator<SuggestKeyword> {
			override fun createFromParcel(parcel: Parcel): SuggestKeyword {
				with(parcel) {
					// True when the marker is 0, which means no priority int follows and the next
					// field is the name.
					val _priority = readInt() == 0
					return SuggestKeyword(
						if (_priority) {
							null
						} else {
							parcel.readInt()
						},
						readString()
					)
				}
			}

			override fun newArray(size: Int): Array<SuggestKeyword?> {
				return arrayOfNulls(size)
			}
		}
	}
}
