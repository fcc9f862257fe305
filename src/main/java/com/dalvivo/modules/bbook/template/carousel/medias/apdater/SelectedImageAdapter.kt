/*
 * Shows a fixed number of numbered image slots: the first slots hold the chosen images, the next
 * is a highlighted placeholder, and the rest are plain placeholders. limitCount sets the slot
 * count and items holds the chosen images. getItemViewType compares each position with the number
 * of chosen images to pick one of three holder classes. addImage and removeImage change items,
 * rebind the whole list and then report the change through the constructor callbacks. A close tap
 * on a filled slot goes back through removeImage.
 */
package com.dalvivo.modules.bbook.template.carousel.medias.apdater

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.triadOperator

class SelectedImageAdapter(
    private val onAddImage: (DeviceGallery.Image) -> Unit,
    private val onRemoveImage: (DeviceGallery.Image) -> Unit
) :
    BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Each view type maps to its own holder class, so visibility set once in a holder's init stays
     * correct when RecyclerView recycles that holder.
     */
    companion object {
        private const val TYPE_PLACE_HOLDER = 0
        private const val TYPE_PLACE_HOLDER_SELECTED = 1
        private const val TYPE_SELECTED = 2
    }

    /**
     * This is the number of slots shown, however many images are chosen; at 0 the list shows
     * nothing.
     */
    var limitCount = 0
    val items = arrayListOf<DeviceGallery.Image>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The selected holder's close callback is removeImage, so a tap both updates items and
        // fires onRemoveImage.
        return when (viewType) {
            TYPE_PLACE_HOLDER -> PlaceHolderImageVH(
                inflateView(parent, R.layout.item_select_image)
            )
            TYPE_PLACE_HOLDER_SELECTED -> SelectedPlaceHolderImageVH(
                inflateView(parent, R.layout.item_select_image)
            )
            else -> SelectedImageVH(
                inflateView(parent, R.layout.item_select_image)
            ) { image ->
                removeImage(image)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaceHolderImageVH -> {
                holder.bind(position)
            }
            is SelectedImageVH -> {
                holder.bind(items[position], position)
            }
            is SelectedPlaceHolderImageVH -> {
                holder.bind(position)
            }
        }
    }

    /**
     * Both values given to triadOperator are 0 when items is empty, so size is the count of chosen
     * images. For example, with limitCount 5 and two images, positions 0 and 1 are selected, 2 is
     * the highlighted placeholder, and 3 and 4 are plain. When the count equals limitCount, no
     * highlighted slot appears.
     */
    override fun getItemViewType(position: Int): Int {
        val size = items.isEmpty().triadOperator(0, items.size)
        return when {
            position == size -> TYPE_PLACE_HOLDER_SELECTED
            position < size -> {
                TYPE_SELECTED
            }
            else -> {
                TYPE_PLACE_HOLDER
            }
        }
    }

    override fun getItemCount(): Int = limitCount

    fun addImage(image: DeviceGallery.Image) {
        // Duplicates, as judged by equals, are ignored and fire no callback.
        if (items.contains(image)) return
        items.add(image)
        // The following slot also changes its view type, so rebind everything
        notifyDataSetChanged()
        onAddImage.invoke(image)
    }

    fun removeImage(image: DeviceGallery.Image) {
        // The callback below fires even when the image was not in items.
        items.remove(image)
        notifyDataSetChanged()

        onRemoveImage.invoke(image)
    }

    /**
     * Returns the index just after the chosen images, which is where the highlighted placeholder
     * sits.
     */
    fun getLastPosition(): Int {
        return items.isEmpty().triadOperator(0, items.size)
    }

    open class BaseImageVH(view: View) : RecyclerView.ViewHolder(view) {
        protected val tvPosition: TextView = view.findViewById(com.bidu.R.id.tvPosition)
        protected val ivImage: ImageView = view.findViewById(com.bidu.R.id.ivImage)
        protected val ivClose: ImageView = view.findViewById(com.bidu.R.id.ivClose)

        protected fun setPosition(position: Int) {
            // Slot numbers are shown one-based, so position 0 reads 1.
            tvPosition.text = "${position.plus(1)}"
        }

        protected fun hideClose() {
            ivClose.hide()
        }

        protected fun showClose() {
            ivClose.show()
        }
    }

    class PlaceHolderImageVH(view: View) : BaseImageVH(view) {
        init {
            hideClose()
        }

        fun bind(position: Int) {
            setPosition(position)
        }
    }

    class SelectedPlaceHolderImageVH(view: View) : BaseImageVH(view) {
        init {
            hideClose()
            ivImage.setImageResource(R.drawable.place_holder_selected_image)
        }

        fun bind(position: Int) {
            setPosition(position)
        }
    }

    class SelectedImageVH(
        view: View,
        private val onRemoveImage: (DeviceGallery.Image) -> Unit
    ) : BaseImageVH(view) {
        init {
            showClose()
        }

        fun bind(image: DeviceGallery.Image, position: Int) {
            setPosition(position)
            ivImage.loadImageUri(image.uri)
            // The listener is set again on every bind so a recycled holder removes the image it
            // now shows, not one it showed earlier.
            ivClose.setOnDelayClickListener {
                onRemoveImage.invoke(image)
            }
        }
    }
}
