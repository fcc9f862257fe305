/*
 * Lists picked videos followed by one add button and tracks which video is selected. The list and
 * selection change through the add, replace, remove and update methods, and a tap on a video makes
 * it the selection before the click callback runs. While isShowVideoItem is false only the add
 * button is shown.
 */
package com.dalvivo.modules.feed.create

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter

class ChildVideoAdapter(private val onItemClick: (MediaLink) -> (Any),
                        private val onItemLongClick: (MediaLink) -> Any,
                        private val onAddClick: () -> Any
) :
        BaseAdapter<RecyclerView.ViewHolder>() {

    var isShowVideoItem = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectItem: MediaLink? = null

    val items = ArrayList<MediaLink>()

    fun removeItem(item: MediaLink) {
        val index = items.indexOf(item)
        if (index != -1) {
            items.removeAt(index)
            if (isShowVideoItem) notifyItemRemoved(index)
            // After a removal the first remaining video becomes the selection, whichever video was
            // removed, or none when the list is empty.
            selectItem = if (items.size > 0) {
                items[0]
            } else null
        }
    }

    fun addItem(item: MediaLink) {
        items.add(item)
        selectItem = item
        notifyDataSetChanged()
    }

    fun replace(item: MediaLink) {
        items.clear()
        items.add(item)
        selectItem = item
        notifyDataSetChanged()
    }

    fun updateAdapter(videos: List<MediaLink>) {
        items.clear()
        items.addAll(videos)
        selectItem = videos.firstOrNull()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is the trailing add button, anything else is a video
        return when (viewType) {
            1 ->
                AddButtonVH(inflateView(parent, R.layout.item_add_button), onAddClick)
            else -> VideoVH(inflateView(parent, R.layout.item_video_small), {
                selectItem = it
                onItemClick(it)
            }, onItemLongClick)
        }
    }

    override fun getItemCount(): Int {
        // With three videos shown this gives 4 rows; when videos are hidden it is always 1, the
        // add button alone.
        var itemCount = if (isShowVideoItem) items.size else 0
        itemCount += 1
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVH) {
            holder.bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the add button (type 1), so positions 0 to items.size - 1
        // map straight onto items.
        return if (position == itemCount - 1) {
            1
        } else {
            2
        }
    }

}
