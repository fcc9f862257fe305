/*
 * Shows suggested message strings as a list of tappable items and passes the tapped text to the
 * callback given at construction. Each holder keeps that callback and reads the text of its
 * current row when bound.
 */
package com.dalvivo.ecommerce.module.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

class SuggestMessageAdapter(
    private val onItemClickListener: (message: String) -> Unit
) : BaseAdapter<SuggestMessageAdapter.ItemSuggestMessageVH>() {

    private val items: MutableList<String> = mutableListOf()

    /**
     * Replaces the whole list and redraws every row; an empty list clears the view.
     */
    fun updateAdapter(messages: List<String>, forceUpdate: Boolean = false) {
        items.clear()
        items.addAll(messages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemSuggestMessageVH(
        view = inflateView(
            parent = parent,
            id = R.layout.item_message_suggest
        ),
        onItemClickListener = onItemClickListener
    ).apply {
        // Makes each item as wide as its text and as tall as the list.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onBindViewHolder(holder: ItemSuggestMessageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemSuggestMessageVH(
        view: View,
        private val onItemClickListener: (message: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener is set again on every bind, so a recycled holder reports the message
         * it now shows.
         */
        fun bind(message: String) {
            itemView.apply {
                findViewById<TextView>(R.id.tvSuggestMessage).text = message
                setOnDelayClickListener { onItemClickListener(message) }
            }
        }

    }

}
