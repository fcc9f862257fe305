/*
 * Shows a list of keyword strings as rows and reports the keyword of a tapped row to the callback
 * passed in at construction. The caller replaces the whole list through updateAdapter. Each holder
 * receives the callback when it is created and binds a keyword each time its row is shown.
 */
package com.dalvivo.seller.module.product.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_seller_place_holder_keyword_history.view.*

class HistoryKeywordSearchAdapter(private val onItemClickListener: (String) -> Unit) :
    BaseAdapter<HistoryKeywordSearchAdapter.HistoryKeywordSearchVH>() {

    private val keywords: MutableList<String> = mutableListOf()

    // Replaces the contents instead of appending, so passing an empty list empties the view. The
    // whole data set is signalled as changed because no per-item difference is computed.
    fun updateAdapter(keywords: List<String>) {
        this.keywords.clear()
        this.keywords.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryKeywordSearchVH {
        return HistoryKeywordSearchVH(
            inflateView(parent, R.layout.item_seller_place_holder_keyword_history),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: HistoryKeywordSearchVH, position: Int) {
        holder.bind(keywords[position])
    }

    override fun getItemCount(): Int {
        return keywords.size
    }

    class HistoryKeywordSearchVH(
        view: View,
        private val onItemClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Each bind registers a new listener on the whole row view that captures this keyword, so
         * a recycled holder reports the keyword it was last bound with.
         */
        fun bind(keyword: String) = with(itemView) {
            tvSellerKeywordHistory.text = keyword
            setOnDelayClickListener {
                onItemClickListener.invoke(keyword)
            }
        }
    }
}
