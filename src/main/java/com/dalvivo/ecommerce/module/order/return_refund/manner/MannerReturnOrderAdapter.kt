/*
 * Shows each return-manner option as a row with its text and a checkbox that reflects isSelection.
 * Taps on either the row or the checkbox go to the supplied callback. The adapter only displays
 * state: the owner of the callback decides the new selection and pushes a fresh list through
 * updateAdapter.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

import kotlinx.android.synthetic.main.item_manner_return_order.view.*

class MannerReturnOrderAdapter(
    private val onItemClickListener: (MannerReturnModel) -> Unit
) : BaseAdapter<MannerReturnOrderAdapter.ItemMannerReturnOrderVH>()  {

    // The list itself is separate from the caller's, but addAll stores references, so the models
    // inside are the same objects the caller holds.
    private val items = mutableListOf<MannerReturnModel>()

    // Replaces the whole contents and redraws every row; passing an empty list leaves no rows.
    fun updateAdapter(reasonCancelModels: List<MannerReturnModel>) {
        items.clear()
        items.addAll(reasonCancelModels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMannerReturnOrderVH {
        return ItemMannerReturnOrderVH(
            inflateView(parent, R.layout.item_manner_return_order),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemMannerReturnOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemMannerReturnOrderVH(
        view: View,
        private val onItemClickListener: (MannerReturnModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(mannerReturnModel: MannerReturnModel) {
            with(itemView) {
                tvMannerReturnOrder.text = mannerReturnModel.mannerReturn.manner
                // The checkbox toggles itself when tapped, so it only matches isSelection again
                // once a new list arrives and this row is rebound.
                cbSelection.isChecked = mannerReturnModel.isSelection

                cbSelection.setOnDelayClickListener {
                    onItemClickListener.invoke(mannerReturnModel)
                }

                // The row and its checkbox both report the same model, so either tap selects the
                // option.
                setOnDelayClickListener {
                    onItemClickListener.invoke(mannerReturnModel)
                }
            }
        }
    }
}
