/*
 * Shows vouchers as rows that the user can open for review or tick to select. The selection state
 * lives in each VoucherModel's isSelected flag. The adapter builds each AddVoucherVH with the two
 * callbacks and the shop and saved flags. Rows are bound in full, except when the checkbox payload
 * arrives, in which case only the checkbox is refreshed. A checkbox tap writes isSelected and
 * calls the selected listener, and updateSelectedVoucher can then clear other selected vouchers of
 * the same voucherType through payload rebinds.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageFromRes
import com.dalvivo.common.ext.loadImageVoucher
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.ecommerce.pojo.model.Voucher.TypeClassify
import kotlinx.android.synthetic.main.item_add_voucher_ecommerce.view.*

class AddSystemVoucherAdapter constructor(
    private val onItemVoucherReviewListener: (voucher: VoucherModel) -> Unit,
    private val onItemVoucherSelectedListener: (voucher: VoucherModel) -> Unit,
    private val isShopVoucher: Boolean = false,
    private val shopIds: List<String>? = null,
    private val isSavedVoucher: Boolean = false
) : ListAdapter<VoucherModel, AddSystemVoucherAdapter.AddVoucherVH>(
    object : DiffUtil.ItemCallback<VoucherModel>() {
        // Rows are matched by voucher id so a changed list moves existing rows, while content
        // changes are detected with VoucherModel equality.
        override fun areItemsTheSame(oldItem: VoucherModel, newItem: VoucherModel): Boolean =
            oldItem.voucher.id == newItem.voucher.id
        override fun areContentsTheSame(oldItem: VoucherModel, newItem: VoucherModel): Boolean =
            oldItem == newItem
    }
) {
    // Clears every other selected voucher that has the same voucherType as voucherSelected, and
    // leaves voucherSelected itself untouched. For example, with A and B of one type where A is
    // selected, passing B unselects A and notifies only A's position. Items in currentList are
    // changed in place, so DiffUtil never sees this change and the explicit notify is what redraws
    // the row.
    fun updateSelectedVoucher(voucherSelected: VoucherModel) {
        for ((i, voucher) in currentList.withIndex()) {
            if (voucher.voucherType == voucherSelected.voucherType
                && voucher.voucher.id != voucherSelected.voucher.id
                && voucher.isSelected
            ) {
                voucher.isSelected = false
                // This payload sends the rebind to the partial onBindViewHolder, so only the
                // checkbox is updated and the image and texts are not reloaded.
                notifyItemChanged(i, AddVoucherVH.PAYLOAD_SELECTED_CHECKBOX)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddVoucherVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_voucher_ecommerce, parent, false)
        return AddVoucherVH(
            view,
            onItemVoucherReviewListener,
            onItemVoucherSelectedListener,
            isShopVoucher,
            shopIds,
            isSavedVoucher
        )
    }

    override fun onBindViewHolder(holder: AddVoucherVH, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: AddVoucherVH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list or any other payload goes to super, which ends in the full bind.
        if (payloads.contains(AddVoucherVH.PAYLOAD_SELECTED_CHECKBOX)) {
            holder.updateCheckBox(getItem(position))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class AddVoucherVH(
        view: View,
        private val onItemVoucherReviewListener: (voucher: VoucherModel) -> Unit,
        private val onItemVoucherSelectedListener: (voucher: VoucherModel) -> Unit,
        private val isShopVoucher: Boolean = false,
        private val shopIds: List<String>? = null,
        private val isSavedVoucher: Boolean = false
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            const val PAYLOAD_SELECTED_CHECKBOX = "PAYLOAD_SELECTED_CHECKBOX"
        }

        fun updateCheckBox(voucher: VoucherModel) {
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).isChecked =
                voucher.isSelected
        }

        fun bind(voucher: VoucherModel) {
            with(itemView) {
                // A non-null image is loaded remotely; without one, free-shipping vouchers get
                // their own default drawable and every other type gets the generic one.
                voucher.image?.let { image ->
                    ivVoucherLogo.loadImageVoucher(voucher.image ?: "")
                } ?: kotlin.run {
                    if (voucher.typeClassify == TypeClassify.FREE_SHIPPING) {
                        ivVoucherLogo.loadImageFromRes(R.drawable.freeship_voucher_default)
                    } else {
                        ivVoucherLogo.loadImageFromRes(R.drawable.ic_voucher_default)
                    }
                }
                setBackgroundColor(R.color.backgroundColorWhite.getColor(context))
                tvValue.text = voucher.getVoucherValueByTypeClassify(context)
                displayDescriptionVoucher(voucher, context)
                tvExpDay.text = voucher.getExtTime(context)
                // A click anywhere on the row reports this voucher to the review callback.
                setOnDelayClickListener {
                    onItemVoucherReviewListener.invoke(voucher)
                }
                // A recycled row still has the previous bind's listener attached when this line
                // runs, so the isPressed check below keeps that old listener from changing the old
                // voucher.
                cbSelectVoucher.isChecked = voucher.isSelected
                cbSelectVoucher.setOnCheckedChangeListener { checkView, isChecked ->
                    // Only react to user taps, not to programmatic isChecked updates
                    if (checkView.isPressed) {
                        voucher.isSelected = isChecked
                        onItemVoucherSelectedListener.invoke(voucher)
                    }
                }

                // This is true only when the row is a shop voucher, the list is in saved mode, and
                // shopIds is null, empty or lacks the voucher's shopId.
                val isNotAvailableInGivenShop =
                    isShopVoucher && (shopIds.isNullOrEmpty() ||
                        shopIds.contains(voucher.shopId).not()) && isSavedVoucher
                // Checkbox is hidden for saved vouchers and for vouchers that can't be applied
                cbSelectVoucher.setVisible(
                    !isNotAvailableInGivenShop && voucher.voucher.available != false && isSavedVoucher.not()
                )
                // The saved marker is shown only in saved mode.
                llSaved.setVisible(isSavedVoucher)
            }
        }

        private fun displayDescriptionVoucher(
            voucher: VoucherModel,
            context: Context
        ) {
            val descriptionBuilder = StringBuilder()
            // A null typeClassify falls back to DISCOUNT, and CASH_BACK_DISCOUNT shares the
            // discount text. Any other value uses the cash back text.
            val description = when (voucher.voucher.typeClassify ?: TypeClassify.DISCOUNT) {
                TypeClassify.FREE_SHIPPING ->
                    context.getString(
                        R.string.discount_s_freeship,
                        voucher.voucher.voucherValue
                    )
                TypeClassify.DISCOUNT ->
                    context.getString(R.string.discount_s, voucher.voucher.voucherValue)
                TypeClassify.CASH_BACK_DISCOUNT ->
                    context.getString(R.string.discount_s, voucher.voucher.voucherValue)
                else -> context.getString(R.string.cash_back_s, voucher.voucher.voucherValue)
            }
            val conditionPrice = voucher.voucher.getVoucherConditionPrice(context)
            descriptionBuilder.append("$description ")
            descriptionBuilder.append(conditionPrice)

            // A non-empty category list wins over the product list. Otherwise a null or empty
            // product list means the voucher applies to all products.
            val conditionDescription =
                if (voucher.voucher.conditions?.categoryList.orEmpty().isNotEmpty()) {
                    context.getString(R.string.apply_to_certain_categories_only)
                } else {
                    if (voucher.voucher.products.orEmpty().isEmpty()) {
                        context.getString(R.string.apply_for_all_product)
                    } else
                        context.getString(R.string.apply_for_some_product)
                }

            descriptionBuilder.append("\n")
            descriptionBuilder.append(conditionDescription)

            // The result reads as "description conditionPrice", then a line break, then the scope
            // message.
            itemView.tvDescription.text = descriptionBuilder
        }
    }
}
