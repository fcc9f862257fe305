/*
 * Shows a horizontally scrolling strip of vouchers inside a row of an outer list. The inner
 * adapter is built once in init with the two click lambdas and attached to the nested
 * RecyclerView, and each bind just hands it a new voucher list.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.Voucher
import kotlinx.android.synthetic.main.item_my_shop_explore_vouchers.view.*

class ItemMyShopExploreVouchersVH(
    view: View,
    private val onItemVoucherClickListener: (Voucher) -> Unit,
    private val onSaveVoucherClickListener: (Voucher) -> Unit,
) : RecyclerView.ViewHolder(view) {

    // Assigned in init before any bind can run.
    private var shopExploreVouchersAdapter: MyShopExploreVouchersAdapter? = null

    init {
        shopExploreVouchersAdapter =
            MyShopExploreVouchersAdapter(onItemVoucherClickListener = onItemVoucherClickListener, onSaveVoucherClickListener = onSaveVoucherClickListener)
        with(itemView.rvShopExploreVouchers) {
            adapter = shopExploreVouchersAdapter
            // Horizontal layout, not reversed, so vouchers scroll sideways inside the vertical
            // parent list.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // 4 dp of spacing, converted to pixels for this screen's density, between voucher
            // items.
            this.addItemDecoration(
                SpacingItemDecoration(
                    4f.toPx(context),
                    false,
                    false
                )
            )
            setHasFixedSize(true)
        }
    }

    fun bind(vouchers: List<Voucher>) {
        // Forwards the list to the existing adapter instead of creating a new one on every bind.
        shopExploreVouchersAdapter?.updateAdapter(vouchers)
    }
}
