/*
 * Builds a sectioned RecyclerView list of vouchers, where each section is a header row followed by
 * that section's voucher rows. updateAdapter appends the free-shipping, discount, cash-back and
 * shop sections in that order and tags each voucher's classify field. getItemViewType passes each
 * row's type to onCreateViewHolder, which picks a header holder or a voucher holder. Header
 * holders show a section title. Voucher holders show a logo, code, value, condition and expiry
 * date, and pass taps to the callback given to the constructor.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.voucher.ItemVoucherModelVH
import com.dalvivo.ecommerce.pojo.model.Voucher

class MyVoucherAdapter(
        private val onItemVoucherClickListener: (Voucher) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Row view types 0–3 are section headers and 4–7 are voucher rows. onCreateViewHolder treats
     * any value outside 4–7 as a header. The header title falls back to cash back for any type
     * other than 0, 1 or 2.
     */
    companion object {
        const val TYPE_ITEM_TITLE_SHOP = 0
        const val TYPE_ITEM_TITLE_SHIPPING = 1
        const val TYPE_ITEM_TITLE_DISCOUNT = 2
        const val TYPE_ITEM_TITLE_CASH_BACK = 3

        const val TYPE_ITEM_VOUCHER_SHIPPING = 4
        const val TYPE_ITEM_VOUCHER_DISCOUNT = 5
        const val TYPE_ITEM_VOUCHER_CASH_BACK = 6
        const val TYPE_ITEM_VOUCHER_SHOP = 7
    }

    /**
     * Rows are held in display order, and header rows carry a null voucher. updateAdapter only
     * appends to this list, so rows from earlier calls stay ahead of the new ones.
     */
    private val items: MutableList<ItemVoucherModelVH> = ArrayList()
    private lateinit var recyclerView: RecyclerView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_ITEM_VOUCHER_SHIPPING, TYPE_ITEM_VOUCHER_DISCOUNT, TYPE_ITEM_VOUCHER_CASH_BACK, TYPE_ITEM_VOUCHER_SHOP ->
            ItemMyVoucherVH(inflateView(parent, R.layout.item_my_voucher), onItemVoucherClickListener)
        else -> {
            ItemHeaderMyVoucherVH(inflateView(parent, R.layout.item_voucher_type))
        }
    }

    /**
     * The property is lateinit, so reading it before the adapter is attached throws.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * An empty list adds no header, so a section appears only if it has at least one voucher. For
     * example, 2 free-shipping vouchers and 1 shop voucher give 5 rows: shipping header, 2
     * shipping vouchers, shop header, shop voucher. Because map is used with apply, the caller's
     * Voucher objects are changed in place.
     */
    fun updateAdapter(
            freeshipVouchers: List<Voucher>,
            discountVouchers: List<Voucher>,
            cashbackVouchers: List<Voucher>,
            shopVouchers: List<Voucher>
    ) {
        if (freeshipVouchers.isNotEmpty()) {
            val filterVouchers = freeshipVouchers.map { it.apply { classify = Voucher.TypeClassify.FREE_SHIPPING.value } }
            items.add(ItemVoucherModelVH(TYPE_ITEM_TITLE_SHIPPING, null))
            filterVouchers.forEach { items.add(ItemVoucherModelVH(TYPE_ITEM_VOUCHER_SHIPPING, it)) }
        }
        if (discountVouchers.isNotEmpty()) {
            val filterVouchers = discountVouchers.map { it.apply { classify = Voucher.TypeClassify.DISCOUNT.value } }
            items.add(ItemVoucherModelVH(TYPE_ITEM_TITLE_DISCOUNT, null))
            filterVouchers.forEach { items.add(ItemVoucherModelVH(TYPE_ITEM_VOUCHER_DISCOUNT, it)) }
        }
        if (cashbackVouchers.isNotEmpty()) {
            // Cash-back and shop vouchers keep a classify value that is already set. Free-shipping
            // and discount vouchers always have theirs overwritten.
            val filterVouchers = cashbackVouchers.map { it.apply { if (classify.isNullOrEmpty()) classify = Voucher.TypeClassify.CASH_BACK.value } }
            items.add(ItemVoucherModelVH(TYPE_ITEM_TITLE_CASH_BACK, null))
            filterVouchers.forEach { items.add(ItemVoucherModelVH(TYPE_ITEM_VOUCHER_CASH_BACK, it)) }
        }
        if (shopVouchers.isNotEmpty()) {
            val filterVouchers = shopVouchers.map { it.apply { if (classify.isNullOrEmpty()) classify = Voucher.TypeClassify.SHOP.value } }
            items.add(ItemVoucherModelVH(TYPE_ITEM_TITLE_SHOP, null))
            filterVouchers.forEach { items.add(ItemVoucherModelVH(TYPE_ITEM_VOUCHER_SHOP, it)) }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the very first row hides its divider, whether or not it is a header. Voucher rows
        // ignore this flag.
        val isHideLine = position == 0
        if (holder is ItemHeaderMyVoucherVH) {
            holder.bind(items[position].itemType, isHideLine)
        } else if (holder is ItemMyVoucherVH) {
            val itemVH = items[position]
            // An exception thrown while binding a voucher row is swallowed, so that row's views
            // stay as they were before this bind.
            kotlin.runCatching {
                itemVH.itemVoucher?.let { holder.bind(it) }
            }
        }
    }

    class ItemHeaderMyVoucherVH(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * isFirst hides the divider line above the title, and the description text is always
         * hidden.
         */
        fun bind(itemType: Int, isFirst: Boolean) = with(itemView) {
            if (isFirst) {
                findViewById<View>(R.id.viewLine).hide()
            } else {
                findViewById<View>(R.id.viewLine).show()
            }
            findViewById<TextView>(R.id.tvHeaderDescription).setVisible(false)
            findViewById<TextView>(R.id.tvHeaderTitle).text = when (itemType) {
                MyVoucherAdapter.TYPE_ITEM_TITLE_SHOP -> context.getString(R.string.title_shop_voucher)
                MyVoucherAdapter.TYPE_ITEM_TITLE_SHIPPING -> context.getString(R.string.title_free_shipping_voucher)
                MyVoucherAdapter.TYPE_ITEM_TITLE_DISCOUNT -> context.getString(R.string.title_discount_voucher)
                else -> context.getString(R.string.title_cash_back_voucher)
            }
        }

    }


    class ItemMyVoucherVH(view: View, private val onItemVoucherClickListener: (Voucher) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bind(itemVoucher: Voucher) = with(itemView) {
            findViewById<TextView>(R.id.tvCondition).setColorText(R.color.colorBlueDodger)
            findViewById<TextView>(R.id.tvValue).setColorText(R.color.colorGrayCod)
            setBackgroundColor(R.color.backgroundColorWhite.getColor(context))

            // The logo depends on typeClassify. Free shipping uses a fixed icon. Shop uses the
            // shop owner's avatar, then the shop's avatar, and the discount icon if both are null.
            // Every other type uses the discount icon.
            when (itemVoucher.typeClassify) {
                Voucher.TypeClassify.FREE_SHIPPING ->  findViewById<CircleImageView>(R.id.ivLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_voucher_freeship))
                Voucher.TypeClassify.SHOP -> {
                    val urlLogo = itemVoucher.shop?.user?.avatar ?: itemVoucher.shop?.avatar
                    if (urlLogo != null) {
                        findViewById<CircleImageView>(R.id.ivLogo).centerInside().loadImagePlaceHolderGray(urlLogo)
                    } else {
                        findViewById<CircleImageView>(R.id.ivLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_voucher_discount))
                    }
                }
                else -> findViewById<CircleImageView>(R.id.ivLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_voucher_discount))
            }
            findViewById<TextView>(R.id.tvCode).text = itemVoucher.voucherCode
            findViewById<TextView>(R.id.tvValue).text = itemVoucher.getVoucherValueByTypeClassify(context)
            findViewById<TextView>(R.id.tvDescription).text = itemVoucher.getVoucherCondition(context)
            findViewById<TextView>(R.id.tvExpDay).text = itemVoucher.getExtTime(context)
            // A tap hands the voucher bound in this call to the adapter's callback.
            setOnDelayClickListener { onItemVoucherClickListener.invoke(itemVoucher) }
        }

    }

}
