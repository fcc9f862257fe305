/*
 * Wraps an optional DetailSize with an expand flag and makes the pair Parcelable. writeToParcel
 * and Creator.createFromParcel must keep the same order: a presence int, the DetailSize body if
 * present, then the expand flag as an int.
 */
package com.dalvivo.seller.module.product.create.size

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.seller.pojo.model.DetailSize

class SizeDetailModel(var sizeDetail: DetailSize? = null, var expand: Boolean = false) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeDetailModel> = Creator()
    }

    class Creator : Parcelable.Creator<SizeDetailModel> {
        override fun createFromParcel(parcel: Parcel): SizeDetailModel {
            // Reads back in the order writeToParcel wrote; a leading 0 means no DetailSize body
            // follows.
            return SizeDetailModel(
                sizeDetail = if (parcel.readInt() == 0) null else DetailSize.CREATOR.createFromParcel(
                    parcel
                ),
                expand = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SizeDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0/1 marker lets the reader detect a null DetailSize before reading any of its bytes.
        if (sizeDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sizeDetail!!.writeToParcel(out, flags)
        }
        out.writeInt(if (expand) 1 else 0)
    }
}
