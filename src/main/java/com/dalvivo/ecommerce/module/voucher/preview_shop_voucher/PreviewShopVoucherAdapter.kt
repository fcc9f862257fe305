/*
 * Flattens shop voucher responses into one RecyclerView list in which each shop adds a header row
 * followed by one row per voucher. updateAdapter rebuilds the shared items list and refreshes the
 * whole view. getItemViewType exposes each entry's itemType value, onCreateViewHolder picks a
 * header or voucher holder from that value, and onBindViewHolder casts the entry back to feed that
 * holder. Voucher rows forward taps on the whole row and on the condition text to the two
 * callbacks given at construction.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import kotlinx.android.synthetic.main.ecommerce_item_voucher.view.*
import kotlinx.android.synthetic.main.item_voucher_type.view.*

class PreviewShopVoucherAdapter(
    private val onItemVoucherClickListener: ((voucher: Voucher?) -> Unit),
    private val onItemConditionClickListener: ((voucher: Voucher?) -> Unit)
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // Flat row list in display order; it is replaced only by updateAdapter.
    private val items = mutableListOf<ItemPreviewShopVoucherModel>()

    private var recyclerView: RecyclerView? = null

    // The view type is the enum's value, and onCreateViewHolder only checks for ITEM_HEADER, so
    // every other value gets a voucher holder.
    override fun getItemViewType(position: Int): Int = items[position].itemType.value

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    // Lint suppression for the full refresh below, used because the list is rebuilt wholesale.
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(previewShopVouchers: List<ShopVoucherResponse>) {
        // Clearing first makes each call replace the list instead of appending to it.
        items.clear()
        // Example: two shops with 2 and 0 vouchers give 4 rows, in the order header, voucher,
        // voucher, header.
        previewShopVouchers.forEach {
            items.add(
                ItemPreviewShopVoucherHeader(it.name ?: "")
            )
            // A null voucher list still adds the shop's header, just with no rows under it.
            it.vouchers?.forEach { voucher ->
                items.add(ItemPreviewShopVoucher(voucher, shopAvatar = it.avatar ?: ""))
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PreviewShopVoucherItemType.ITEM_HEADER.value) {
            ItemHeaderPreviewShopVoucherVH(
                inflateView(
                    parent = parent,
                    id = R.layout.item_voucher_type
                )
            )
        } else {
            ItemVoucherPreviewShopVoucherVH(
                inflateView(
                    parent = parent,
                    id = R.layout.ecommerce_item_voucher
                ),
                onItemVoucherClickListener,
                onItemConditionClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type decides how the entry is read; a failed cast gives an empty title or
        // null voucher data instead of throwing.
        if (holder is ItemHeaderPreviewShopVoucherVH)
            holder.bind((items[position] as? ItemPreviewShopVoucherHeader)?.shopName ?: "")
        else if (holder is ItemVoucherPreviewShopVoucherVH) {
            val item = items[position] as? ItemPreviewShopVoucher
            holder.bind(item?.voucher, item?.shopAvatar)
        }
    }

    class ItemHeaderPreviewShopVoucherVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(shopName: String) {
            itemView.run {
                // This layout is shared, so the divider line and the description are hidden here,
                // leaving only the shop name visible.
                viewLine.setVisible(false)
                tvHeaderTitle.text = shopName
                tvHeaderDescription.setVisible(false)
            }
        }
    }

    // The second callback is attached to the condition text; the adapter passes
    // onItemConditionClickListener into it.
    class ItemVoucherPreviewShopVoucherVH(
        view: View,
        private val onItemVoucherClickListener: ((voucher: Voucher?) -> Unit),
        private val onSaveVoucherClickListener: ((voucher: Voucher?) -> Unit)
    ) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(voucher: Voucher?, avatarURL: String?) {
            itemView.run {
                // Colours, background and logo are set again on every bind because holders are
                // recycled and may hold another row's state.
                tvValue.setColorText(R.color.colorGrayCod)
                tvCondition.setColorText(R.color.colorBlueDodger)
                setBackgroundColor(
                    getColor(
                        R.color.backgroundColorWhite,
                        context
                    )
                )
                // A null or empty avatar URL falls back to the default discount icon.
                avatarURL?.takeIf { it.isNotEmpty() }?.let { ivLogo.loadImageAvatar(it) } ?: run {
                    ivLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_voucher_discount
                        )
                    )
                }
                tvCode.text = voucher?.voucherCode
                tvValue.text = voucher?.getVoucherValueByTypeClassify(context)
                tvDescription.text = voucher?.getVoucherCondition(context)
                tvExpDay.text = voucher?.getExtTime(context)

                // The save control is hidden in this preview list.
                viewSaveVoucher.setVisible(false)
                // Listeners are set again on each bind so they capture this row's voucher, not the
                // voucher of a recycled row.
                tvCondition.setOnDelayClickListener {
                    onSaveVoucherClickListener.invoke(voucher)
                }
                setOnDelayClickListener {
                    onItemVoucherClickListener.invoke(voucher)
                }
            }
        }
    }
}
