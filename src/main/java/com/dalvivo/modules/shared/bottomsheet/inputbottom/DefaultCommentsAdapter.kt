/*
 * Shows a list of preset comment strings and passes the tapped string to an optional callback.
 * Assigning items replaces the whole list and redraws every row. Each holder sets its click
 * listener once, when it is created, and reads the string it last bound, so a recycled row reports
 * the text it shows now.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter

class DefaultCommentsAdapter(
    val onTapItem: ((comment: String) -> Any)? = null
) : BaseAdapter<DefaultCommentsAdapter.StringVH>() {

    var items = listOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringVH {
        return StringVH(inflateView(parent, R.layout.item_comment_default), onTapItem)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StringVH, position: Int) {
        holder.bind(items[position])
    }

    class StringVH(view: View, onTapItem: ((comment: String) -> Any)? = null) :
        RecyclerView.ViewHolder(view) {

        /**
         * This stays null until the first bind, so a tap before any bind calls nothing.
         */
        private var item: String? = null

        private val tvContent = itemView.findViewById<TextView>(com.bidu.R.id.tvContent)

        init {
            tvContent.setOnClickListener {
                item?.let { onTapItem?.invoke(it) }
            }
        }

        fun bind(content: String) {
            item = content
            tvContent.text = content
        }
    }
}
