/*
 * Backs a grid of device videos where the user can pick videos, up to a cap. Each row shows a
 * thumbnail, a duration label and a checkbox. A tap on the row or on the checkbox runs one handler
 * that toggles the video's isSelected flag. That handler adds the video to itemsSelected or
 * refuses it once countLimitSelected is reached, calls the matching callback and redraws the row.
 * removeItem is the outside path for dropping a pick and updates the flag and the list in the same
 * way, and rows use the item_pick_image layout with a holder named ItemImageVH.
 */
package com.dalvivo.modules.bbook.template.carousel.medias.apdater

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class TemplatePickVideoAdapter(
    private val onPickItemClickListener: (DeviceGallery.Video) -> Unit,
    private val onRemoveItemClickListener: (DeviceGallery.Video) -> Unit,
    private val onOutOfLimit: () -> Unit,
) : BaseAdapter<TemplatePickVideoAdapter.ItemImageVH>() {

    /**
     * A new list triggers a full redraw and does not touch itemsSelected.
     */
    var items: ArrayList<DeviceGallery.Video> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val itemsSelected = arrayListOf<DeviceGallery.Video>()

    /**
     * With the default of 0, no video can be picked until the caller sets a limit.
     */
    var countLimitSelected = 0

    fun removeItem(video: DeviceGallery.Video) {
        // Looked up by the element's equals; if the video is absent, it is still removed from
        // itemsSelected and nothing is redrawn.
        val indexOfItem = items.indexOf(video)
        itemsSelected.remove(video)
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
                    // The flag was flipped first, so reaching here means a pick attempt. Example:
                    // with a limit of 2 and two picked, a third tap gives 2 >= 2, so the flip is
                    // undone and only onOutOfLimit runs.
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
                    // The row is rebound even after a refusal, so the CheckBox, which the tap has
                    // already toggled, shows isSelected again.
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
        private val onItemClickListener: (DeviceGallery.Video) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        fun bind(video: DeviceGallery.Video){
            itemView.apply {
                findViewById<ImageView>(R.id.ivThumbnail).loadImageUri(video.uri)
                findViewById<CheckBox>(R.id.cbSelected).isChecked = video.isSelected
                // The label comes from DateTimeUtils.convertMillisecondToDuration applied to
                // video.duration. It is set on every bind, so a recycled row never keeps another
                // video's label.
                findViewById<TextView>(R.id.tvDuration).text = DateTimeUtils.convertMillisecondToDuration(video.duration)
                // Only react to user taps, not to programmatic isChecked changes during binding
                findViewById<CheckBox>(R.id.cbSelected).setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (compoundButton.isPressed){
                        onItemClickListener(video)
                    }
                }

                // Row clicks share the handler with checkbox taps, so either one toggles the
                // video.
                setOnDelayClickListener {
                    onItemClickListener(video)
                }
            }
        }
    }
}
