/*
 * Holds the system and shop vouchers currently picked in the checkout voucher sheet, as two
 * separate lists. Setters replace a list's contents in place, and getters return the backing lists
 * themselves. A list obtained earlier therefore reflects later set or reset calls.
 */
package com.dalvivo.ecommerce.module.checkout.voucher

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Voucher
import javax.inject.Inject

class SelectionVoucherCheckoutViewModel @Inject constructor(@Assisted savedStateHandle: SavedStateHandle, userPref: UserPref) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val systemVoucherSelected: MutableList<Voucher> = arrayListOf()
    private val shopVoucherSelected: MutableList<Voucher> = arrayListOf()

    /**
     * Clears and then refills the same list object rather than swapping the reference; passing an
     * empty list leaves nothing selected.
     */
    fun setSystemVoucherSelected(vouchers: List<Voucher>) {
        this.systemVoucherSelected.clear()
        this.systemVoucherSelected.addAll(vouchers)
    }

    fun setShopVoucherSelected(vouchers: List<Voucher>) {
        this.shopVoucherSelected.clear()
        this.shopVoucherSelected.addAll(vouchers)
    }

    fun getSystemVouchers(): List<Voucher> = systemVoucherSelected
    fun getShopVouchers(): List<Voucher> = shopVoucherSelected

    /**
     * Empties both lists without replacing them, so references already handed out become empty
     * too.
     */
    fun reset() {
        this.systemVoucherSelected.clear()
        this.shopVoucherSelected.clear()
    }
}
