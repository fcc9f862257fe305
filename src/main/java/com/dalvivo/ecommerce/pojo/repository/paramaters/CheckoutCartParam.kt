/*
 * Carries the checkout request for a cart, with Gson names for the JSON keys and Parcelable
 * support so the object can be passed between Android components. The parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a Parcel is read back in
 * sequence with no field names. Nullable objects, lists, Longs and Booleans are written with a
 * leading int flag, 0 for null and 1 for present. Strings and string lists go in directly, because
 * Parcel records null for them itself. The nested voucher and shop types follow the same pattern
 * and are written inline inside the parent's parcel.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod

data class CheckoutCartParam(
    /*Not Required */
    @SerializedName(value = "additional_products_info")
    var additionalProductsInfo: MutableList<AdditionalProductsInfo>? = null,

    @SerializedName(value = "shops")
    var shops: MutableList<ShopCheckoutCartParam>? = null,

    /*Not Required */
    @SerializedName(value = "categories")
    var categories : MutableList<String>? = null,

    /*Not Required */
    @SerializedName(value = "address_id")
    var addressId: String? = null,

    /*Not Required */
    @SerializedName(value = "group_id")
    var groupId: String? = null,

    /*Required */
    @SerializedName(value = "payment_method")
    var paymentMethod: String = TypePaymentMethod.CASH.hardcodeId,

    /*Not Required */
    @SerializedName(value = "bank_payment_info")
    var bankPaymentInfo: CardInfo? = null,

    @SerializedName(value = "system_voucher")
    var systemVoucher: SystemVoucherCheckoutCartParam? = null,

    /*Not Required */
    @SerializedName(value = "total_discount_of_shop")
    var totalDiscountOfShop: Long? = null,

    /*Not Required */
    @SerializedName(value = "order_room_id")
    var orderRoomId: String? = null,

    /*Not Required */
    @SerializedName(value = "ref_from_id")
    var refFromId: String? = null,

    /*Not Required */
    @SerializedName(value = "is_buy_now")
    var isBuyNow: Boolean? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Each list is read as a presence flag, then a size, then that many elements. For two
            // items the parcel holds 1, 2 and then both elements; for a null list it holds only 0.
            AdditionalProductsInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Shops use the same flag-size-elements layout, and each element is read by the nested
            // creator.
            ShopCheckoutCartParam.CREATOR.createFromParcel(parcel)
        },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else CardInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SystemVoucherCheckoutCartParam.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * Holds four optional voucher ids, all nullable strings. No presence flags are needed here.
     */
    data class SystemVoucherCheckoutCartParam(
        @SerializedName(value = "free_shipping_voucher_id")
        var freeShippingVoucherId: String? = null,
        @SerializedName(value = "discount_voucher_id")
        var discountVoucherId: String? = null,
        @SerializedName(value = "cash_back_voucher_id")
        var cashbackVoucherId: String? = null,
        @SerializedName(value = "cash_back_discount_voucher_id")
        var cashbackDiscountVoucherId: String? = null
    ) : Parcelable {
        /**
         * Reads the four strings in the same order that writeToParcel below writes them. Swapping
         * any two would silently exchange the voucher ids.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(freeShippingVoucherId)
            parcel.writeString(discountVoucherId)
            parcel.writeString(cashbackVoucherId)
            parcel.writeString(cashbackDiscountVoucherId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcelable framework finds this companion as the static CREATOR field when it
         * rebuilds a parceled SystemVoucherCheckoutCartParam.
         */
        companion object CREATOR : Parcelable.Creator<SystemVoucherCheckoutCartParam> {
            override fun createFromParcel(parcel: Parcel): SystemVoucherCheckoutCartParam {
                return SystemVoucherCheckoutCartParam(parcel)
            }

            override fun newArray(size: Int): Array<SystemVoucherCheckoutCartParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * shopId and items are non-null, so a parcel holding null for either makes the parcel
     * constructor throw a NullPointerException at its !! reads.
     */
    data class ShopCheckoutCartParam(
        @SerializedName(value = "shop_id")
        var shopId: String,
        @SerializedName(value = "items")
        var items: MutableList<String>,
        @SerializedName(value = "voucher_id")
        var voucherId: String? = null,
        @SerializedName(value = "shipping_method_id")
        var shippingMethodId: String? = null,
        @SerializedName(value = "order_service")
        var orderService: String? = null
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them: the id, the item list, then
         * three optional strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shopId)
            // Pairs with createStringArrayList in the parcel constructor.
            parcel.writeStringList(items)
            parcel.writeString(voucherId)
            parcel.writeString(shippingMethodId)
            parcel.writeString(orderService)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ShopCheckoutCartParam> {
            override fun createFromParcel(parcel: Parcel): ShopCheckoutCartParam {
                return ShopCheckoutCartParam(parcel)
            }

            override fun newArray(size: Int): Array<ShopCheckoutCartParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the fields in the order the parcel constructor reads them. Adding a field means
     * adding it at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copies the var into a local so that Kotlin can smart-cast it to non-null after the
        // check.
        val additionalProductsInfoList = additionalProductsInfo
        if (additionalProductsInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes after the flag, so the reader can build a MutableList of that length.
            parcel.writeInt(additionalProductsInfoList.size)
            for (info in additionalProductsInfoList) {
                info.writeToParcel(parcel, flags)
            }
        }
        val shopList = shops
        if (shopList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shopList.size)
            for (shop in shopList) {
                shop.writeToParcel(parcel, flags)
            }
        }
        // A null list is handled by Parcel itself, and createStringArrayList gives null back.
        parcel.writeStringList(categories)
        parcel.writeString(addressId)
        parcel.writeString(groupId)
        // Read back with !!, which relies on this property being non-null.
        parcel.writeString(paymentMethod)
        val cardInfo = bankPaymentInfo
        if (cardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardInfo.writeToParcel(parcel, flags)
        }
        val voucher = systemVoucher
        if (voucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voucher.writeToParcel(parcel, flags)
        }
        // writeLong cannot take null, so the flag tells the reader whether a Long follows. For
        // example, 500 is written as 1 followed by 500, and null is written as 0 alone.
        val discount = totalDiscountOfShop
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discount)
        }
        parcel.writeString(orderRoomId)
        parcel.writeString(refFromId)
        val buyNow = isBuyNow
        if (buyNow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag: true gives 1,1, false gives 1,0 and
            // null gives 0. The reader maps any non-zero value to true.
            parcel.writeInt(if (buyNow) 1 else 0)
        }
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework uses this static CREATOR to rebuild a CheckoutCartParam and to
     * allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<CheckoutCartParam> {
        override fun createFromParcel(parcel: Parcel): CheckoutCartParam {
            return CheckoutCartParam(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutCartParam?> {
            return arrayOfNulls(size)
        }
    }
}
