/*
 * Holds a checkout summary that Gson fills from the JSON keys named in @SerializedName. It derives
 * flat lists of product, category, shop and shipping-method IDs from the nested carts, and it
 * travels between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in lockstep. Each nullable field goes out as an int flag (0 for null, 1 otherwise)
 * followed by its value, and lists go out as flag, size, then each element. The reader consumes
 * them in constructor-parameter order, so adding or reordering a property means changing the
 * constructor, the writer and the reader together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartCheckout(
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("list_item")
    var items: List<Cart>? = null,
    @SerializedName("system_free_shipping_voucher")
    var systemFreeShippingVoucher: Voucher? = null,
    @SerializedName("system_discount_voucher")
    var systemDiscountVoucher: Voucher? = null,
    @SerializedName("cash_back_voucher")
    var systemCashbackVoucher: Voucher? = null,
    @SerializedName("cash_back_discount_voucher")
    var systemCashbackDiscountVoucher: Voucher? = null,
    @SerializedName("cash_back_next_order")
    var cashbackNextOrder: Long? = null,
    @SerializedName("payment_method")
    var paymentMethod: PaymentMethod? = null,
    @SerializedName("bank_payment_info")
    var bankPaymentInfo: CardInfo? = null,
    @SerializedName("merchandise_subtotal")
    var merchandiseSubtotal: Long? = null,
    @SerializedName("total_before_payment")
    var totalBeforePayment: Long? = null,
    @SerializedName("shipping_subtotal")
    var shippingSubtotal: Long? = null,
    @SerializedName("shipping_total")
    var shippingTotal: Long? = null,
    @SerializedName("shipping_total_discount")
    var shippingTotalDiscount: Long? = null,
    @SerializedName("total_discount_of_shop")
    var totalDiscountOfShop: Long? = null,
    @SerializedName("total_discount")
    var totalDiscount: Long? = null,
    @SerializedName("total_cash_back_discount")
    var totalCashbackDiscount: Long? = null,
    @SerializedName("total_payment")
    var totalPayment: Long? = null,
    @SerializedName("ref_link")
    var refLink: String? = null,
    @SerializedName("vouchers")
    var vouchers: List<Voucher>? = null
): Parcelable {

    // True when any of the four dedicated system voucher slots is set; the separate vouchers list
    // is not consulted.
    val isHaveSystemVoucher
        get() = (systemDiscountVoucher != null || systemCashbackVoucher != null
                || systemCashbackDiscountVoucher != null || systemFreeShippingVoucher != null)

    // Flattens every cart's item productIds in cart order, dropping null IDs but keeping
    // duplicates, e.g. carts [[p1, p2], [p1]] give [p1, p2, p1].
    val productIds: List<String> get() {
        val productIds = mutableListOf<String>()
        items.orEmpty().forEach {
            val ids = it.items.orEmpty().mapNotNull { item -> item.productId }
            productIds.addAll(ids)
        }
        return productIds
    }

    // Builds one entry per item across all carts, including items whose productId or product is
    // null, since those values are passed through as-is.
    val additionalProductsInfo: List<AdditionalProductsInfo> get() {
        val additionalProductsInfo = mutableListOf<AdditionalProductsInfo>()
        items.orEmpty().forEach { itemList ->
            val list = itemList.items ?: return@forEach
            list.forEach {
                additionalProductsInfo.add(
                    AdditionalProductsInfo(
                        id = it.productId,
                        itemID = it.id,
                        price = it.price,
                        quantity = it.quantity,
                        categoryListId = it.product?.categoryIds
                    )
                )
            }
        }
        return additionalProductsInfo
    }

    // Yields one ID per cart whose shop has an ID, without deduplication, so two carts from the
    // same shop contribute the same ID twice.
    val shopIds get() = items.orEmpty().mapNotNull { it.shop?.id }

    // Collects category IDs from every item's product, treating a missing product or null category
    // list as empty.
    val categoryIds: List<String> get() {
        val categoryIds = mutableListOf<String>()
        items.orEmpty().forEach {
            val ids = it.items ?: return@forEach
            ids.forEach { item ->
                val itemIds = item.product?.categoryIds.orEmpty()
                categoryIds.addAll(itemIds)
            }
        }
        // distinct keeps the first occurrence order, e.g. items with [c1, c2] and [c2, c3] give
        // [c1, c2, c3].
        return categoryIds.distinct()
    }

    // One shipping-method ID per cart that has one, deduplicated while keeping first-seen order.
    val shippingMethodIds get() =
        items.orEmpty().mapNotNull {
            it.shippingMethod?.id
        }.distinct()

    // Any non-null refLink marks the order as group buy, whatever its content.
    val isOrderGroupBuy: Boolean get() = refLink != null

    // Zero declares that the parcel content carries no file descriptors.
    override fun describeContents(): Int = 0

    // Writes fields in exactly the order the constructor declares them, because createFromParcel
    // reads them back positionally with no field names in the stream.
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // The presence flag lets the reader tell a null field apart from a written value.
        if (address == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            // Nested objects write their own layout, which must match what Address.CREATOR reads
            // back.
            address!!.writeToParcel(parcel, flags)
        }
        if (items == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            // The size goes before the elements so the reader knows how many Cart records to
            // consume; an empty list writes flag 1 and size 0, distinct from null.
            parcel.writeInt(items!!.size)
            items!!.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (systemFreeShippingVoucher == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            systemFreeShippingVoucher!!.writeToParcel(parcel, flags)
        }

        if (systemDiscountVoucher == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            systemDiscountVoucher!!.writeToParcel(parcel, flags)
        }

        if (systemCashbackVoucher == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            systemCashbackVoucher!!.writeToParcel(parcel, flags)
        }

        if (systemCashbackDiscountVoucher == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            systemCashbackDiscountVoucher!!.writeToParcel(parcel, flags)
        }

        // Longs also need a flag because writeLong has no way to encode null.
        if (cashbackNextOrder == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(cashbackNextOrder!!)
        }

        if (paymentMethod == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            paymentMethod!!.writeToParcel(parcel, flags)
        }

        if (bankPaymentInfo == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            bankPaymentInfo!!.writeToParcel(parcel, flags)
        }

        if (merchandiseSubtotal == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(merchandiseSubtotal!!)
        }

        if (totalBeforePayment == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(totalBeforePayment!!)
        }

        if (shippingSubtotal == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(shippingSubtotal!!)
        }

        if (shippingTotal == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(shippingTotal!!)
        }

        if (shippingTotalDiscount == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(shippingTotalDiscount!!)
        }

        if (totalDiscountOfShop == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(totalDiscountOfShop!!)
        }

        if (totalDiscount == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(totalDiscount!!)
        }

        if (totalCashbackDiscount == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(totalCashbackDiscount!!)
        }

        if (totalPayment == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeLong(totalPayment!!)
        }

        // refLink has no flag because writeString accepts null and readString returns it, so it is
        // the only field written without one.
        parcel!!.writeString(refLink)

        // Vouchers come last in both the writer and the reader, so any field added here must be
        // appended on both sides.
        if (vouchers == null) parcel!!.writeInt(0)
        else {
            parcel!!.writeInt(1)
            parcel.writeInt(vouchers!!.size)
            vouchers!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    // A companion object named CREATOR gives the class the static CREATOR field that Android's
    // Parcelable mechanism requires.
    companion object CREATOR : Parcelable.Creator<CartCheckout> {
        override fun createFromParcel(parcel: Parcel): CartCheckout {
            // Kotlin evaluates these arguments left to right, so each readInt flag and value is
            // consumed in the same order writeToParcel produced them.
            return CartCheckout(
                if (parcel!!.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if (parcel!!.readInt() == 0) null else {
                    // The element count follows the presence flag, mirroring the size written
                    // before the Cart records.
                    val size = parcel.readInt()
                    val list = arrayListOf<Cart>()
                    for (i in 0 until size) {
                        // Inserting at list.size appends, so carts come back in their original
                        // order.
                        list.add(list.size, Cart.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel!!.readInt() == 0) null else {
                    // The four Voucher reads map in order to the free-shipping, discount, cashback
                    // and cashback-discount slots.
                    Voucher.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else {
                    Voucher.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else {
                    Voucher.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else {
                    Voucher.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else {
                    PaymentMethod.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else {
                    // The nine flag-and-long reads that follow map in order to merchandiseSubtotal
                    // through totalPayment, matching the writer's sequence.
                    CardInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                if (parcel!!.readInt() == 0) null else parcel.readLong(),
                parcel!!.readString(),
                if (parcel!!.readInt() == 0) null else {
                    // Rebuilds vouchers from the trailing size and elements in their written
                    // order.
                    val size = parcel.readInt()
                    val list = arrayListOf<Voucher>()
                    for (i in 0 until size) {
                        list.add(list.size, Voucher.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Supplies the typed array that Parcelable containers need when unparcelling arrays of
         * this class.
         */
        override fun newArray(size: Int): Array<CartCheckout?> {
            return arrayOfNulls(size)
        }

    }
}
