/*
 * Shows banks in a RecyclerView, one row per bank with its name, and hands the tapped bank to the
 * callback given in the constructor. updateAdapter replaces the whole list and redraws every row,
 * and each view holder gets the same callback to call with the bank it was last bound to.
 */
package com.dalvivo.ecommerce.module.bank

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.inflateView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Bank

class BanksAdapter(
    private val onItemBankClickListener: (Bank) -> Unit
) : BaseAdapter<BanksAdapter.ItemBankVH>() {
    /**
     * The adapter owns this list, and updateAdapter copies the caller's elements into it, so later
     * changes to the caller's list are not shown until the next update.
     */
    private val items = mutableListOf<Bank>()

    fun updateAdapter(items: List<Bank>) {
        this.items.clear()
        this.items.addAll(items)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBankVH {
        return ItemBankVH(parent.inflateView(R.layout.item_bank), onItemBankClickListener)
    }

    override fun onBindViewHolder(holder: ItemBankVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemBankVH(
        val view: View,
        private val onItemBankClickListener: (Bank) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(bank: Bank) {
            // The click listener is set again on each bind, so a recycled row reports its current
            // bank rather than an earlier one.
            with(itemView) {
                // bind info
                findViewById<TextView>(R.id.tvBankInfoName).text = bank.name

                // handle item click
                setOnDelayClickListener {
                    onItemBankClickListener.invoke(bank)
                }
            }
        }
    }
}
