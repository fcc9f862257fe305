/*
 * Holds a user's activity totals (points, vouchers, orders, reviews and group buys) as Gson reads
 * them from the JSON keys, and passes them between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must agree on field order and encoding. Each nullable
 * Int is written as a presence flag, followed by the value only when it is present, and is read
 * back the same way in the same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserHistory(
        @SerializedName("accumulate_points")
        val accumulatePoints: Int? = null,
        @SerializedName("total_vouchers")
        val totalVouchers: Int? = null,
        @SerializedName("total_orders")
        val totalOrders: Int? = null,
        @SerializedName("total_reviews")
        val totalReviews: Int? = null,
        @SerializedName("total_groupbuys")
        val totalGroupBuys: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in this order: accumulatePoints, totalVouchers, totalOrders, totalReviews,
     * totalGroupBuys. For example, points 5 with all the others null writes the ints 1, 5, 0, 0,
     * 0, 0. A new field must be added at the same position here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        accumulatePoints.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        totalVouchers.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        totalOrders.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        totalReviews.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        totalGroupBuys.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserHistory> {
        override fun createFromParcel(parcel: Parcel): UserHistory {
            // Named arguments are evaluated in the order written, so each readInt flag is consumed
            // just before the value it guards.
            return UserHistory(
                    accumulatePoints = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalVouchers = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalOrders = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalReviews = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalGroupBuys = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserHistory?> {
            return arrayOfNulls(size)
        }
    }
}
