/*
 * A RecyclerView adapter flattens a BestVoucher into one list of previews, with system vouchers
 * first, then shop vouchers, then free-ship vouchers. updateData replaces the whole list.
 * updateSaveState changes one voucher's isSaved in place and redraws only that row. Each view
 * holder sends the bound Voucher back through two lambdas from the caller, one for a tap on the
 * row and one for a tap on the save label.
 */
package com.dalvivo.ecommerce.module.product.detailv3.voucher

import com.dalvivo.common.ext.inflateView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.BestVoucher
import com.dalvivo.ecommerce.pojo.model.Voucher
import kotlinx.android.synthetic.main.item_voucher_preview.view.*

class ProductVoucherPreviewAdapter(
    private val onVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onSaveVoucherListener: (voucher: Voucher) -> Unit
) : BaseAdapter<ProductVoucherPreviewAdapter.ProductVoucherPreviewVH>() {

    // Positions in this list are the adapter positions, so the order in which the lists are added
    // sets the row order.
    private val items = mutableListOf<ProductVoucherPreview>()

    fun updateData(bestVoucher: BestVoucher) {
        items.clear()
        // A null category list adds nothing through orEmpty(), so a BestVoucher with all three
        // lists null gives an empty adapter.
        items.addAll(bestVoucher.systemVouchers?.map { ProductVoucherPreview(it, ProductVoucherPreview.Type.SYSTEM) }.orEmpty())
        items.addAll(bestVoucher.shopVouchers?.map { ProductVoucherPreview(it, ProductVoucherPreview.Type.SHOP) }.orEmpty())
        items.addAll(bestVoucher.freeShipVouchers?.map { ProductVoucherPreview(it, ProductVoucherPreview.Type.FREE_SHIP) }.orEmpty())
        notifyDataSetChanged()
    }

    fun updateSaveState(voucher: Voucher, isSaved: Boolean) {
        // Rows are matched by id through equalValue. Only the first match is updated, so if one id
        // appears as both a system and a shop voucher, only the system row is refreshed.
        items.indexOfFirst { it.voucher.id.equalValue(voucher.id) }
            .takeIf { it != -1 }
            ?.let { index ->
                items[index].voucher.isSaved = isSaved
                // Refreshing just this index rebinds the row, and setSaveStateText then redraws
                // the label, icon and color from the new flag.
                notifyItemChanged(index)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVoucherPreviewVH {
        return ProductVoucherPreviewVH(parent.inflateView(R.layout.item_voucher_preview), onVoucherClickListener, onSaveVoucherListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductVoucherPreviewVH, position: Int) {
        holder.bind(items[position])
    }

    class ProductVoucherPreviewVH(view: View, private val onVoucherClickListener: (voucher: Voucher) -> Unit, private val onSaveVoucherListener: (voucher: Voucher) -> Unit) : RecyclerView.ViewHolder(view) {

        /**
         * Both click listeners are set again on every bind, so a recycled view reports the voucher
         * it now shows and not the one it showed before.
         */
        fun bind(productVoucherPreview: ProductVoucherPreview) {
            with(itemView) {
                setOnDelayClickListener(block = {
                    onVoucherClickListener.invoke(productVoucherPreview.voucher)
                })
                tvSaveVoucher.setOnDelayClickListener(block = {
                    onSaveVoucherListener.invoke(productVoucherPreview.voucher)
                })
                // The background and the icon come from the item's Type.
                viewBackground.setBackgroundResource(productVoucherPreview.type.backgroundRes)
                ivVoucherIcon.setImageResource(productVoucherPreview.type.iconRes)
                tvVoucherValue.text = productVoucherPreview.getVoucherValue(context)
                tvVoucherCondition.text = productVoucherPreview.getVoucherMinLimit(context)
                productVoucherPreview.applyTextDiscount(tvVoucherValue)
                productVoucherPreview.setSaveStateText(tvSaveVoucher)
            }
        }
    }
}
