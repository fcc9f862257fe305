/*
 * Keeps an ordered list of picked review media (images, videos and two fixed "add" tiles) and
 * shows each entry as a RecyclerView row. The add and remove methods change that list and then
 * notify the adapter. getItemViewType maps each entry's subclass to a type constant,
 * onCreateViewHolder picks the matching layout and holder, and onBindViewHolder hands the entry at
 * that position to the holder. Image and video holders get a removal lambda that calls back into
 * removeItem, plus the click callbacks given to the constructor. imageUrl and videoUrl read the
 * current list on each access.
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

class MediaWithItemAddMediaAdapter(
    private val onItemAddImageClickListener: () -> Unit,
    private val onItemAddVideoClickListener: () -> Unit,
    private val onItemImageClickListener : (media: Media.Image) -> Unit,
    private val onItemVideoClickListener : (media: Media.Video) -> Unit,
) :
    BaseAdapter<RecyclerView.ViewHolder>() {

    // Starts with only the two add tiles, so new media inserted at index 0 appears before them and
    // the tiles stay last.
    private val selectedItems: MutableList<Media> = mutableListOf(Media.AddImage, Media.AddVideo)

    // Recomputed on each access; URLs keep their list order, so the newest image added at the
    // front comes first.
    val imageUrl get() = selectedItems.filterIsInstance<Media.Image>().map { it.url }
    // Null when no video is in the list; if several are present, only the front-most one is
    // returned.
    val videoUrl get() = selectedItems.filterIsInstance<Media.Video>().map { it.url }.firstOrNull()

    // The isEmpty branch only runs if both add tiles have been removed, since they are in the list
    // from the start.
    fun addImage(url: String) {
        if (selectedItems.isEmpty()) {
            this.selectedItems.add(0, Media.Image(url))
        } else {
            // The size includes the add tiles. With only the two tiles and no video, adds succeed
            // until the size reaches 6, which is four images; with one video, three images fit.
            if (selectedItems.size < 6) {
                // A video at the front keeps its place, and the new image goes right after it.
                if (selectedItems[0] is Media.Video) {
                    selectedItems.add(1, Media.Image(url))
                } else {
                    selectedItems.add(0, Media.Image(url))
                }
            }
        }

        notifyDataSetChanged()
    }

    // Unlike addImage, this has no size check and no handling of a leading video; all images go in
    // front, in the order given.
    fun addImages(urls: List<String>) {
        this.selectedItems.addAll(0, urls.map { Media.Image(it) })

        notifyDataSetChanged()
    }

    fun removeItem(media: Media) {
        // Image and Video are plain classes, so indexOf matches by reference, which means the
        // exact instance that was bound to the row.
        val position = this.selectedItems.indexOf(media)
        this.selectedItems.removeAt(position)
        notifyItemRemoved(position)
    }

    // Every video goes to index 0, ahead of any images.
    fun addVideo(url: String) {
        this.selectedItems.add(0, Media.Video(url))
        notifyDataSetChanged()
    }

    fun addVideos(urls: List<String>) {
        this.selectedItems.addAll(0, urls.map { Media.Video(it) })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE ->
                ReviewImageVH(
                    inflateView(
                        parent,
                        R.layout.item_review_image
                    ),
                    { media -> removeItem(media) },
                    onItemImageClickListener
                )

            TYPE_VIDEO ->
                ReviewVideoVH(
                    inflateView(
                        parent,
                        R.layout.item_review_video
                    ),
                    { video -> removeItem(video) },
                    onItemVideoClickListener
                )

            TYPE_ADD_IMAGE ->
                AddImageVH(
                    inflateView(
                        parent,
                        R.layout.item_add_image
                    ),
                    onItemAddImageClickListener
                )

            else ->
                AddVideoVH(
                    inflateView(
                        parent,
                        R.layout.item_add_video
                    ),
                    onItemAddVideoClickListener
                )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts skip binding if the entry at this position does not match the holder's
        // type.
        when (holder) {
            is ReviewImageVH -> {
                (selectedItems[position] as? Media.Image)?.let {
                    holder.bind(it)
                }
            }

            is ReviewVideoVH -> {
                (selectedItems[position] as? Media.Video)?.let {
                    holder.bind(it)
                }
            }

            is AddImageVH -> {
                holder.bind()
            }

            is AddVideoVH -> {
                holder.bind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The else branch covers AddVideo, the only Media subclass left.
        return when (selectedItems[position]) {
            is Media.Image -> TYPE_IMAGE
            is Media.Video -> TYPE_VIDEO
            is Media.AddImage -> TYPE_ADD_IMAGE
            else -> TYPE_ADD_VIDEO
        }
    }

    override fun getItemCount() = selectedItems.size

    // Only these four subclasses can exist, so the when expressions that branch on Media can cover
    // every case.
    sealed class Media {
        class Image(val url: String) : Media()
        class Video(val url: String) : Media()
        object AddImage : Media()
        object AddVideo : Media()
    }

    class ReviewImageVH(
        view: View,
        private val onRemove: (Media.Image) -> Unit,
        private val onItemImageClickListener: (media: Media.Image) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Image) = with(itemView) {
            ivImage.loadImageCommon(media.url)
            ivCloseImage.setOnDelayClickListener {
                onRemove(media)
            }
            // Tapping anywhere on the row opens the media, while the close icon removes it.
            setOnDelayClickListener {
                onItemImageClickListener.invoke(media)
            }
        }
    }

    class ReviewVideoVH(
        view: View,
        private val onRemove: (Media.Video) -> Unit,
        private val onItemVideoClickListener: (media: Media.Video) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Video) = with(itemView) {
            ivCloseVideo.setOnDelayClickListener {
                onRemove(media)
            }
            // The second argument is passed as a colour resource to the image loader for this
            // video row.
            ivVideo.loadImageCommon(media.url, R.color.colorBlack)
            setOnDelayClickListener {
                onItemVideoClickListener.invoke(media)
            }
        }
    }

    class AddImageVH(
        view: View,
        private val onItemAddImageClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind() = with(itemView) {
            setOnDelayClickListener {
                onItemAddImageClickListener()
            }
        }
    }

    class AddVideoVH(
        view: View,
        private val onItemAddVideoClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind() = with(itemView) {
            setOnDelayClickListener {
                onItemAddVideoClickListener()
            }
        }
    }

    // Each value is both returned by getItemViewType and matched in onCreateViewHolder, so the two
    // must stay in step.
    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_ADD_IMAGE = 2
        private const val TYPE_ADD_VIDEO = 3
    }
}
