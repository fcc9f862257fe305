/*
 * Backs a grid of device images where the user can pick images, up to a cap. A row click or a
 * checkbox tap goes to one handler built in onCreateViewHolder. That handler flips the image's
 * isSelected flag, then either records the image in itemsSelected or refuses it once
 * countLimitSelected is reached. It then calls the caller's callback and asks for that row to be
 * redrawn. removeItem lets the caller clear a pick from outside the grid, and like the handler it
 * updates both isSelected and itemsSelected.
 */
package com.dalvivo.modules.bbook.template.carousel.medias.apdater

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class TemplatePickImageAdapter(
    private val onPickItemClickListener: (DeviceGallery.Image) -> Unit,
    private val onRemoveItemClickListener: (DeviceGallery.Image) -> Unit,
    private val onOutOfLimit: () -> Unit,
) : BaseAdapter<TemplatePickImageAdapter.ItemImageVH>() {

    /**
     * Assigning a new list redraws every row; itemsSelected is held apart from items and is left
     * as it is.
     */
    var items: ArrayList<DeviceGallery.Image> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val itemsSelected = arrayListOf<DeviceGallery.Image>()

    /**
     * Stays 0 until the caller sets it, and with 0 the check in the click handler refuses every
     * pick.
     */
    var countLimitSelected = 0

    fun removeItem(image: DeviceGallery.Image) {
        // Found with indexOf, so by the element's equals; an image no longer in items is still
        // dropped from itemsSelected, but no row is redrawn.
        val indexOfItem = items.indexOf(image)
        itemsSelected.remove(image)
        if (indexOfItem != -1) {
            items[indexOfItem].isSelected = false
            notifyItemChanged(indexOfItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemImageVH {
        return ItemImageVH(
            view = inflateView(parent, R.layout.item_pick_image),
            onItemClickListener = { image ->
                image.isSelected = !image.isSelected
                if (image.isSelected) {
                    // Example: with a limit of 3 and 3 already chosen, a fourth tap gives 3 >= 3,
                    // so the flag is turned back off and onOutOfLimit runs instead of the pick
                    // callback.
                    if (itemsSelected.size >= countLimitSelected) {
                        image.isSelected = false
                        onOutOfLimit()
                    } else {
                        itemsSelected.add(image)
                        onPickItemClickListener(image)
                    }
                } else {
                    itemsSelected.remove(image)
                    onRemoveItemClickListener(image)
                }
                val pos = items.indexOf(image)
                if (pos != -1) {
                    // The row is redrawn even after a refused pick, because the tapped CheckBox
                    // has already shown itself checked and only rebinding resets it from
                    // isSelected.
                    notifyItemChanged(pos)
                }
            }
        )
    }

    override fun onBindViewHolder(holder: ItemImageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemImageVH(
        view: View,
        private val onItemClickListener: (DeviceGallery.Image) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        fun bind(image: DeviceGallery.Image){
            itemView.apply {
                findViewById<ImageView>(R.id.ivThumbnail).loadImageUri(image.uri)
                findViewById<CheckBox>(R.id.cbSelected).isChecked = image.isSelected

                // Only react to user taps, not to programmatic isChecked changes during binding
                findViewById<CheckBox>(R.id.cbSelected).setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (compoundButton.isPressed){
                        onItemClickListener(image)
                    }
                }

                // Row clicks run the same handler as checkbox taps, so both toggle the image the
                // same way.
                setOnDelayClickListener {
                    onItemClickListener(image)
                }
            }
        }
    }
}
