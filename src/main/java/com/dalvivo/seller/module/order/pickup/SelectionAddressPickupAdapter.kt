/*
 * Shows pickup addresses as rows, with one extra "add address" row appended after them. Each
 * address row shows a checkbox and reports taps to onSelectionAddressListener only when its
 * address is valid. Invalid rows are dimmed and marked as not supported. The adapter keeps its own
 * copy of the list, replaced in full by updateAdapter. The row type is chosen purely by position:
 * the index equal to items.size is the add row.
 */
package com.dalvivo.seller.module.order.pickup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.seller.R
import com.dalvivo.seller.module.address.pickup.AddressModel
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_add_address_seller.view.*
import kotlinx.android.synthetic.main.item_selection_address_seller.view.*

class SelectionAddressPickupAdapter(
    private val onAddAddressListener: () -> Unit,
    private val onSelectionAddressListener: (AddressModel) -> Unit,
    private val onClickItemAddressListener: (AddressModel) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // Holds the same AddressModel objects as the caller's list, in a separate list, so later
    // changes to the caller's list do not alter the row count.
    private val items = mutableListOf<AddressModel>()

    // A full rebind is used, so every visible row rereads isSelected after a selection change.
    fun updateAdapter(addressModels: List<AddressModel>) {
        items.clear()
        items.addAll(addressModels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TypeSelectionAddress.TYPE_ADD_ADDRESS.value) {
            ItemAddAddressVH(
                inflateView(
                    parent,
                    R.layout.item_add_address_seller
                ),
                onAddAddressListener
            )
        } else {
            ItemSelectionAddressVH(
                inflateView(
                    parent,
                    R.layout.item_selection_address_seller
                ),
                onSelectionAddressListener,
                onClickItemAddressListener
            )
        }
    }

    // Only address rows need per-position binding; the add row is fully set up once, in its
    // constructor.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ItemSelectionAddressVH) {
            holder.bind(items[position])
        }
    }

    // One extra row at the end for the "add address" item
    override fun getItemCount() = items.size + 1

    // With 3 addresses, getItemCount is 4, positions 0–2 are address rows, and position 3 is the
    // add row. With an empty list, position 0 is the add row.
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) {
            TypeSelectionAddress.TYPE_ADD_ADDRESS.value
        } else {
            TypeSelectionAddress.TYPE_ADDRESS.value
        }
    }

    // value is what RecyclerView receives as the view type and what onCreateViewHolder compares
    // against.
    enum class TypeSelectionAddress(val value: Int) {
        TYPE_ADDRESS(0),
        TYPE_ADD_ADDRESS(1),
    }

    class ItemAddAddressVH(
        view: View,
        private val onAddAddressListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Runs once per created holder, because this row has no data to rebind.
         */
        init {
            with(itemView) {
                tvAddAddress.applyGradientColorPink()
                setOnDelayClickListener {
                    onAddAddressListener.invoke()
                }

            }
        }
    }

    class ItemSelectionAddressVH(
        view: View,
        private val onSelectionAddressListener: (AddressModel) -> Unit,
        private val onClickItemAddressListener: (AddressModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Holders are recycled, so both branches must set every alpha, visibility and click
         * listener. Otherwise a row could keep the state of the address it showed before.
         */
        fun bind(addressModel: AddressModel) {
            with(itemView) {
                tvAddressUserName.text = addressModel.addressUserName
                tvAddressPhoneNumber.text = addressModel.addressPhoneNumber
                tvAddressInfo.text = addressModel.addressMainInfo
                tvAddressDefault.setVisible(addressModel.addressDefault)
                if (addressModel.address.isValid == true) {
                    tvAddressUserName.alpha = 1F
                    tvAddressPhoneNumber.alpha = 1F
                    tvAddressInfo.alpha = 1F
                    tvAddressDefault.alpha = 1F
                    cbSelectionAddress.setVisible(true)
                    viewLine.setVisible(true)
                    tvNotSupport.setVisible(false)
                    // Reflects the model rather than the user's tap; the actual change comes back
                    // through the listener and updateAdapter.
                    cbSelectionAddress.isChecked = addressModel.isSelected
                    cbSelectionAddress.setOnDelayClickListener {
                        onSelectionAddressListener.invoke(addressModel)
                    }

                    setOnDelayClickListener {
                        // Resets the checkbox to the model's current state before notifying, so
                        // the row does not show a change until the ViewModel confirms it.
                        cbSelectionAddress.isChecked = addressModel.isSelected
                        onSelectionAddressListener.invoke(addressModel)
                    }
                } else {
                    tvAddressUserName.alpha = 0.5F
                    tvAddressPhoneNumber.alpha = 0.5F
                    tvAddressInfo.alpha = 0.5F
                    tvAddressDefault.alpha = 0.5F
                    cbSelectionAddress.setVisible(false)
                    viewLine.setVisible(false)
                    tvNotSupport.setVisible(true)
                    // Removes any row tap listener left from a valid address this holder showed
                    // earlier, making invalid rows unselectable.
                    setOnClickListener(null)
                }
            }
        }
    }
}
