/*
 * Supplies the two pages of the voucher picker. Position 0 builds a SystemVoucherFragment from the
 * system condition and its preselected ids. Any other position builds a ShopVoucherFragment from
 * the shop params and their preselected ids. Page count and tab titles both come from TabType, so
 * the order of its declaration has to match the position check in createFragment.
 */
package com.dalvivo.ecommerce.module.checkout.voucher

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.voucher.shop_voucher.ShopVoucherFragment
import com.dalvivo.ecommerce.module.voucher.system_voucher.SystemVoucherFragment
import com.dalvivo.ecommerce.pojo.model.SystemVoucherCondition
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam

class SelectionVoucherCheckoutPageAdapter(
        fragment: Fragment, private val systemVoucherCondition: SystemVoucherCondition,
        private val systemVoucherIdSelected: List<String>?,
        private val shopVoucherParams: List<ShopVoucherParam>,
        private val shopVoucherIdSelected: List<String>?) : FragmentStateAdapter(fragment) {

    /**
     * tabNameRes supplies the tab title string. getTabByPosition indexes values() by position, so
     * any position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    enum class TabType(val value: Int, @StringRes val tabNameRes: Int) {
        TAB_SYSTEM_VOUCHER(0, R.string.bidu),
        TAB_SHOP_VOUCHER(0, R.string.title_shop);

        companion object {
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }

    /**
     * Two entries give two pages, matching the two branches below.
     */
    override fun getItemCount(): Int = TabType.values().size

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            SystemVoucherFragment.newInstance(systemVoucherCondition, systemVoucherIdSelected)
        } else {
            ShopVoucherFragment.newInstance(shopVoucherParams, shopVoucherIdSelected)
        }
    }
}
