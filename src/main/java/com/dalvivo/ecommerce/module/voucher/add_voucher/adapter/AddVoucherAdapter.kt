/*
 * Backs a RecyclerView with at most two sections: one for system vouchers and one for shop
 * vouchers. Each section holds a whole list, which its view holder shows in a nested list. The
 * update methods insert a section on first use and then replace its list in place, always keeping
 * the system section ahead of the shop section. The findAndUpdate methods change one voucher's
 * selection flag and return its coordinates to the caller.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel

/**
 * The four callbacks are not called here; onCreateViewHolder hands them to the matching holder.
 */
class AddVoucherAdapter(
    private val onItemVoucherReviewListener: ((VoucherModel) -> Unit),
    private val onItemVoucherSelectedListener: ((VoucherModel) -> Unit),
    private val onItemShopVoucherReviewListener: ((ShopVoucherModel) -> Unit),
    private val onItemShopVoucherSelectedListener: ((ShopVoucherModel) -> Unit),
) :
    BaseAdapter<RecyclerView.ViewHolder>() {
    /**
     * Ordered sections; only the two update methods add to it, and each adds its type at most
     * once.
     */
    private val items = mutableListOf<ItemAddVoucher>()

    fun getItemSystemVoucher(): ItemAddVoucherSystemVoucher? {
        return items.firstNotNullOfOrNull { item -> item as? ItemAddVoucherSystemVoucher }
    }

    fun getItemShopVoucher(): ItemAddVoucherShopVoucher? {
        return items.firstNotNullOfOrNull { item -> item as? ItemAddVoucherShopVoucher }
    }

    /**
     * On the first call, inserts the section at position 0 so it sits above any shop section.
     * Later calls swap the list and rebind that row.
     */
    fun updateItemSystemVoucher(systemVouchers: List<VoucherModel>) {
        val item = getItemSystemVoucher()
        if (item != null) {
            val index = items.indexOf(item)
            (items[index] as? ItemAddVoucherSystemVoucher)?.systemVoucher = systemVouchers
            notifyItemChanged(index)
        } else {
            items.add(0, ItemAddVoucherSystemVoucher(systemVouchers))
            notifyItemInserted(0)
        }
    }

    fun updateItemShopVoucher(shopVouchers: List<ShopVoucherModel>) {
        val item = getItemShopVoucher()
        if (item != null) {
            val index = items.indexOf(item)
            (items[index] as? ItemAddVoucherShopVoucher)?.shopVoucher = shopVouchers
            notifyItemChanged(index)
        } else {
            // Places the shop section after an existing system section. For example, [system]
            // becomes [system, shop] at index 1, and an empty list gets it at 0.
            val index = if (getItemSystemVoucher() != null) 1 else 0
            items.add(
                index,
                ItemAddVoucherShopVoucher(shopVouchers)
            )
            notifyItemInserted(index)
        }
    }

    /**
     * Copies voucherModel.isSelected onto the entry with the same voucher.id and returns (section
     * position, entry position). For a section at 0 holding ids [a, b], id b gives (0, 1); an
     * unknown id gives (0, -1); no system section gives (-1, -1). Nothing is notified here, so the
     * caller must refresh using these positions.
     */
    fun findAndUpdateSystemVoucher(voucherModel: VoucherModel): Pair<Int, Int> {
        var index = -1
        var subIndex = -1
        for (item in items) {
            when (item.itemType) {
                AddVoucherItemType.ITEM_SYSTEM_VOUCHER -> {
                    val systemVoucher = item as? ItemAddVoucherSystemVoucher ?: continue
                    index = items.indexOf(systemVoucher)
                    val voucher =
                        systemVoucher.systemVoucher.firstOrNull { item -> item.voucher.id == voucherModel.voucher.id }
                            ?: continue
                    subIndex = systemVoucher.systemVoucher.indexOf(voucher)
                    if (subIndex == -1) continue
                    systemVoucher.systemVoucher[subIndex].isSelected = voucherModel.isSelected
                }
                else -> continue
            }
        }
        return Pair(index, subIndex)
    }

    /**
     * Same search and update as findAndUpdateSystemVoucher, applied to the shop section.
     */
    fun findAndUpdateShopVoucher(voucherModel: ShopVoucherModel): Pair<Int, Int> {
        var index = -1
        var subIndex = -1
        for (item in items) {
            when (item.itemType) {
                AddVoucherItemType.ITEM_SHOP_VOUCHER -> {
                    val shopVoucher = item as? ItemAddVoucherShopVoucher ?: continue
                    index = items.indexOf(shopVoucher)
                    val voucher =
                        shopVoucher.shopVoucher.firstOrNull { item -> item.voucher.id == voucherModel.voucher.id }
                            ?: continue
                    subIndex = shopVoucher.shopVoucher.indexOf(voucher)
                    if (subIndex == -1) continue
                    shopVoucher.shopVoucher[subIndex].isSelected = voucherModel.isSelected
                }
                else -> continue
            }
        }
        return Pair(index, subIndex)
    }

    /**
     * Any view type other than the system value gets the shop layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AddVoucherItemType.ITEM_SYSTEM_VOUCHER.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_voucher_system_voucher, parent, false)
            return SystemVoucherVH(
                view = view,
                onItemVoucherReviewListener = onItemVoucherReviewListener,
                onItemVoucherSelectedListener = onItemVoucherSelectedListener
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_voucher_shop_voucher, parent, false)
        return ShopVoucherVH(
            view = view,
            onItemVoucherReviewListener = onItemShopVoucherReviewListener,
            onItemVoucherSelectedListener = onItemShopVoucherSelectedListener
        )
    }

    /**
     * The paired type checks skip a holder and item that do not match instead of casting them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SystemVoucherVH) {
            val item = items[position]
            if (item is ItemAddVoucherSystemVoucher) {
                holder.bind(item.systemVoucher)
            }
        } else if (holder is ShopVoucherVH) {
            val item = items[position]
            if (item is ItemAddVoucherShopVoucher) {
                holder.bind(item.shopVoucher)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the enum's value, which onCreateViewHolder compares against
     * ITEM_SYSTEM_VOUCHER.value.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }
}
