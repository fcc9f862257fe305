/*
 * Lists recent search strings, each as an item_history_keyword row, and switches between a normal
 * mode where a tap searches the keyword and an edit mode where a tap deletes it. The adapter owns
 * the mode flag; changeEditMode updates it and redraws all rows, and onBindViewHolder hands the
 * flag to each holder's bind. Both callbacks are passed in once and kept by every holder.
 */
package com.dalvivo.ecommerce.module.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import kotlinx.android.synthetic.main.item_history_keyword.view.*

class NearlySearchAdapter constructor(
    private val onItemNearlySearchClickListener: (String) -> Unit,
    private val onItemDeleteClickListener: (String) -> Unit
) : ListAdapter<String, NearlySearchAdapter.ItemNearlySearchVH>(
    object : DiffUtil.ItemCallback<String>() {
        // The string is its own id, so two equal strings in one list are taken as the same item.
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
) {
    // False until changeEditMode(true); read at bind time, not stored per row.
    private var isEditMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemNearlySearchVH = ItemNearlySearchVH(
        LayoutInflater.from(parent.context).inflate(R.layout.item_history_keyword, parent, false),
        onItemNearlySearchClickListener,
        onItemDeleteClickListener
    )

    fun changeEditMode(editMode: Boolean) {
        isEditMode = editMode
        // The submitted list does not change with the mode, so a diff would see nothing; a full
        // rebind is needed to show or hide the delete icons and swap the click action.
        notifyDataSetChanged()
    }

    fun getStatusEditMode() = isEditMode

    override fun onBindViewHolder(holder: ItemNearlySearchVH, position: Int) {
        val nearlySearch = getItem(position)
        holder.bind(nearlySearch, isEditMode)
    }

    class ItemNearlySearchVH(
        view: View,
        private val onItemNearlySearchClickListener: (String) -> Unit,
        private val onItemDeleteClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Background and text colour get the same fixed values on every bind; the click lambda
         * captures isEditMode, so it follows a mode change only after a rebind.
         */
        fun bind(nearlySearch: String, isEditMode: Boolean = false) = with(itemView) {
            tvKeyword.text = nearlySearch
            setBackgroundResource(R.drawable.bg_border_unselected_hashtag)
            tvKeyword.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
            ivDeleteKeyword.setVisible(isEditMode)
            // In edit mode a tap deletes the keyword instead of searching it
            setOnDelayClickListener {
                if (isEditMode) {
                    onItemDeleteClickListener(nearlySearch)
                } else {
                    onItemNearlySearchClickListener(nearlySearch)
                }
            }
        }

    }
}
