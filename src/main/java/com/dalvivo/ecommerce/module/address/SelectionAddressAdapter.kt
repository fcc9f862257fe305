/*
 * RecyclerView adapter that lists addresses and adds one trailing row for adding a new address.
 * updateAdapter replaces the backing list, and removeAddress drops one entry. getItemViewType
 * marks only the position equal to items.size as the add row, and onCreateViewHolder builds the
 * matching holder for each type. Only address rows are bound to data. User actions leave the
 * adapter through the constructor callbacks, which are passed into the holders.
 */
package com.dalvivo.ecommerce.module.address

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_add_address.view.*
import kotlinx.android.synthetic.main.item_selection_address.view.*

class SelectionAddressAdapter(
    private val onAddAddressListener: () -> Unit,
    private val onSelectionAddressListener: (addressModel: AddressModel) -> Unit,
    private val onClickItemAddressListener: (addressModel: AddressModel) -> Unit,
    private val onEditClicked: (addressModel: AddressModel) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // Backing list: positions 0 until items.size map to it, and position items.size is the add
    // row.
    private val items = mutableListOf<AddressModel>()

    // value is the Int that getItemViewType returns and onCreateViewHolder compares against.
    enum class TypeSelectionAddress(val value: Int) {
        TYPE_ADDRESS(0), TYPE_ADD_ADDRESS(1)
    }

    // Replaces everything and redraws every row; an empty list leaves only the add row visible.
    fun updateAdapter(addressModels: List<AddressModel>) {
        items.clear()
        items.addAll(addressModels)
        notifyDataSetChanged()
    }

    // Finds the row by AddressModel equality (first match) and notifies removal at that index, so
    // later rows and the add row shift up by one.
    fun removeAddress(addressModel: AddressModel) {
        val index = items.indexOf(addressModel)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ADD_ADDRESS gets an address holder.
        return if (viewType == TypeSelectionAddress.TYPE_ADD_ADDRESS.value) {
            ItemAddAddressVH(
                parent.inflateView(R.layout.item_add_address), onAddAddressListener
            )
        } else {
            ItemSelectionAddressVH(
                parent.inflateView(R.layout.item_selection_address),
                onSelectionAddressListener,
                onClickItemAddressListener,
                onEditClicked
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add-address holder has no data to bind; its click is wired once in its init.
        if (holder is ItemSelectionAddressVH) {
            holder.bind(items[position])
        }
    }

    // One extra row at the end for the "add address" item
    override fun getItemCount(): Int = items.size + 1

    // With 3 items, positions 0–2 are addresses and position 3 is the add row.
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) TypeSelectionAddress.TYPE_ADD_ADDRESS.value else TypeSelectionAddress.TYPE_ADDRESS.value
    }

    class ItemSelectionAddressVH(
        view: View,
        val onSelectionAddressListener: (addressModel: AddressModel) -> Unit,
        private val onClickItemAddressListener: (addressModel: AddressModel) -> Unit,
        private val onEditClicked: (addressModel: AddressModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind because holders are recycled, so each closure
         * captures the addressModel currently shown.
         */
        fun bind(addressModel: AddressModel) {
            itemView.apply {
                tvAddressType.setCompoundDrawablesWithIntrinsicBounds(
                    addressModel.addressTypeImageRes,
                    0,
                    0,
                    0
                )
                tvAddressType.text = addressModel.getAddressType(context)
                tvUserNameAndPhoneNumber.text = addressModel.addressUserNameAndPhoneNumber
                tvAddressInfo.text = addressModel.addressMainInfo
                tvExpectedDelivery.text =
                    addressModel.getAddressExpectedDelivery(context)
                tvAddressDefault.setInVisible(addressModel.addressDefault)
                // The checkbox shows the model's isSelected; clicking it only reports the address
                // to onSelectionAddressListener.
                cbSelectionAddress.isChecked = addressModel.isSelected
                cbSelectionAddress.setOnDelayClickListener {
                    onSelectionAddressListener(addressModel)
                }

                this.setOnDelayClickListener {
                    // Resets the checkbox to the model's isSelected before reporting the row
                    // click, so it shows the model's value.
                    cbSelectionAddress.isChecked = addressModel.isSelected
                    onSelectionAddressListener(addressModel)
                }
                ivEdit.setOnDelayClickListener {
                    onEditClicked(addressModel)
                }
            }
        }
    }

    class ItemAddAddressVH(view: View, private val onAddAddressListener: () -> Unit) :
        RecyclerView.ViewHolder(view) {
        /**
         * Wired in init rather than on bind because this row has no per-position data.
         */
        init {
            itemView.apply {
                tvAddAddress.applyGradientColorPink()
                this.setOnDelayClickListener {
                    onAddAddressListener()
                }
            }
        }
    }
}
