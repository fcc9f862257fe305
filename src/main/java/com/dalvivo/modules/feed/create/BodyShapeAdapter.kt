/*
 * Shows body-shape models as tappable thumbnails with names. Each holder flips its model's pick
 * flag itself on a tap, then reports the model back so the adapter can rebind just that row, which
 * swaps between the selected and unselected image.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bodyshade.BodyShapeModel

class BodyShapeAdapter : BaseAdapter<BodyShapeAdapter.VH>() {

    /**
     * Assigning a new list redraws every row; changing a model in place does not, so in-place
     * edits need their own notify call.
     */
    var items = emptyList<BodyShapeModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = inflateView(parent, R.layout.item_body_shape_circle)
        return VH(view) {
            // Finds the row by equality; a model that is no longer in the list (index -1) is
            // ignored, so its flag stays changed but no row is redrawn.
            val index = items.indexOf(it)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    class VH(view: View, val onItemPicked: ((BodyShapeModel) -> Any)? = null) :
        RecyclerView.ViewHolder(view) {

        private var item: BodyShapeModel? = null
        val thumb = itemView.findViewById<ImageView>(R.id.ivThumb)
        val name = itemView.findViewById<TextView>(com.bidu.R.id.tvName)

        init {
            itemView.setOnClickListener {
                item?.let {
                    it.isPick = !it.isPick
                    onItemPicked?.invoke(it)
                }
            }
        }

        fun bind(model: BodyShapeModel) {
            item = model
            thumb.centerInside()
            if (model.isPick) {
                thumb.loadImagePlaceHolderGray(model.selectImage)
            } else {
                thumb.loadImagePlaceHolderGray(model.unSelectImage)
            }
            name.text = model.name
        }
    }
}
