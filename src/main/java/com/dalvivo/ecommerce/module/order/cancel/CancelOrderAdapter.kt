/*
 * Lists cancel reasons, each row with a checkbox. The adapter keeps its own list, which
 * updateAdapter replaces in full. A tap on the checkbox or on the whole row sends that row's model
 * to the click callback. The checkbox state comes only from the model's isSelection, so a caller
 * must update the models and call updateAdapter again for a selection to show.
 */
package com.dalvivo.ecommerce.module.order.cancel

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

import kotlinx.android.synthetic.main.item_cancel_order.view.*

class CancelOrderAdapter(
    private val onItemClickListener: (ReasonCancelModel) -> Unit
) :
    BaseAdapter<CancelOrderAdapter.ItemCancelOrderVH>() {
    private val items = mutableListOf<ReasonCancelModel>()

    // Copies the given list, so later changes to the caller's list don't reach the adapter until
    // the next call; it always redraws every row.
    fun updateAdapter(reasonCancelModels: List<ReasonCancelModel>) {
        items.clear()
        items.addAll(reasonCancelModels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCancelOrderVH {
        return ItemCancelOrderVH(
            inflateView(
                parent,
                R.layout.item_cancel_order
            ),
            onItemClickListener = onItemClickListener
        )
    }

    override fun onBindViewHolder(
        holder: ItemCancelOrderVH,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ItemCancelOrderVH(
        view: View,
        private val onItemClickListener: (ReasonCancelModel) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * Listeners are set again on each bind so that a recycled holder reports its current
         * model. A tapped checkbox toggles on screen at once and matches the model only after the
         * next bind.
         */
        fun bind(reasonCancelModel: ReasonCancelModel) {
            itemView.run {
                tvReasonCancelOrder.text = reasonCancelModel.reasonCancel.reason
                cbSelection.isChecked = reasonCancelModel.isSelection
                cbSelection.setOnDelayClickListener {
                    onItemClickListener.invoke(reasonCancelModel)
                }
                setOnDelayClickListener {
                    onItemClickListener.invoke(reasonCancelModel)
                }
            }
        }
    }
}
