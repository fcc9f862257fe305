/*
 * Shows each reject reason as a row with its localized name and a checkbox. The adapter keeps its
 * own copy of the list, and updateAdapter replaces that copy. Taps on a row or its checkbox do not
 * change anything here. They go to the click callback, and the checkbox state shown only follows
 * the model's isSelection on the next rebind.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.order.return_refund.reject.ReasonReturnModel

class ReasonRejectReturnOrderAdapter(
    private val appLanguagePref: LanguagePref,
    private val onItemClickListener: (ReasonReturnModel) -> Unit
) : BaseAdapter<ReasonRejectReturnOrderAdapter.ItemRejectReturnOrderVH>() {

    private val items = arrayListOf<ReasonReturnModel>()

    /**
     * Clears and refills the list, then rebinds every row; it has no per-item diffing, so a single
     * toggle redraws the whole list.
     */
    fun updateAdapter(reasonRejectModel: List<ReasonReturnModel>) {
        items.clear()
        items.addAll(reasonRejectModel)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRejectReturnOrderVH {
        // Each holder gets the language preference and the click callback at creation, so bind
        // only needs the model.
        return ItemRejectReturnOrderVH(
            parent.inflateView(R.layout.item_reason_reject_return_order_seller),
            appLanguagePref,
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemRejectReturnOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemRejectReturnOrderVH(
        view: View,
        private val appLanguagePref: LanguagePref,
        private val onItemClickListener: (ReasonReturnModel) -> Unit
    ) : RecyclerView.ViewHolder(view){

        /**
         * Listeners are set again on every bind, so a recycled holder always reports the model it
         * currently shows.
         */
        fun bind(reasonRejectModel: ReasonReturnModel) = with(itemView){
            findViewById<TextView>(R.id.tvReasonReturnOrder).text = reasonRejectModel.getReasonName(appLanguagePref)
            // The checked state comes only from the model; any toggle the CheckBox makes itself is
            // overwritten when the view model posts and the list rebinds.
            findViewById<CheckBox>(R.id.cbSelection).isChecked = reasonRejectModel.isSelection
            // The CheckBox is clickable and handles its own taps, so it needs the same callback as
            // the row to report them.
            findViewById<CheckBox>(R.id.cbSelection).setOnDelayClickListener {
                onItemClickListener(reasonRejectModel)
            }
            this.setOnDelayClickListener { onItemClickListener(reasonRejectModel) }
        }
    }
}
