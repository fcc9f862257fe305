/*
 * Describes one cart entry, which Gson reads from keys such as _id, product_id and quantity, and
 * parcels it so it can move between Android components. The strings are written directly, while
 * quantity, the nested Product, price and numberOfMember each get a presence flag first. The
 * Parcel constructor, reached through CREATOR, reads the eight values back in the order
 * writeToParcel writes them, so the two must change together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCart(
    @SerializedName("_id")
    var id : String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("variant_id")
    var variantId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("product")
    var product: Product? = null,
    @SerializedName("price")
    var price: Long? = null,
    @SerializedName("number_of_member")
    var numberOfMember: Int? = null,
) : Parcelable {
    /**
     * The product flag is read before Product.CREATOR consumes the nested fields. Product's own
     * writeToParcel and CREATOR must therefore agree, or price and numberOfMember are read from
     * the wrong position.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(productId)
        val quantity = quantity
        if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantity)
        }
        writeString(variantId)
        writeString(userId)
        val product = product
        if (product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Passes the same flags down, so the nested Product is written inline in this parcel
            // right after its presence flag.
            product.writeToParcel(dest, flags)
        }
        val price = price
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(price)
        }
        val numberOfMember = numberOfMember
        if (numberOfMember == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(numberOfMember)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCart> = object : Parcelable.Creator<ItemCart> {
            override fun createFromParcel(source: Parcel): ItemCart = ItemCart(source)
            override fun newArray(size: Int): Array<ItemCart?> = arrayOfNulls(size)
        }
    }
}
