/*
 * Keeps an ordered list of picked images and videos plus two placeholder tiles that open the
 * pickers, and shows them as square RecyclerView tiles. Callers seed the placeholders with
 * applyAddMedia, then add entries through addImage, addImages, addVideo or addVideos; these insert
 * so that videos lead, images follow and placeholders stay last, then refresh the whole list.
 * getItemViewType maps each entry to one of four view holders. The image and video holders call
 * back into removeItem from their close buttons. The URL getters read the same list to report what
 * was picked.
 */
package com.dalvivo.seller.module.review.buyer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_seller_add_media_gray_4dp.view.*
import kotlinx.android.synthetic.main.seller_item_review_image.view.*
import kotlinx.android.synthetic.main.seller_item_review_video.view.*

class MediaAdapter(
    private val onItemAddImageClickListener: () -> Unit,
    private val onItemAddVideoClickListener: () -> Unit,
    private val onItemImageClickListener: (media: Media.Image) -> Unit,
    private val onItemVideoClickListener: (media: Media.Video) -> Unit,
    private val canRemove: Boolean = true,
    private val dimensionRatioScreen: Float? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // View type codes; onCreateViewHolder treats any value not listed here as a video.
    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_ADD_IMAGE = 2
        private const val TYPE_ADD_VIDEO = 3
    }

    // Shared by every mutator, getter and RecyclerView callback. Placeholders count toward its
    // size, so the limit of 6 below includes them.
    private val selectedItems = mutableListOf<Media>()

    // Videos come before images, e.g. videos [v1] and images [i1, i2] give [v1, i1, i2].
    val mediasUrl
        get() = videoUrl + imageUrl

    val imageCount
        get() = selectedItems.count { it is Media.Image }

    val imageUrl
        get() = selectedItems.filterIsInstance<Media.Image>().map(Media.Image::url)

    val videoUrl
        get() = selectedItems.filterIsInstance<Media.Video>().map(Media.Video::url)

    // Drops all picked media and leaves only the two placeholder tiles, add-image first.
    fun applyAddMedia() {
        selectedItems.clear()
        selectedItems.add(Media.AddImage)
        selectedItems.add(Media.AddVideo)
        notifyDataSetChanged()
    }

    fun addImage(url: String) {
        if (selectedItems.contains(Media.AddImage)) {
            // Add Image after last Image or Video
            selectedItems
                .listIterator(selectedItems.size)
                .run {
                    while (hasPrevious()) {
                        val previousElement = previous()
                        if (previousElement is Media.AddImage || previousElement is Media.AddVideo) continue
                        // After previous(), nextIndex() is the index of the element just returned,
                        // so this is the index of the last real entry. For [Video, Image,
                        // AddImage, AddVideo] it is 1, and the +1 below inserts at 2, ahead of the
                        // placeholders.
                        return@run nextIndex()
                    }
                    // Reached when the list holds only placeholders; the insert index then comes
                    // from getDefault() on null.
                    null
                }
                .let { selectedItems.add(it?.let { nextIndex -> nextIndex + 1 }.getDefault(), Media.Image(url)) }
            // Remove add image if reach max size
            if (selectedItems.size > 6) {
                // Only the add-image tile goes; e.g. 5 real items plus 2 placeholders make 7,
                // which exceeds 6.
                selectedItems.removeIf { it is Media.AddImage }
            }
            notifyDataSetChanged()
            return
        }

        // Path without the add-image placeholder. At 6 or more entries the url is not added, but
        // the list is still refreshed.
        if (selectedItems.isEmpty()) {
            // Add Image on first
            selectedItems.add(0, Media.Image(url))
        } else if (selectedItems.size < 6) {
            // Keeps a leading video in front of the new image.
            if (selectedItems[0] is Media.Video) {
                // Add Image after Video
                selectedItems.add(1, Media.Image(url))
            } else {
                // Add Image to first
                selectedItems.add(0, Media.Image(url))
            }
        }
        notifyDataSetChanged()
    }

    // Same placement as addImage, but with no placeholder check and no size cap on insertion. The
    // whole batch goes in, and only the add-image tile is removed once the size passes 6.
    fun addImages(urls: List<String>) {
        // Add Image after last Image or Video
        selectedItems
            .listIterator(selectedItems.size)
            .run {
                while (hasPrevious()) {
                    val previousElement = previous()
                    if (previousElement is Media.AddImage || previousElement is Media.AddVideo) continue
                    return@run nextIndex()
                }
                null
            }
            .let { selectedItems.addAll(it?.let { nextIndex -> nextIndex + 1 }.getDefault(), urls.map(Media::Image)) }

        // Remove add image if reach max size
        if (selectedItems.size > 6) {
            selectedItems.removeIf { it is Media.AddImage }
        }
        notifyDataSetChanged()
    }

    // Image and Video do not override equals, so indexOf finds the exact instance the holder
    // bound. The media must be in the list. Only the removal is animated, and no placeholder is
    // restored here.
    fun removeItem(media: Media) {
        val index = selectedItems.indexOf(media)
        selectedItems.removeAt(index)
        notifyItemRemoved(index)
    }

    // Goes to the front and drops the add-video tile, so that tile offers a single video.
    fun addVideo(url: String) {
        selectedItems.add(0, Media.Video(url))
        selectedItems.removeIf { it is Media.AddVideo }
        notifyDataSetChanged()
    }

    // Inserts the batch at the front in its given order and, unlike addVideo, keeps the add-video
    // tile.
    fun addVideos(urls: List<String>) {
        selectedItems.addAll(0, urls.map(Media::Video))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            TYPE_IMAGE -> ReviewImageVH(parent.inflateView(R.layout.seller_item_review_image), ::removeItem, onItemImageClickListener, canRemove)
            TYPE_ADD_IMAGE -> AddImageVH(parent.inflateView(R.layout.item_seller_add_media_gray_4dp), onItemAddImageClickListener)
            TYPE_ADD_VIDEO -> AddVideoVH(parent.inflateView(R.layout.item_seller_add_media_gray_4dp), onItemAddVideoClickListener)
            else -> ReviewVideoVH(parent.inflateView(R.layout.seller_item_review_video), ::removeItem, onItemVideoClickListener, canRemove)
        }.also { viewHolder ->
            val size = dimensionRatioScreen
                ?.let { ratio -> (parent.context.resources.displayMetrics.widthPixels * ratio).toInt() }
                ?.takeIf { it > 0 }
                ?: 104f.toPx(parent.context)
            // Every tile is square. With a 1080 px wide screen and a ratio of 0.25 it is 270×270.
            // A null ratio, or one giving 0 px, falls back to 104 converted by toPx.
            viewHolder.itemView.layoutParams = ViewGroup.LayoutParams(size, size)
        }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Safe casts mean a holder whose type does not match the entry at this position is left
        // unbound.
        when (holder) {
            is ReviewImageVH -> (selectedItems[position] as? Media.Image)?.let(holder::bind)
            is ReviewVideoVH -> (selectedItems[position] as? Media.Video)?.let(holder::bind)
            is AddImageVH -> holder.bind()
            is AddVideoVH -> holder.bind()
        }
    }

    // The when over the sealed Media is exhaustive, so no else branch is needed.
    override fun getItemViewType(position: Int) =
        when (selectedItems[position]) {
            is Media.Image -> TYPE_IMAGE
            is Media.Video -> TYPE_VIDEO
            is Media.AddVideo -> TYPE_ADD_VIDEO
            is Media.AddImage -> TYPE_ADD_IMAGE
        }

    override fun getItemCount() = selectedItems.size

    // Two Image or Video objects with the same url stay distinct entries. AddVideo and AddImage
    // are singletons, so contains and removeIf find them by identity.
    sealed class Media {
        class Image(val url: String) : Media()

        class Video(val url: String) : Media()

        object AddVideo : Media()

        object AddImage : Media()
    }

    class ReviewImageVH(
        view: View,
        private val onRemove: (Media.Image) -> Unit,
        private val onItemImageClickListener: (media: Media.Image) -> Unit,
        private val canRemove: Boolean = true
    ) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on each bind, so a recycled holder acts on the entry it now
         * shows. When canRemove is false the close icon is hidden but keeps its listener.
         */
        fun bind(media: Media.Image) = itemView.run {
            ivImage.loadImageCommon(media.url)
            ivCloseImage.setOnDelayClickListener { onRemove(media) }
            ivCloseImage.setVisible(canRemove)
            setOnDelayClickListener { onItemImageClickListener(media) }
        }
    }

    class ReviewVideoVH(
        view: View,
        private val onRemove: (Media.Video) -> Unit,
        private val onItemVideoClickListener: (media: Media.Video) -> Unit,
        private val canRemove: Boolean = true
    ) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        /**
         * Same binding as the image holder, with the close button wired to the adapter's
         * removeItem.
         */
        fun bind(media: Media.Video) = itemView.run {
            ivCloseVideo.setOnDelayClickListener { onRemove(media) }
            ivCloseVideo.setVisible(canRemove)
            ivVideo.loadImageCommon(media.url, R.color.colorBlack)
            itemView.setOnDelayClickListener { onItemVideoClickListener(media) }
        }
    }

    class AddImageVH(view: View, private val onItemAddImageClickListener: () -> Unit) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        /**
         * Both add holders inflate the same layout and differ only in label text and callback.
         */
        fun bind() = itemView.run {
            tvDescriptionAddMedia.text = context.getString(R.string.add_image)
            itemView.setOnDelayClickListener(onItemAddImageClickListener)
        }
    }

    class AddVideoVH(view: View, private val onItemAddVideoClickListener: () -> Unit) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        fun bind() = itemView.run {
            tvDescriptionAddMedia.text = context.getString(R.string.add_video)
            itemView.setOnDelayClickListener(onItemAddVideoClickListener)
        }
    }
}
