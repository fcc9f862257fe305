/*
 * Shows the address list followed by one trailing add-address row in a RecyclerView. Address rows
 * are bound from items and report taps through onClickItemAddressListener, while the add row
 * reports through onAddAddressListener. updateAdapter replaces the whole list, and removeAddress
 * drops one entry with an item-removal notification, so the screen can show a delete without
 * reloading.
 */
package com.dalvivo.ecommerce.module.address.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.address.AddressModel
import com.dalvivo.ecommerce.module.base.BaseAdapter

class AddressManagerAdapter(private val onAddAddressListener: () -> Unit,
                            private val onClickItemAddressListener: (AddressModel) -> Unit) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only address entries; the add row is not stored here but derived from its position.
     */
    private val items = mutableListOf<AddressModel>()

    fun updateAdapter(addressModels: List<AddressModel>) {
        items.clear()
        items.addAll(addressModels)
        notifyDataSetChanged()
    }

    /**
     * Looks the entry up by equality, so the model passed must be present in items; after removal
     * the add row moves up by one position.
     */
    fun removeAddress(addressModel: AddressModel) {
        val index = items.indexOf(addressModel)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TypeSelectionAddress.TYPE_ADD_ADDRESS.value -> {
                return ItemAddAddressVH(parent.inflateView(R.layout.item_add_address), onAddAddressListener)
            }
            else -> {
                return ItemSelectionAddressVH(parent.inflateView(R.layout.item_my_address), onClickItemAddressListener)
            }
        }
    }

    /**
     * Only address rows need binding; the add row gets its listener once, at construction.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSelectionAddressVH -> {
                holder.bind(items[position])
            }
        }
    }

    /**
     * One extra position for the add row, so an empty list still shows it.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 are addresses and position 3, equal to items.size, is the
        // add row.
        return if (position == items.size) TypeSelectionAddress.TYPE_ADD_ADDRESS.value
        else TypeSelectionAddress.TYPE_ADDRESS.value
    }

    class ItemSelectionAddressVH(view: View, private val onClickItemAddressListener: (AddressModel) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bind(addressModel: AddressModel) {
            itemView.run {
                findViewById<TextView>(R.id.tvAddressUserName).text = addressModel.addressUserName
                findViewById<TextView>(R.id.tvAddressPhoneNumber).text = addressModel.addressPhoneNumber
                findViewById<TextView>(R.id.tvAddressInfo).text = addressModel.addressMainInfo

                val tvAddressDefault = findViewById<TextView>(R.id.tvAddressDefault)
                tvAddressDefault.setVisible(addressModel.addressDefault)

                // The listener is replaced on each bind, so a recycled view reports the model it
                // currently shows.
                setOnDelayClickListener {
                    onClickItemAddressListener(addressModel)
                }

            }
        }

    }

    class ItemAddAddressVH(view: View, private val onAddAddressListener: () -> Unit) : RecyclerView.ViewHolder(view) {
        init {
            // Set up in init because this row shows no item data and never changes.
            itemView.run {
                val action = findViewById<TextView>(R.id.tvAddAddress)
                action.applyGradientColorPink()

                setOnDelayClickListener {
                    onAddAddressListener()
                }
            }
        }
    }

    /**
     * value is what getItemViewType returns and onCreateViewHolder matches; any value other than
     * TYPE_ADD_ADDRESS's builds an address row.
     */
    enum class TypeSelectionAddress(val value: Int) {
        TYPE_ADDRESS(0),
        TYPE_ADD_ADDRESS(1),
        ;
    }
}
