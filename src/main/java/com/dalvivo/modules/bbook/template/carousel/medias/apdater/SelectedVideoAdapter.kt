/*
 * Shows a fixed number of numbered video slots. Slots below the chosen count show a thumbnail, a
 * duration and a close button, the slot right after them shows a highlighted placeholder, and any
 * later slots are plain placeholders. limitCount sets how many slots exist, and items holds the
 * chosen videos in order. addVideo and removeVideo are the only paths here that change items. Each
 * one refreshes every slot and then passes the video to the matching constructor callback, and a
 * close tap on a filled slot calls removeVideo.
 */
package com.dalvivo.modules.bbook.template.carousel.medias.apdater

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.utils.triadOperator

class SelectedVideoAdapter(
    private val onAddVideo: (DeviceGallery.Video) -> Unit,
    private val onRemoveVideo: (DeviceGallery.Video) -> Unit
) :
    BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Each type has its own holder class, so the close and duration visibility fixed in init never
     * has to be reset on bind.
     */
    companion object {
        private const val TYPE_PLACE_HOLDER = 0
        private const val TYPE_PLACE_HOLDER_SELECTED = 1
        private const val TYPE_SELECTED = 2
    }

    /**
     * This is the total slot count returned by getItemCount, independent of how many videos are
     * chosen.
     */
    var limitCount = 0
    val items = arrayListOf<DeviceGallery.Video>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Filled slots get removeVideo as their close action, so a tap removes the video, rebinds
        // and notifies onRemoveVideo.
        return when (viewType) {
            TYPE_PLACE_HOLDER -> PlaceHolderImageVH(
                inflateView(parent, R.layout.item_select_video)
            )
            TYPE_PLACE_HOLDER_SELECTED -> SelectedPlaceHolderImageVH(
                inflateView(parent, R.layout.item_select_video)
            )
            else -> SelectedImageVH(
                inflateView(parent, R.layout.item_select_video)
            ) { video ->
                removeVideo(video)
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
     * When items is empty, both triadOperator values are 0, so size equals the number of chosen
     * videos. For example, with limitCount 3 and one video, position 0 is selected, 1 is the
     * highlighted placeholder and 2 is plain. With three videos, all slots are selected and no
     * placeholder shows.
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

    fun addVideo(video: DeviceGallery.Video) {
        // A video already in items, by equals, is skipped with no refresh and no callback.
        if (items.contains(video)) return
        items.add(video)
        // A full refresh is needed because adding a video also moves the highlighted placeholder
        // one slot later.
        notifyDataSetChanged()
        onAddVideo.invoke(video)
    }

    fun removeVideo(video: DeviceGallery.Video) {
        // onRemoveVideo below runs whether or not the video was present.
        items.remove(video)
        notifyDataSetChanged()
        onRemoveVideo.invoke(video)
    }

    /**
     * The position of the highlighted placeholder is the number of chosen videos, or 0 when none
     * are chosen.
     */
    fun getLastPosition(): Int {
        return items.isEmpty().triadOperator(0, items.size)
    }

    open class BaseImageVH(view: View) : RecyclerView.ViewHolder(view) {
        protected val tvPosition: TextView = view.findViewById(com.bidu.R.id.tvPosition)
        protected val ivImage: ImageView = view.findViewById(com.bidu.R.id.ivImage)
        protected val ivClose: ImageView = view.findViewById(com.bidu.R.id.ivClose)
        /**
         * The duration label is visible only in filled slots; both placeholder holders hide it in
         * init.
         */
        protected val tvDuration: TextView = view.findViewById(com.bidu.R.id.tvDuration)

        protected fun setPosition(position: Int) {
            tvPosition.text = "${position.plus(1)}"
        }

        protected fun hideDuration() {
            tvDuration.hide()
        }

        protected fun showDuration() {
            tvDuration.show()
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
            hideDuration()
        }

        fun bind(position: Int) {
            setPosition(position)
        }
    }

    class SelectedPlaceHolderImageVH(view: View) : BaseImageVH(view) {
        init {
            hideClose()
            hideDuration()
            ivImage.setImageResource(R.drawable.place_holder_selected_video)
        }

        fun bind(position: Int) {
            setPosition(position)
        }
    }

    class SelectedImageVH(
        view: View,
        private val onRemoveImage: (DeviceGallery.Video) -> Unit
    ) : BaseImageVH(view) {
        init {
            showClose()
            showDuration()
        }

        fun bind(video: DeviceGallery.Video, position: Int) {
            setPosition(position)
            ivImage.loadImageUri(video.uri)
            // The label comes from video.duration, formatted by DateTimeUtils.
            tvDuration.text = DateTimeUtils.convertMillisecondToDuration(video.duration)
            // The click listener is replaced on each bind so the close button always refers to the
            // video currently bound to this holder.
            ivClose.setOnDelayClickListener {
                onRemoveImage.invoke(video)
            }
        }
    }
}
