/*
 * Holds one content section with text, image URLs, products and a position that Gson fills from
 * JSON, and passes it between components as a Parcelable. The write order is id, subTitle, images,
 * description, the flagged product list and then the flagged index. Creator.createFromParcel reads
 * the fields back in exactly that order, and products go through Product's own writeToParcel and
 * CREATOR.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Section(
    @field:SerializedName("_id")
    var id: String? = null,
    @field:SerializedName("sub_title")
    var subTitle: String? = null,
    @field:SerializedName("images")
    var images: List<String>? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("products")
    var product: List<Product>? = null,
    @field:SerializedName("index")
    var index : Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(subTitle)
        // The matching read is createStringArrayList in the Creator, so the images come back as an
        // ArrayList.
        out.writeStringList(images)
        out.writeString(description)
        // The product list and index are preceded by a 0/1 presence flag.
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            out.writeInt(product!!.size)
            product!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (index == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A null index writes a single 0, while a set index writes two ints. For example,
            // index 3 is written as 1, 3.
            out.writeInt(index!!)
        }
    }

    class Creator : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            val id = parcel.readString()
            val subTitle = parcel.readString()
            val images = parcel.createStringArrayList()
            val description = parcel.readString()
            var products : MutableList<Product>? = null
            if (parcel.readInt() != 0) {
                val len = parcel.readInt()
                products = ArrayList<Product>(len)
                repeat(len) {
                    products.add(Product.CREATOR.createFromParcel(parcel))
                }
            }
            // The flag is read first, and the second int is read only when the flag is non-zero.
            // This mirrors the write side.
            val index = if (parcel.readInt() != 0) parcel.readInt() else null
            // The constructor arguments follow the same order as the parameters of Section.
            return Section(id, subTitle, images, description, products, index)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
