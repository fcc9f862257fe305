/*
 * Builds one sectioned RecyclerView list of system vouchers from three groups: free shipping,
 * discount and cash back. updateAdapter flattens the groups into a single row list, putting a
 * header row before each non-empty group. getItemViewType and onCreateViewHolder then choose a
 * header or voucher holder for each row. Voucher rows pass taps to the constructor callbacks.
 * onSelectedItemVoucher keeps at most one selected voucher per group by toggling the matching
 * model and clearing its siblings. That selection state lives on the SystemVoucherModel objects,
 * and getSelectedVouchers reads it back.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.voucher.ItemSystemVoucherModelVH
import com.dalvivo.ecommerce.module.voucher.SystemVoucherModel
import com.dalvivo.ecommerce.pojo.model.Voucher

/**
 * Both callbacks go to every voucher holder: the first for selecting a voucher, the second for its
 * condition link.
 */
class SystemVoucherAdapter(
    private val onItemVoucherClickListener: (Voucher) -> Unit,
    private val onItemConditionClickListener: (Voucher) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes stored in each row. Only TYPE_ITEM_VOUCHER builds a voucher holder, and the
     * three title codes also choose the header text.
     */
    companion object {
        const val TYPE_ITEM_TITLE_SHIPPING = 0
        const val TYPE_ITEM_TITLE_DISCOUNT = 1
        const val TYPE_ITEM_TITLE_CASH_BACK = 2
        const val TYPE_ITEM_VOUCHER = 3
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Flat row list in display order: each group's header followed by its vouchers. Adapter
     * positions index it directly.
     */
    private val items = mutableListOf<ItemSystemVoucherModelVH>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM_VOUCHER, including an unknown one, gets a header
        // holder.
        return if (viewType == TYPE_ITEM_VOUCHER) {
            ItemSystemVoucherVH(
                view = parent.inflateView(R.layout.item_select_voucher),
                onItemVoucherClickListener = onItemVoucherClickListener,
                onItemConditionClickListener = onItemConditionClickListener
            )
        } else {
            ItemHeaderSystemVoucherVH(view = parent.inflateView(R.layout.item_voucher_type))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun updateAdapter(
        freeshipItems: List<SystemVoucherModel>,
        discountItems: List<SystemVoucherModel>,
        cashbackItems: List<SystemVoucherModel>
    ) {
        // Clearing first means each call replaces the whole list. Empty groups add neither a
        // header nor rows, so 2 free shipping, 0 discount and 1 cash back give 5 rows: header, 2
        // vouchers, header, voucher.
        items.clear()
        if (freeshipItems.isNotEmpty()) {
            freeshipItems.forEach {
                // Fills in a missing classify on the caller's Voucher objects, so
                // onSelectedItemVoucher can later map the voucher back to this group.
                if (it.itemVoucher.classify.isNullOrEmpty()) {
                    it.itemVoucher.classify = Voucher.TypeClassify.FREE_SHIPPING.value
                }
            }
            items.add(ItemSystemVoucherModelVH(TYPE_ITEM_TITLE_SHIPPING))
            items.addAll(freeshipItems.map {
                ItemSystemVoucherModelVH(
                    itemType = TYPE_ITEM_VOUCHER,
                    systemVoucherType = ItemSystemVoucherModelVH.SystemVoucherType.FREE_SHIPPING,
                    itemSystemVoucher = it
                )
            })
        }
        if (discountItems.isNotEmpty()) {
            discountItems.forEach {
                if (it.itemVoucher.classify.isNullOrEmpty()) {
                    it.itemVoucher.classify = Voucher.TypeClassify.DISCOUNT.value
                }
            }
            items.add(ItemSystemVoucherModelVH(TYPE_ITEM_TITLE_DISCOUNT))
            items.addAll(discountItems.map {
                ItemSystemVoucherModelVH(
                    itemType = TYPE_ITEM_VOUCHER,
                    systemVoucherType = ItemSystemVoucherModelVH.SystemVoucherType.DISCOUNT,
                    itemSystemVoucher = it
                )
            })
        }
        if (cashbackItems.isNotEmpty()) {
            cashbackItems.forEach {
                if (it.itemVoucher.classify.isNullOrEmpty()) {
                    it.itemVoucher.classify = Voucher.TypeClassify.CASH_BACK.value
                }
            }
            items.add(ItemSystemVoucherModelVH(TYPE_ITEM_TITLE_CASH_BACK))
            items.addAll(cashbackItems.map {
                ItemSystemVoucherModelVH(
                    itemType = TYPE_ITEM_VOUCHER,
                    systemVoucherType = ItemSystemVoucherModelVH.SystemVoucherType.CASH_BACK,
                    itemSystemVoucher = it
                )
            })
        }
        // The whole list was rebuilt, so every row is refreshed rather than single ranges.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemSystemVoucherVH) {
            val systemVoucher = items[position].itemSystemVoucher ?: return
            holder.bind(
                systemVoucherModel = systemVoucher
            )
        } else if (holder is ItemHeaderSystemVoucherVH) {
            // The position is passed so the header can hide its divider when it is the first row.
            holder.bind(items[position].itemType, position)
        }
    }

    fun onSelectedItemVoucher(itemVoucher: Voucher, forceSelected: Boolean = false) {
        // Only the free shipping and discount classify values are matched. Any other value,
        // including null, is treated as cash back.
        val flag = when {
            itemVoucher.classify == Voucher.TypeClassify.FREE_SHIPPING.value -> ItemSystemVoucherModelVH.SystemVoucherType.FREE_SHIPPING
            itemVoucher.classify == Voucher.TypeClassify.DISCOUNT.value -> ItemSystemVoucherModelVH.SystemVoucherType.DISCOUNT
            else -> ItemSystemVoucherModelVH.SystemVoucherType.CASH_BACK
        }
        // Only rows of the voucher's own group change; other groups keep their selection. Within
        // the group, the row with the same id is toggled, or set true when forceSelected, and
        // every other row is cleared. Tapping an already selected voucher A without forceSelected
        // therefore leaves the group with nothing selected.
        items.forEach {
            if (flag == it.systemVoucherType) {
                if (itemVoucher.id == it.itemSystemVoucher?.itemVoucher?.id) {
                    it.itemSystemVoucher?.let { itemSystemVoucher ->
                        if (forceSelected) {
                            itemSystemVoucher.isSelected = true
                        } else {
                            itemSystemVoucher.isSelected = !itemSystemVoucher.isSelected.getDefault()
                        }
                    }
                } else {
                    it.itemSystemVoucher?.isSelected = false
                }
            }
        }
        // Several rows may change in one call, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Header rows are filtered out by the item-type check. This returns the first selected voucher
     * in the group, or null when none is selected.
     */
    fun getSelectedVoucherByType(type: ItemSystemVoucherModelVH.SystemVoucherType): Voucher? {
        return items
            .filter { it.itemType == TYPE_ITEM_VOUCHER && it.systemVoucherType == type }
            .firstOrNull { it.itemSystemVoucher?.isSelected == true }
            ?.itemSystemVoucher?.itemVoucher
    }

    /**
     * Results come in the order free shipping, discount, cash back, and groups with no selection
     * are omitted, giving 0 to 3 vouchers.
     */
    fun getSelectedVouchers(): List<Voucher> {
        return listOfNotNull(
            getSelectedVoucherByType(ItemSystemVoucherModelVH.SystemVoucherType.FREE_SHIPPING),
            getSelectedVoucherByType(ItemSystemVoucherModelVH.SystemVoucherType.DISCOUNT),
            getSelectedVoucherByType(ItemSystemVoucherModelVH.SystemVoucherType.CASH_BACK)
        )
    }

    /**
     * Views are looked up by id on every bind. All state is reset on each bind because holders are
     * recycled across rows.
     */
    class ItemSystemVoucherVH(
        view: View,
        val onItemVoucherClickListener: (Voucher) -> Unit,
        private val onItemConditionClickListener: (Voucher) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(
            systemVoucherModel: SystemVoucherModel
        ) {
            val itemVoucher = systemVoucherModel.itemVoucher
            // A voucher that is not available is drawn dimmed: checkbox and logo at 0.5 alpha,
            // grey code and value text, and the checkbox hidden. Row taps are ignored, but the
            // condition link stays active.
            val isEnable = itemVoucher.available.getDefault()
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).apply {
                this.isEnabled = isEnable
                alpha = if (isEnable) 1f else 0.5f
            }
            itemView.findViewById<CircleImageView>(R.id.ivLogo).apply {
                alpha = if (!isEnable) 0.5f else 1f
            }
            itemView.findViewById<TextView>(R.id.tvCode).apply {
                setColorText(
                    if (isEnable) R.color.colorGrayCod
                    else R.color.staticColorGrayDusty
                )
            }
            itemView.findViewById<TextView>(R.id.tvValue).apply {
                setColorText(
                    if (isEnable) R.color.colorGrayCod
                    else R.color.staticColorGrayDusty
                )
            }
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).visibility =
                if (isEnable) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvCondition).apply {
                setColorText(R.color.colorBlueDodger)
            }
            // The background is set on every bind so a recycled holder shows no earlier state.
            itemView.setBackgroundColor(
                getColor(
                    R.color.backgroundColorWhite,
                    itemView.context
                )
            )
            // Branches on typeClassify, not the classify string. Free shipping gets its own icon
            // with a transparent border; every other type shares the discount icon with a white
            // border.
            when (itemVoucher.typeClassify) {
                Voucher.TypeClassify.FREE_SHIPPING -> {
                    itemView.findViewById<CircleImageView>(R.id.ivLogo).apply {
                        this.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_voucher_freeship)
                        )
                        setBorderColorResource(android.R.color.transparent)
                    }
                }
                else -> {
                    itemView.findViewById<CircleImageView>(R.id.ivLogo).apply {
                        this.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_voucher_discount)
                        )
                        setBorderColorResource(R.color.staticColorWhite)
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.tvCode).text = itemVoucher.voucherCode
            itemView.findViewById<TextView>(R.id.tvValue).text =
                itemVoucher.getVoucherValueByTypeClassify(itemView.context)
            itemView.findViewById<TextView>(R.id.tvDescription).text =
                itemVoucher.getVoucherCondition(itemView.context)
            itemView.findViewById<TextView>(R.id.tvExpDay).text =
                itemVoucher.getExtTime(itemView.context)
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).apply {
                // isChecked is set while the listener from the previous bind is still attached.
                // The isPressed check in that listener keeps this update from firing a selection.
                isChecked = systemVoucherModel.isSelected
            }
            // The checkbox toggles itself visually on a tap. What the next bind shows still comes
            // from the model's isSelected.
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).setOnCheckedChangeListener { button, _ ->
                // Only react to user taps, not to programmatic isChecked updates
                if (button.isPressed && isEnable) {
                    onItemVoucherClickListener.invoke(itemVoucher)
                }
            }

            // The condition link fires even for unavailable vouchers.
            itemView.findViewById<TextView>(R.id.tvCondition).setOnDelayClickListener {
                onItemConditionClickListener.invoke(itemVoucher)
            }
            // A tap on the row calls the same voucher callback as the checkbox, but only when the
            // voucher is available.
            itemView.setOnDelayClickListener {
                if (isEnable) {
                    onItemVoucherClickListener.invoke(itemVoucher)
                }
            }
        }
    }


    /**
     * Header holder. Its text and divider come entirely from the row's item type and adapter
     * position.
     */
    class ItemHeaderSystemVoucherVH(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(
            itemType: Int?,
            position: Int
        ) {
            itemView.findViewById<View>(R.id.viewLine).apply {
                // The divider is hidden only on the first row, so the top header has no line above
                // it.
                this.setVisible(position != 0)
            }
            itemView.findViewById<TextView>(R.id.tvHeaderTitle).apply {
                // A null or unrecognised item type falls through to the cash back title.
                text = when (itemType) {
                    TYPE_ITEM_TITLE_SHIPPING -> itemView.context.getString(R.string.free_shipping)
                    TYPE_ITEM_TITLE_DISCOUNT -> itemView.context.getString(R.string.discount)
                    else -> itemView.context.getString(R.string.cash_back)
                }
            }
        }

    }
}
