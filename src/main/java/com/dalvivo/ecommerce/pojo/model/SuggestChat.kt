/*
 * Carries two lists of suggested chat messages, one for buyers and one for sellers, parceled as
 * string lists with the buyer list first.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuggestChat(@SerializedName("buyer_chat") var buyerChat: MutableList<String>,
                       @SerializedName("seller_chat") var sellerChat: MutableList<String>)
    : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(buyerChat)
            writeStringList(sellerChat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestChat> {
            // Reads the buyer list and then the seller list, the same order writeToParcel uses;
            // each result is a new ArrayList.
            override fun createFromParcel(parcel: Parcel) =
                SuggestChat(parcel.createStringArrayList(), parcel.createStringArrayList())

            override fun newArray(size: Int) = arrayOfNulls<SuggestChat>(size)
        }
    }
}
