package com.dalvivo.seller.module.pick_image_library

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_seller_collection_media.view.*
import java.io.File

/**
 * The picker's grid of files. A tap reports the file (onMediaClicked); the screen then marks it
 * with updateDeselectImage: alone while multiple select is off, added or removed while it is on,
 * up to imageLimit images or videoLimit videos. A selected cell shows its order number.
 */
class CollectionAdapter(
    private val imageLimit: Int,
    private val videoLimit: Int,
    private val onMediaClicked: (MediaCollection) -> Unit
) : BaseAdapter<CollectionAdapter.MediaVH>() {

    private val items = ArrayList<MediaCollection>()
    private var isImageType = true

    var isEnableMultipleSelect = false
        private set

    /**
     * The selected files in the order they were selected.
     */
    val selectedMedia: List<File>
        get() = items.filter { it.isSelected }.sortedBy { it.selectedPos }.map { it.file }

    /**
     * Turns multiple select on or off; turning it off keeps only the last selected file.
     */
    fun setMultipleSelect() {
        isEnableMultipleSelect = !isEnableMultipleSelect
        if (!isEnableMultipleSelect) {
            val last = items.filter { it.isSelected }.maxByOrNull { it.selectedPos }
            items.forEach { it.isSelected = false }
            last?.let {
                it.isSelected = true
                it.selectedPos = 1
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Shows files (images when isImage, else videos), none selected.
     */
    fun updateAdapter(files: List<File>, isImage: Boolean) {
        items.clear()
        items.addAll(files.map { MediaCollection(it) })
        isImageType = isImage
        notifyDataSetChanged()
    }

    /**
     * Selects the file of mediaCollection. With multiple select off the other files are
     * deselected; with it on a selected file is deselected (the later ones move up one place) and
     * an unselected one is added while the limit allows.
     */
    fun updateDeselectImage(mediaCollection: MediaCollection) {
        val item = items.firstOrNull { it.file == mediaCollection.file } ?: return
        if (!isEnableMultipleSelect) {
            items.forEach { it.isSelected = false }
            item.isSelected = true
            item.selectedPos = 1
        } else if (item.isSelected) {
            item.isSelected = false
            items.filter { it.isSelected && it.selectedPos > item.selectedPos }.forEach { it.selectedPos-- }
        } else {
            val count = items.count { it.isSelected }
            if (count < if (isImageType) imageLimit else videoLimit) {
                item.isSelected = true
                item.selectedPos = count + 1
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaVH {
        return MediaVH(inflateView(parent, R.layout.item_seller_collection_media), onMediaClicked)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MediaVH, position: Int) {
        holder.bind(items[position], isEnableMultipleSelect)
    }

    class MediaVH(view: View, private val onMediaClicked: (MediaCollection) -> Unit) :
        RecyclerView.ViewHolder(view) {

        fun bind(mediaCollection: MediaCollection, isMultipleSelect: Boolean) {
            itemView.ivMedia.loadImageCommon(mediaCollection.file.path)
            itemView.tvSelectedPos.setVisible(isMultipleSelect && mediaCollection.isSelected)
            itemView.tvSelectedPos.text = mediaCollection.selectedPos.toString()
            itemView.viewSelected.setVisible(mediaCollection.isSelected)
            itemView.setOnDelayClickListener {
                onMediaClicked.invoke(mediaCollection)
            }
        }
    }
}
