/*
 * Shows body shape models in a list and lets the user toggle each one's picked state by tapping
 * its row. Setting items redraws every row. A tap flips isPick on the bound model in place, and
 * the callback given in onCreateViewHolder finds that model's index and redraws only that row. The
 * picked state lives on the model objects themselves, so whoever holds the same list sees each
 * change without any extra call.
 */
package com.dalvivo.modules.feed.create.bodyshape

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bodyshade.BodyShapeModel
import kotlinx.android.synthetic.main.item_selection_body_shape.view.*

class SelectionBodyShapeAdapter :
    BaseAdapter<SelectionBodyShapeAdapter.BodyShapeVH>() {
    // Each new list redraws all rows at once, with no diffing against the old one.
    var items: List<BodyShapeModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class BodyShapeVH(view: View, val onItemPickedListener: ((BodyShapeModel) -> Any)? = null) :
        RecyclerView.ViewHolder(view) {

        private var item: BodyShapeModel? = null

        init {
            itemView.setOnClickListener {
                // item stays null until the first bind, so a tap before that does nothing.
                item?.let {
                    it.isPick = it.isPick.not()
                    onItemPickedListener?.invoke(it)
                }
            }
        }

        fun bind(model: BodyShapeModel) {
            this.item = model
            itemView.ivThumbBodyShape.centerInside()
            // Both branches set the same views, so a recycled holder never keeps the previous
            // row's image, colour or check mark.
            if (model.isPick) {
                itemView.ivThumbBodyShape.loadImagePlaceHolderGray(model.selectImage)
                itemView.tvNameBodyShape.text = model.name
                itemView.tvNameBodyShape.setColorText(R.color.colorGrayCod)
                itemView.ivSelected.setVisible(true)
            } else {
                itemView.ivThumbBodyShape.loadImagePlaceHolderGray(model.unSelectImage)
                itemView.tvNameBodyShape.text = model.name
                itemView.tvNameBodyShape.setColorText(R.color.colorGraySilverChalice)
                itemView.ivSelected.setVisible(false)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyShapeVH {
        return BodyShapeVH(
            inflateView(
                parent,
                R.layout.item_selection_body_shape
            )
        ) {
            // indexOf gives -1 when the model is no longer in items, which equals NO_POSITION, so
            // the redraw is skipped.
            items.indexOf(it).let { idx ->
                if (idx != RecyclerView.NO_POSITION) {
                    notifyItemChanged(idx)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BodyShapeVH, position: Int) {
        holder.bind(items[position])
    }
}
