/*
 * Binds one hashtag row: it shows the tag name with a "#" in front and sends that row's HashTag to
 * the callback when tapped.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.pojo.models.HashTag

class HashTagVH(
    view: View,
    private val onTagSelected: (HashTag) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(hashTag: HashTag) {
        itemView.findViewById<TextView>(R.id.tvTag).text = "#" + hashTag.tagName
        // The listener is set again on each bind, so a recycled view reports the tag it shows now.
        itemView.setOnClickListener {
            onTagSelected.invoke(hashTag)
        }
    }

}
