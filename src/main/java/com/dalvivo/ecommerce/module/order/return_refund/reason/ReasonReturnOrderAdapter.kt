/*
 * Shows return reasons as a checkbox list: each row's label is the model's name for the current
 * language, and its checkbox mirrors isSelection. Tapping the row or its checkbox only reports the
 * model through onItemClickListener. Nothing is toggled here, so a row changes only after the
 * owner flips the flag and passes the list back through updateAdapter.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.order.return_refund.ReasonReturnModel
import kotlinx.android.synthetic.main.item_reason_return_order.view.*

class ReasonReturnOrderAdapter(private val appLanguagePref: LanguagePref, private val onItemClickListener: (ReasonReturnModel) -> Unit) :
    BaseAdapter<ReasonReturnOrderAdapter.ItemReturnOrderVH>() {

    // The adapter's own list, but its entries are the caller's model objects, so flags changed
    // elsewhere show on the next bind.
    private val items: MutableList<ReasonReturnModel> = mutableListOf()

    fun updateAdapter(reasonCancelModels: List<ReasonReturnModel>) {
        items.clear()
        items.addAll(reasonCancelModels)
        // A full refresh rebinds every row, which is what redraws checkbox state after a toggle.
        notifyDataSetChanged()
    }

    class ItemReturnOrderVH(view: View, private val appLanguagePref: LanguagePref, private val onItemClickListener: (ReasonReturnModel) -> Unit) :
        RecyclerView.ViewHolder(view) {

        fun bind(reasonReturnModel: ReasonReturnModel) {
            itemView.tvReasonReturnOrder.text = reasonReturnModel.getReasonName(appLanguagePref)
            itemView.cbSelection.isChecked = reasonReturnModel.isSelection
            itemView.cbSelection.setOnDelayClickListener { onItemClickListener(reasonReturnModel) }
            itemView.setOnDelayClickListener { onItemClickListener(reasonReturnModel) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReturnOrderVH {
        return ItemReturnOrderVH(inflateView(parent, R.layout.item_reason_return_order), appLanguagePref, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ItemReturnOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
