/*
 * Shows hashtags as a horizontal scrolling row and hands the click callback to HashtagAdapter. The
 * layout and spacing are set once at creation, and bind pushes the list into the adapter and
 * attaches it. updateSelectedHashtagState passes a hashtag id to the adapter without rebinding the
 * list.
 */
package com.dalvivo.ecommerce.module.blook.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.blook.adapter.HashtagAdapter
import com.dalvivo.ecommerce.pojo.model.HashTagDetail

class ItemHomeHashtagVH(view: View, private val onItemHashtagClickListener: (HashTagDetail) -> Unit) :
    RecyclerView.ViewHolder(view) {

    private var hashtagAdapter: HashtagAdapter? = null

    init {
        hashtagAdapter = HashtagAdapter(onItemHashtagClickListener)

        itemView.findViewById<RecyclerView>(R.id.rvHashTag).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = 8f.toPx(context)
            // Eight units of spacing are converted to pixels and placed before the first item but
            // not after the last.
            addItemDecoration(SpacingItemDecoration(spacing, isHasLastDivider = false, isHasFirstDivider = true))
        }
    }

    fun bind(hashtags: List<HashTagDetail>) {
        hashtagAdapter?.updateAdapter(hashtags)

        itemView.findViewById<RecyclerView>(R.id.rvHashTag).adapter = hashtagAdapter
    }

    fun updateSelectedHashtagState(hashtagId: String) {
        hashtagAdapter?.updateSelectedHashtag(hashtagId)
    }
}
