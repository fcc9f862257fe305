/*
 * Shows gallery images in a RecyclerView and lets the user pick up to maxSelectedImage of them,
 * numbering each pick by its order. A click in a row holder reaches the callback built in
 * onCreateViewHolder. That callback flips the Image's isSelected flag, keeps selectedItem in pick
 * order, reports the new count through selectItemChange and redraws the affected rows.
 * onBindViewHolder takes each row's number from the item's position in selectedItem.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setVisible

/**
 * selectItemChange receives the selection count after each accepted change; its return value is
 * ignored.
 */
class ImageAdapter(val selectItemChange: (Int) -> Any) : BaseAdapter<ImageAdapter.VH>() {
    /**
     * Assigning a new list redraws every row through notifyDataSetChanged.
     */
    var items: ArrayList<DeviceGallery.Image>  = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var maxSelectedImage = 5
    /**
     * Insertion order is the displayed number: the first pick shows 1, the second shows 2.
     */
    val selectedItem = arrayListOf<DeviceGallery.Image>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(inflateView(parent, R.layout.item_gallery_image)) {
            // The flag is flipped first and reverted if the cap is reached. A refused click
            // therefore leaves the item unselected, with no count callback and no redraw.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // selected
                if (selectedItem.size >= maxSelectedImage) {
                    it.isSelected = false
                } else {
                    selectedItem.add(it)
                    selectItemChange(selectedItem.size)
                    // Only the clicked row needs redrawing on add, because the new pick takes the
                    // last number and the others keep theirs.
                    val index = items.indexOf(it)
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            } else {
                selectedItem.remove(it)
                selectItemChange(selectedItem.size)
                val index = items.indexOf(it)
                if (index != -1) {
                    notifyItemChanged(index)
                }
                // remaining selections shift their numbers
                selectedItem.forEach {
                    val index2 = items.indexOf(it)
                    if (index2 != -1) {
                        notifyItemChanged(index2)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // indexOf gives -1 for an item that is not selected.
        holder.bind(item, selectedItem.indexOf(item))
    }

    override fun getItemCount(): Int = items.size

    class VH(view: View, val callback: (DeviceGallery.Image) -> Any) : RecyclerView.ViewHolder(view) {
        private val ivThumb = itemView.findViewById<ImageView>(R.id.ivThumb)
        private val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)

        fun bind(item: DeviceGallery.Image, selectPosition: Int) {
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener {
                callback(item)
            }
            ivThumb.loadImageUri(item.uri)
            tvNumber.setVisible(item.isSelected)
            // An unselected item has index -1 and gets the text "0", but the line above hides that
            // view.
            tvNumber.text = "${selectPosition + 1}"
        }
    }
}
