/*
 * Shows cancel reasons as rows with a checkbox each. The adapter keeps its own list, which
 * updateAdapter replaces as a whole. A click on either the row or its checkbox hands the bound
 * ReasonCancelModel to the constructor callback. On each bind, the checked state is set from
 * isSelection.
 */
package com.dalvivo.seller.module.order.cancel

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_cancel_order_seller.view.*

class CancelOrderAdapter(
    private val onItemClickListener: (ReasonCancelModel) -> Unit
) : BaseAdapter<CancelOrderAdapter.ItemCancelOrderVH>() {

    private val items = mutableListOf<ReasonCancelModel>()

    fun updateAdapter(reasonCancelModels: List<ReasonCancelModel>) {
        // Copying into a private list means later edits to the caller's list show up only after
        // another updateAdapter call; notifyDataSetChanged then rebinds every row.
        items.clear()
        items.addAll(reasonCancelModels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCancelOrderVH {
        return ItemCancelOrderVH(inflateView(parent, R.layout.item_cancel_order_seller), onItemClickListener)
    }

    override fun onBindViewHolder(holder: ItemCancelOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemCancelOrderVH(
        view: View,
        private val onItemClickListener: (ReasonCancelModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(reasonCancelModel: ReasonCancelModel) {
            with(itemView) {
                tvReasonCancelOrder.text = reasonCancelModel.reasonCancel.reason
                cbSelection.isChecked = reasonCancelModel.isSelection
                // Listeners are set again on every bind so that a recycled holder reports the
                // model it now shows, and both listeners send the same model.
                cbSelection.setOnDelayClickListener { onItemClickListener.invoke(reasonCancelModel) }
                setOnDelayClickListener { onItemClickListener.invoke(reasonCancelModel) }
            }
        }

    }
}
