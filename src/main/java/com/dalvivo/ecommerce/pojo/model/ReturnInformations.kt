/*
 * Holds one return record that Gson fills from JSON keys, and moves it between Android components
 * as a Parcelable. writeToParcel writes the four fields in a fixed order, and
 * Creator.createFromParcel must read them back in that same order. The nested UserRequestInfo and
 * RefundItem values are written through their own writeToParcel and read through their CREATORs,
 * so their formats have to agree too.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReturnInformations(

	@field:SerializedName("user_request_info")
	val userRequestInfo: UserRequestInfo? = null,

	@field:SerializedName("total_refund_money")
	val totalRefundMoney: Long? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("refund_items")
	val refundItems: List<RefundItem>? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Nullable values are preceded by a 0/1 presence flag.
		if (userRequestInfo == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			userRequestInfo.writeToParcel(out, flags)
		}
		if (totalRefundMoney == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeLong(totalRefundMoney)
		}
		// No presence flag is needed here, because writeString and readString carry a null string
		// themselves.
		out.writeString(id)
		if (refundItems == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The item count comes before the items so the reader knows how many to rebuild. For
			// example, two items are written as 1, 2, then the fields of each item.
			out.writeInt(refundItems.size)
			refundItems.forEach {
				it.writeToParcel(out, flags)
			}
		}
	}

	class Creator : Parcelable.Creator<ReturnInformations> {
		override fun createFromParcel(parcel: Parcel): ReturnInformations {
			var userRequestInfo : UserRequestInfo? = null
			if (parcel.readInt() != 0)
				userRequestInfo = UserRequestInfo.CREATOR.createFromParcel(parcel)
			var totalRefundMoney : Long? = null
			if (parcel.readInt() != 0)
				totalRefundMoney = parcel.readLong()
			val id: String? = parcel.readString()
			var refundItems: MutableList<RefundItem>? = null
			if (parcel.readInt() != 0) {
				val len = parcel.readInt()
				// The list is created with capacity len, so adding the items never grows it.
				refundItems = ArrayList<RefundItem>(len)
				repeat(len) {
					refundItems.add(RefundItem.CREATOR.createFromParcel(parcel))
				}
			}
			return ReturnInformations(userRequestInfo, totalRefundMoney, id, refundItems)
		}

		override fun newArray(size: Int): Array<ReturnInformations?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ReturnInformations> = Creator()
	}
}
