/*
 * Shows hashtags in a RecyclerView with one HashTagVH per row. Taps are passed to the callback
 * given to the constructor.
 */
package com.dalvivo.modules.feed.create

import android.view.ViewGroup
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.pojo.models.HashTag

class HashTagAdapter(private val onTagSelected: (HashTag) -> Unit) : BaseAdapter<HashTagVH>() {

    private val hashTags: MutableList<HashTag> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagVH {
        return HashTagVH(inflateView(parent, R.layout.item_hashtag), onTagSelected)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list only
     * show after the next call. All rows are then redrawn.
     */
    fun updateAdapter(hashTags: List<HashTag>) {
        this.hashTags.clear()
        this.hashTags.addAll(hashTags)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return hashTags.size
    }

    override fun onBindViewHolder(holder: HashTagVH, position: Int) {
        holder.bind(hashTags[position])
    }

}
