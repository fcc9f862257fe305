/*
 * Keeps the ordered list of review images and videos the user picked, and shows it in a
 * RecyclerView with one row per entry. Callers add entries through the add methods, which mostly
 * insert at the front and refresh every row, and read them back as URL lists in display order.
 * Each holder gets removeItem and a click callback, so the close icon removes that exact entry and
 * a row tap reports it to the owner.
 */
package com.dalvivo.ecommerce.module.review

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_review_image.view.*
import kotlinx.android.synthetic.main.item_review_video.view.*

class MediaAdapter(
    private val onItemAddImageClickListener: () -> Unit,
    private val onItemAddVideoClickListener: () -> Unit,
    private val onItemImageClickListener: (Media.Image) -> Unit,
    private val onItemVideoClickListener: (Media.Video) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // Display order of the picked media, so a row's position equals its list index. Entries are
    // matched by identity, because Image and Video do not override equals.
    private val selectedItems = mutableListOf<Media>()

    companion object {
        // View type codes returned by getItemViewType. Any code other than TYPE_IMAGE builds a
        // video row.
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }

    fun getMediaUrl(): List<String> {
        return selectedItems.map { it.url }
    }

    fun getImageUrl(): List<String> {
        return selectedItems.filterIsInstance<Media.Image>().map { it.url }
    }

    fun getVideoUrl(): List<String> {
        return selectedItems.filterIsInstance<Media.Video>().map { it.url }
    }

    // Inserts the image at the front, or right behind a leading video: [v, a] plus b gives [v, b,
    // a]. Once the list holds 6 or more entries, nothing is added, but the list is still
    // refreshed.
    fun addImage(url: String) {
        if (selectedItems.isEmpty()) {
            selectedItems.add(0, Media.Image(url))
        } else if (selectedItems.size < 6) {
            // a video at the head stays first; the image goes right after it
            if (selectedItems[0] is Media.Video) selectedItems.add(1, Media.Image(url))
            else selectedItems.add(0, Media.Image(url))
        }
        notifyDataSetChanged()
    }

    fun addImages(urls: List<String>) {
        // Prepends the batch in its given order, ahead of any leading video and with no size
        // check: [a, b] onto [x] gives [a, b, x].
        selectedItems.addAll(0, urls.map(Media::Image))
        notifyDataSetChanged()
    }

    fun removeItem(media: Media) {
        // Lookup is by reference, so the object bound to the tapped row is found even after
        // earlier removals have shifted positions.
        val index = selectedItems.indexOf(media)
        selectedItems.removeAt(index)
        // Only the removed row is announced, so RecyclerView animates it out and shifts the rows
        // below.
        notifyItemRemoved(index)
    }

    fun addVideo(url: String) {
        selectedItems.add(0, Media.Video(url))
        notifyDataSetChanged()
    }

    fun addVideos(urls: List<String>) {
        selectedItems.addAll(0, urls.map(Media::Video))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_IMAGE) {
            ReviewImageVH(
                inflateView(parent, R.layout.item_review_image),
                ::removeItem,
                onItemImageClickListener
            )
        } else {
            ReviewVideoVH(
                inflateView(parent, R.layout.item_review_video),
                ::removeItem,
                onItemVideoClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReviewImageVH -> holder.bind(selectedItems[position] as? Media.Image ?: return)
            is ReviewVideoVH -> holder.bind(selectedItems[position] as? Media.Video ?: return)
            is AddImageVH -> holder.bind()
            is AddVideoVH -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (selectedItems[position]) {
            is Media.Image -> TYPE_IMAGE
            is Media.Video -> TYPE_VIDEO
        }
    }

    override fun getItemCount() = selectedItems.size

    class ReviewImageVH(
        view: View,
        private val onRemove: (Media.Image) -> Unit,
        private val onItemImageClickListener: (Media.Image) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The lambdas capture this media object rather than a position, so they stay correct when
         * rows above are removed.
         */
        fun bind(media: Media.Image) {
            itemView.ivImage.loadImageCommon(media.url)
            itemView.ivCloseImage.setOnDelayClickListener { onRemove(media) }
            itemView.setOnDelayClickListener { onItemImageClickListener(media) }
        }
    }

    class ReviewVideoVH(
        view: View,
        private val onRemove: (Media.Video) -> Unit,
        private val onItemVideoClickListener: (Media.Video) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Video) {
            itemView.ivCloseVideo.setOnDelayClickListener { onRemove(media) }
            itemView.ivVideo.loadImageCommon(
                media.url,
                R.color.colorBlack
            )
            itemView.setOnDelayClickListener { onItemVideoClickListener(media) }
        }
    }

    class AddImageVH(
        view: View,
        private val onItemAddImageClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Sends any tap on the row to the add-image callback given at construction.
         */
        fun bind() {
            itemView.setOnDelayClickListener(onItemAddImageClickListener)
        }
    }

    class AddVideoVH(
        view: View,
        private val onItemAddVideoClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnDelayClickListener(onItemAddVideoClickListener)
        }
    }

    // These are plain classes, so two entries with the same URL are still distinct.
    sealed class Media(val url: String) {
        class Image(url: String) : Media(url)
        class Video(url: String) : Media(url)
    }
}
