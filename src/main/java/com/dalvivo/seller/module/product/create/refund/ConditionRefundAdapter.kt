/*
 * Shows each return reason as a row with its localized name and a checkbox, and flips that
 * reason's active flag when the box or the row is tapped. The adapter keeps its own list, which
 * updateAdapter fills, and each bind wires one view holder to one ReasonReturn. A tap changes the
 * ReasonReturn object itself and then hands that same object to the callback, so the caller sees
 * the new state without any copy.
 */
package com.dalvivo.seller.module.product.create.refund

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.ReasonReturn

class ConditionRefundAdapter(
    private val appLanguagePref: LanguagePref,
    private val onItemClickListener: (ReasonReturn) -> Unit
) : BaseAdapter<ConditionRefundAdapter.ItemRefundConditionVH>() {

    /**
     * Backing list for the rows, where position n shows items[n]. It holds references to the
     * callers' ReasonReturn objects, so a toggle here changes their objects too.
     */
    private val items = arrayListOf<ReasonReturn>()


    /**
     * Carries the language pref and the click callback from the adapter, so bind can resolve the
     * name and report taps without reaching back into the adapter.
     */
    class ItemRefundConditionVH(
        view: View,
        private val appLanguagePref: LanguagePref,
        private val onItemClickListener: (ReasonReturn) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        // Runs again each time the holder is recycled. Views are found by id on every call, and
        // both click listeners are set again, so a reused row reports the condition it now shows
        // and not an earlier one.
        fun bind(condition: ReasonReturn) {
            itemView.apply {
                findViewById<TextView>(R.id.tvConditionReturn).apply {
                    // The name is looked up for the current app language on each bind, so
                    // rebinding after a language change shows the new text.
                    text = condition.getName(getCurrentAppLanguage(appLanguagePref))
                }
                findViewById<CheckBox>(R.id.cbSelection).apply {
                    isChecked = condition.active.getDefault()
                }
                findViewById<CheckBox>(R.id.cbSelection).setOnDelayClickListener {
                    condition.active = !condition.active.getDefault()
                    findViewById<CheckBox>(R.id.cbSelection).apply {
                        // The box's own click toggles it. Setting it from the model keeps it in
                        // step with active. A null active counts as unchecked, so a tap checks it.
                        isChecked = condition.active ?: true
                    }
                    onItemClickListener(condition)
                }

                // A tap anywhere on the row has the same effect as tapping the box: it flips
                // active, syncs the box and calls the listener once.
                setOnDelayClickListener {
                    condition.active = !condition.active.getDefault()
                    findViewById<CheckBox>(R.id.cbSelection).apply {
                        isChecked = condition.active ?: true
                    }
                    onItemClickListener(condition)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, since no diff is computed. An empty list
     * leaves the screen with no rows.
     */
    fun updateAdapter(conditions: List<ReasonReturn>) {
        items.clear()
        items.addAll(conditions)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRefundConditionVH {
        return ItemRefundConditionVH(
            parent.inflateView(R.layout.item_condition_return),
            appLanguagePref,
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemRefundConditionVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
