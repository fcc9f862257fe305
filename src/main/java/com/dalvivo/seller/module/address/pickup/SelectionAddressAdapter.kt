/*
 * Shows a RecyclerView list of address rows followed by one trailing "add address" row.
 * updateAdapter replaces the backing list and redraws everything. getItemCount and getItemViewType
 * reserve the position just after the last address for the add row, and onCreateViewHolder picks
 * the holder class from that view type. Clicks are forwarded to the listeners passed to the
 * constructor. The shown code never changes isSelected, so callers must update the models and call
 * updateAdapter again.
 */
package com.dalvivo.seller.module.address.pickup

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_add_address_seller.view.*
import kotlinx.android.synthetic.main.item_selection_address_seller.view.*

class SelectionAddressAdapter(
    private val onAddAddressListener: () -> Unit,
    private val onSelectionAddressListener: (AddressModel) -> Unit,
    private val onClickItemAddressListener: (AddressModel) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
    // This list is owned by the adapter and filled only through updateAdapter, so later changes to
    // the caller's list do not reach it.
    private val items = mutableListOf<AddressModel>()

    fun updateAdapter(addressModels: List<AddressModel>) {
        items.clear()
        items.addAll(addressModels)
        // A full refresh also redraws the trailing add row.
        notifyDataSetChanged()
    }

    // value is the number returned as the view type, and onCreateViewHolder compares against it.
    enum class TypeSelectionAddress constructor(val value: Int) {
        TYPE_ADDRESS(0),
        TYPE_ADD_ADDRESS(1)
    }

    class ItemAddAddressVH(
        view: View,
        private val onAddAddressListener: () -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The listener is set once, at creation, because this row has no per-position data to
         * bind.
         */
        init {
            itemView.tvAddAddress.applyGradientColorPink()
            itemView.setOnDelayClickListener { onAddAddressListener() }
        }
    }

    class ItemSelectionAddressVH(
        view: View,
        private val onSelectionAddressListener: (AddressModel) -> Unit,
        private val onClickItemAddressListener: (AddressModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind because a recycled holder may now show a different
         * model, and each click must report the current one.
         */
        fun bind(addressModel: AddressModel) {
            itemView.tvAddressUserName.text = addressModel.addressUserName
            itemView.tvAddressPhoneNumber.text = addressModel.addressPhoneNumber
            itemView.tvAddressInfo.text = addressModel.addressMainInfo
            itemView.tvAddressDefault.setVisible(addressModel.addressDefault)
            itemView.cbSelectionAddress.isChecked = addressModel.isSelected

            itemView.cbSelectionAddress.setOnDelayClickListener {
                onSelectionAddressListener(addressModel)
            }

            itemView.setOnDelayClickListener {
                // A row click sets the checkbox from the model's current state and leaves the
                // change to the listener.
                itemView.cbSelectionAddress.isChecked = addressModel.isSelected
                onSelectionAddressListener(addressModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the add-row value produces an address holder.
        return if (viewType == TypeSelectionAddress.TYPE_ADD_ADDRESS.value) ItemAddAddressVH(
            parent.inflateView(R.layout.item_add_address_seller),
            onAddAddressListener
        )
        else ItemSelectionAddressVH(
            parent.inflateView(R.layout.item_selection_address_seller),
            onSelectionAddressListener,
            onClickItemAddressListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only address holders are bound; the add row needs no data.
        when (holder) {
            is ItemSelectionAddressVH -> {
                holder.bind(items[position])
            }
        }
    }

    // The extra slot is the add row. With an empty list the count is 1 and only that row shows.
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 3 addresses, positions 0 to 2 are address rows and position 3 is the add row.
        return if (position == items.size) TypeSelectionAddress.TYPE_ADD_ADDRESS.value
        else TypeSelectionAddress.TYPE_ADDRESS.value
    }
}
