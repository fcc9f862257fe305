/*
 * Holds one variant of a product, with its option values, prices, stock and flags as Gson reads
 * them from the server, and turns its first two option names into display text. It is parcelled by
 * hand: writeToParcel and the Parcel constructor must handle the same fields in the same order. A
 * 0 or 1 flag comes before each nullable number and before the option list.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.core.pref.AppLanguage

class Variation(

        @SerializedName("_id")
        var id: String? = null,

        @SerializedName("option_values")
        var optionValues: List<OptionValue>? = null,

        @SerializedName("before_sale_price")
        var beforeSalePrice: Long? = null,

        @SerializedName("sale_price")
        var salePrice: Long? = null,

        @SerializedName("quantity")
        var quantity: Int? = null,

        @SerializedName("is_master")
        var isMaster: Boolean = false,

        @SerializedName("is_custom_id")
        var isCustomId: Boolean = false,

        @SerializedName("sku")
        var sku: String? = null,

        @SerializedName("product_id")
        var productId: String? = null,

        @SerializedName("deleted_at")
        var deletedAt: String? = null,

        @SerializedName("createdAt")
        var createdAt: String? = null,

        @SerializedName("updatedAt")
        var updatedAt: String? = null

) : Parcelable {

    /**
     * Appends the first option's name, then space and the second option's name, and trims the
     * ends. Options past the second are ignored. An empty or null list gives "", and one option
     * gives just its name with no separator.
     */
    fun getValue(space: String = " "): String {
        val contentBuffer = StringBuilder()
        val options = optionValues ?: emptyList()
        var value1: OptionValue? = null
        var value2: OptionValue? = null
        if (options.isNotEmpty()) {
            value1 = options[0]
        }

        if (options.size >= 2) {
            value2 = options[1]
        }

        if (value1 != null) {
            contentBuffer.append(value1.name)
        }
        if (value2 != null) {
            contentBuffer.append(space)
            contentBuffer.append(value2.name)
        }

        return contentBuffer.toString().trim()
    }

    /**
     * Works like getValue(space) with a single space, but each name is first localized to
     * appLanguage.
     */
    fun getValue(appLanguage: AppLanguage): String {
        val contentBuffer = StringBuilder()
        val options = optionValues ?: emptyList()
        var value1: OptionValue? = null
        var value2: OptionValue? = null
        if (options.isNotEmpty()) {
            value1 = options[0]
        }

        if (options.size >= 2) {
            value2 = options[1]
        }

        if (value1 != null) {
            contentBuffer.append(value1.name?.getLocalized(appLanguage))
        }
        if (value2 != null) {
            contentBuffer.append(" ")
            contentBuffer.append(value2.name?.getLocalized(appLanguage))
        }

        return contentBuffer.toString().trim()
    }

    /**
     * The localized name of the first option value, or "" when the variation has none.
     */
    fun getFirstOptionVariant(appLanguage: AppLanguage): String =
        optionValues?.getOrNull(0)?.name?.getLocalized(appLanguage).orEmpty()

    /**
     * The localized name of the second option value, or "" when the variation has fewer than two.
     */
    fun getSecondOptionVariant(appLanguage: AppLanguage): String =
        optionValues?.getOrNull(1)?.name?.getLocalized(appLanguage).orEmpty()

    /**
     * True as soon as one of this variation's options has a different name from the option at the
     * same index in variant. An option missing from variant also counts, unless this option's name
     * is null. Options that only variant has are never compared.
     */
    fun isChangeVariant(variant: Variation): Boolean {
        // forEachIndexed returns Unit, so the elvis fires only when optionValues is null, giving
        // false.
        optionValues?.forEachIndexed { index, op ->
            //neu entity hien tai khac voi product khac
            if (op.name != variant.optionValues?.getOrNull(index)?.name) {
                return true
            }
        } ?: return false
        return false
    }


    /**
     * Arguments are positional and read in writeToParcel's order. A flag of 0 means null;
     * otherwise the value follows, and for the list a size comes first, then that many
     * OptionValues.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { OptionValue.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Writing 0 with no size is what lets the reader skip straight to the next field.
        if (optionValues == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(optionValues!!.size)
            for (child in optionValues!!) {
                child.writeToParcel(dest, flags)
            }
        }
        if (beforeSalePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(beforeSalePrice!!)
        }
        if (salePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(salePrice!!)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity!!)
        }
        // Booleans are never null, so they go as a plain 1 or 0 with no flag.
        dest.writeInt(if (isMaster) 1 else 0)
        dest.writeInt(if(isCustomId) 1 else 0)
        dest.writeString(sku)
        dest.writeString(productId)
        dest.writeString(deletedAt)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up to rebuild
     * a Variation from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Variation> {
        override fun createFromParcel(parcel: Parcel): Variation {
            return Variation(parcel)
        }

        override fun newArray(size: Int): Array<Variation?> {
            return arrayOfNulls(size)
        }
    }
}
