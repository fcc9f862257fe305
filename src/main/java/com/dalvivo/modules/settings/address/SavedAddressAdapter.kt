/*
 * Lists saved addresses in a RecyclerView, with one fixed header row above them and one
 * add-address footer row below. Positions are offset around the data: 0 is the header, 1 to n are
 * addresses and n + 1 is the footer. With 3 addresses there are 5 rows: positions 1 to 3 show
 * items 0 to 2, and position 4 is the footer. With an empty list there are still 2 rows, a header
 * and a footer. The edit icon of each row passes that row's AddressModel to
 * onItemEditClickListener, and the footer calls onItemAddClickListener.
 */
package com.dalvivo.modules.settings.address

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.setLeftDrawables
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.module.address.AddressModel
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Address

class SavedAddressAdapter(
    private val onItemEditClickListener: (AddressModel) -> Unit,
    private val onItemAddClickListener: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM_HEADER = 0
        const val TYPE_ITEM_VALUE = 1
        const val TYPE_ITEM_FOOTER = 2
    }

    /**
     * Holds the adapter's own list, replaced as a whole by updateAdapter rather than shared with
     * the caller.
     */
    private val items = mutableListOf<AddressModel>()

    fun updateAdapter(address: List<AddressModel>) {
        items.clear()
        items.addAll(address)
        // Redraws every row, including the header and footer, since no finer change notice is
        // given.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_HEADER -> ItemHeaderVH(inflateView(parent, R.layout.item_header_saved_address))
            // Any view type other than header or value falls to the footer branch.
            TYPE_ITEM_VALUE -> ItemAddressVH(inflateView(parent, R.layout.item_address), onItemEditClickListener)
            else -> ItemFooterVH(inflateView(parent, R.layout.item_add_address), onItemAddClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHeaderVH, is ItemFooterVH -> {
                // no op
            }
            is ItemAddressVH -> {
                // Subtracts 1 to skip the header, so position 1 binds items[0].
                holder.bind(items[position - 1])
            }
        }
    }

    override fun getItemCount(): Int = items.size + 2

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_ITEM_HEADER
        // On an empty list position 1 equals items.size + 1 and becomes the footer, so no value
        // row is ever requested.
        return if (position == items.size + 1) TYPE_ITEM_FOOTER else TYPE_ITEM_VALUE
    }

    class ItemHeaderVH(view: View): RecyclerView.ViewHolder(view) {

    }

    class ItemFooterVH(view: View, private val onItemAddClickListener: () -> Unit): RecyclerView.ViewHolder(view) {
        /**
         * Setup is done once, at creation, because the footer shows no per-position data. It shows
         * the top divider, applies the pink gradient to the label and makes the whole row
         * clickable.
         */
        init {
            itemView.findViewById<View>(R.id.viewLineTop).show()
            itemView.findViewById<TextView>(R.id.tvAddAddress).applyGradientColorPink()
            itemView.setOnDelayClickListener { onItemAddClickListener.invoke() }
        }
    }

    class ItemAddressVH(
        view: View,
        private val onItemEditClickListener: (AddressModel) -> Unit
    ): RecyclerView.ViewHolder(view) {
        fun bind(addressModel: AddressModel) {
            val addressDefault = itemView.context.getString(R.string.default_)
            val addressTypeRaw = addressModel.getAddressType(itemView.context)
            // Only COMPANY gets the company icon. Every other value, null included, gets the home
            // icon.
            val addressTypeIcon = addressModel.address.addressType_2.let {
                when (it) {
                    Address.AddressType.COMPANY -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_address_type_company)
                    else -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_address_type_home)
                }
            }
            itemView.findViewById<TextView>(R.id.tvAddressType).setLeftDrawables(addressTypeIcon)
            // The check is == true, so a null isDefault is treated as not default.
            if (addressModel.address.isDefault == true) {
                // Joins the type and the default word with a space. The default word is styled
                // with size 14f through toPx, the dusty gray color and the lexend regular font.
                itemView.findViewById<TextView>(R.id.tvAddressType).text = String.format("%s %s", addressTypeRaw, addressDefault).spannableBuilderV2(addressDefault, 14f.toPx(itemView.context).toFloat(), ContextCompat.getColor(itemView.context, R.color.colorGrayDusty), ResourcesCompat.getFont(itemView.context, R.font.lexend_regular))
            } else {
                itemView.findViewById<TextView>(R.id.tvAddressType).text = addressTypeRaw
            }

            itemView.findViewById<TextView>(R.id.tvUserNameAndPhoneNumber).text = addressModel.getAddressUserNameAndPhoneNumber()
            itemView.findViewById<TextView>(R.id.tvAddressInfo).text = addressModel.getAddressMainInfo()
            itemView.findViewById<TextView>(R.id.tvExpectedDelivery).text = addressModel.getAddressExpectedDelivery(itemView.context)
            // The listener is set again on each bind, so a recycled holder reports the address it
            // currently shows.
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnDelayClickListener { onItemEditClickListener.invoke(addressModel) }
        }
    }
}
