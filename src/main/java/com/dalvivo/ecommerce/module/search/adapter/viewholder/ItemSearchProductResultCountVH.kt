/*
 * Fills a result-count label, using the singular string for counts below 2 and the plural string
 * otherwise.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.R

class ItemSearchProductResultCountVH(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(resultCount: Int) {
        itemView.findViewById<TextView>(R.id.tvResultCount).text =
            if (resultCount < 2) {
                itemView.context.getString(R.string._result, resultCount)
            } else {
                itemView.context.getString(R.string._results, resultCount)
            }
    }
}
