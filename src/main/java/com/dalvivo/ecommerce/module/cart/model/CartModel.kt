/*
 * Wraps one shop's cart group for display. On each read it derives shop details, item ids, counts
 * and totals from the Cart and from the list of ItemCartModel. The selected-price total follows
 * each item's isSelected, so it changes as items are toggled without any recalculation call.
 */
package com.dalvivo.ecommerce.module.cart.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.response.VoucherPreview

class CartModel(
    var cart: Cart,
    var isSelected: Boolean = false,
    var isEditable: Boolean = false,
    var itemsCartModel: List<ItemCartModel>? = null,
    var voucherPreview: VoucherPreview? = null
) {
    val isBestSeller get() =  cart.shop?.isBestSeller.getDefault()

    val isOfficial get() = cart.shop?.isOfficial.getDefault()

    val shop get() = cart.shop

    /**
     * A missing shop or id gives an empty string rather than null.
     */
    val shopId get() = shop?.id ?: ""

    val shopName get() = shop?.user?.userName ?: ""

    val shopAvatar get() = shop?.user?.avatar ?: ""

    val shopMerchandiseTotal get() = cart.shopMerchandiseTotal.getDefault()

    /**
     * Keeps one entry per cart item, in order, so an item without a product adds an empty string
     * and two items of the same product repeat its id.
     */
    val shopProductIds get() = cart.items.orEmpty().map { it.product?.id ?: "" }

    val itemIds get() = cart.items.orEmpty().map { it.id ?: "" }

    val itemsCart get() = itemsCartModel.orEmpty()

    /**
     * Adds only the items whose isSelected is true, e.g. a selected 100×2 and an unselected 50×1
     * give 200.
     */
    val totalPriceItemCartSelected get() = itemsCartModel?.sumOf { it.totalPriceItemCartSelected }.getDefault()

    val totalPriceItemCart get() = itemsCartModel?.sumOf { it.totalPriceItemCart }.getDefault()

    /**
     * Counts units, not lines: items with quantities 2 and 3 give 5.
     */
    val totalProduct: Int get() = cart.items?.map { it.quantity.getDefault() }?.sum().getDefault()

    val totalPrice get() = cart.shopTotal.getDefault()

    val shippingFee get() = cart.shippingFee.getDefault()

    // Outside Vietnamese, the carrier's name is shown without diacritics
    fun getShippingMethodName(appLanguagePref: LanguagePref): String {
        val name = cart.shippingMethod?.name.orEmpty()
        return when (appLanguagePref.getCurrentAppLanguage()) {
            AppLanguage.VIETNAMESE -> name
            else -> if (name.equals("Giao H\u00e0ng Ti\u1ebft Ki\u1ec7m", true)) "Giao Hang Tiet Kiem" else name
        }
    }

    /**
     * True if at least one item can be selected; a null or empty item list gives false.
     */
    val enableSelectionCart get() = itemsCartModel.orEmpty().any { it.enableSelectionItemCart }
}
