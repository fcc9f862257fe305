/*
 * Lists vouchers in a RecyclerView, each row with a save icon and a tappable name. The adapter
 * keeps its own list. updateAdapter replaces that list and redraws every row, while
 * updateSavedVoucher marks matching entries as saved and redraws only those rows. Each bind links
 * the save icon to onSaveVoucherClickListener with that row's voucher, links the name to
 * onOpenVoucherScreenListener, and sets the icon background from isSaved.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class VoucherAdapter(
    private val onSaveVoucherClickListener: ((Voucher) -> Unit),
    private val onOpenVoucherScreenListener: () -> Unit
) :
    BaseAdapter<VoucherAdapter.ItemVoucherVH>() {

    /**
     * addAll copies references, so the Voucher objects are shared with the caller, and
     * updateSavedVoucher changes the caller's instances as well.
     */
    private val items = mutableListOf<Voucher>()

    fun updateAdapter(vouchers: List<Voucher>) {
        items.clear()
        items.addAll(vouchers)
        notifyDataSetChanged()
    }

    fun updateSavedVoucher(voucherId: String) {
        // The loop does not stop at the first match, so every voucher with that id is marked saved
        // and its row is redrawn.
        items.forEachIndexed { index, voucher ->
            if (voucher.id == voucherId) {
                voucher.isSaved = true
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVoucherVH {
        return ItemVoucherVH(inflateView(parent, R.layout.item_voucher), onSaveVoucherClickListener,
            onOpenVoucherScreenListener)
    }

    override fun onBindViewHolder(holder: ItemVoucherVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemVoucherVH(
        view: View,
        private val onSaveVoucherClickListener: (Voucher) -> Unit,
        private val onOpenVoucherScreenListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(voucher: Voucher) {
            itemView.findViewById<TextView>(R.id.tvVoucherName).text = voucher.name ?: ""
            // The lambda captures the voucher bound here, so a recycled row reports its current
            // voucher.
            itemView.findViewById<ImageView>(R.id.ivSaveVoucher).setOnDelayClickListener { onSaveVoucherClickListener.invoke(voucher) }
            itemView.findViewById<TextView>(R.id.tvVoucherName).setOnDelayClickListener {
                onOpenVoucherScreenListener.invoke()
            }
            updateSaveVoucherState(voucher.isSaved)
        }

        fun updateSaveVoucherState(isSaved: Boolean?) {
            // isSaved is nullable, and null is drawn the same way as false, as not saved.
            if (isSaved == true) {
                itemView.findViewById<ImageView>(R.id.ivSaveVoucher).setBackgroundResource(R.drawable.ic_tick_pink)
            } else {
                itemView.findViewById<ImageView>(R.id.ivSaveVoucher).setBackgroundResource(R.drawable.ic_save_voucher_black)
            }
        }
    }
}
