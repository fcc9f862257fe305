/*
 * Shows the account's vouchers as at most two rows, a system voucher row and a shop voucher row,
 * each holding its whole list. The update methods find the row of their kind and either replace
 * its list and notify a change, or insert the row when it is missing. View types from the enum
 * pick the holder and layout, and the four callbacks are passed to the holders.
 */
package com.dalvivo.modules.main.profile.voucher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.modules.base.BaseAdapter

class VoucherInAccountAdapter(
    private val onItemVoucherReviewListener: (VoucherModel) -> Unit,
    private val onItemVoucherSelectedListener: (VoucherModel) -> Unit,
    private val onItemShopVoucherReviewListener: (ShopVoucherModel) -> Unit,
    private val onItemShopVoucherSelectedListener: (ShopVoucherModel) -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one row of each kind, with the system row first whenever both exist.
     */
    private val items: MutableList<ItemVoucherInAccount> = mutableListOf()

    private fun getItemSystemVoucher() =
        items.find { it is ItemVoucherInAccountSystemVoucher } as? ItemVoucherInAccountSystemVoucher

    private fun getItemShopVoucher() =
        items.find { it is ItemVoucherInAccountShopVoucher } as? ItemVoucherInAccountShopVoucher

    fun updateItemSystemVoucher(systemVouchers: List<VoucherModel>) {
        val itemSystemVoucher = getItemSystemVoucher()
        if (itemSystemVoucher != null) {
            val index = items.indexOf(itemSystemVoucher)
            (items[index] as? ItemVoucherInAccountSystemVoucher)?.apply {
                this.systemVoucher = systemVouchers
            }
            notifyItemChanged(index)
        } else {
            // A new system row always goes to position 0, which also shifts an existing shop row
            // to 1.
            items.add(0, ItemVoucherInAccountSystemVoucher(systemVouchers))
            notifyItemInserted(0)
        }
    }

    fun updateItemShopVoucher(shopVouchers: List<ShopVoucherModel>) {
        val itemShopVoucher = getItemShopVoucher()
        if (itemShopVoucher != null) {
            val index = items.indexOf(itemShopVoucher)
            (items[index] as? ItemVoucherInAccountShopVoucher)?.apply {
                this.shopVoucher = shopVouchers
            }
            notifyItemChanged(index)
        } else {
            val itemSystemVoucher = getItemSystemVoucher()
            // The shop row goes after the system row if one exists: with a system row it lands at
            // 1, otherwise at 0, and a system row added later still takes 0 in front of it.
            val index = if (itemSystemVoucher == null) 0 else 1
            items.add(index, ItemVoucherInAccountShopVoucher(shopVouchers))
            notifyItemInserted(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the system value gets the shop holder.
        if (viewType == VoucherInAccountItemType.ITEM_SYSTEM_VOUCHER.value)
            return VoucherInAccountSystemVoucherVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_voucher_in_account_system_voucher, parent, false),
                onItemVoucherReviewListener,
                onItemVoucherSelectedListener
            )
        else return VoucherInAccountShopVoucherVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_voucher_in_account_shop_voucher, parent, false),
            onItemShopVoucherReviewListener,
            onItemShopVoucherSelectedListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoucherInAccountSystemVoucherVH -> {
                // Binds only when the row's class matches the holder; otherwise the holder is left
                // as it was.
                if (items[position] is ItemVoucherInAccountSystemVoucher)
                    holder.bind((items[position] as ItemVoucherInAccountSystemVoucher).systemVoucher)
            }
            is VoucherInAccountShopVoucherVH -> {
                if (items[position] is ItemVoucherInAccountShopVoucher)
                    holder.bind((items[position] as ItemVoucherInAccountShopVoucher).shopVoucher)
            }
        };
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the enum value, 0 or 1, that onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value
}
