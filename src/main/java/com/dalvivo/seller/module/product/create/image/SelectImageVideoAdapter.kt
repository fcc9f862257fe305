/*
 * Shows the media chosen for a product as a grid of image and video rows, plus one add row after
 * them while the count is below limit. The private items list is the only state. updateAdapter,
 * addItem, updateItem and removeItem change it, find entries by url and send matching RecyclerView
 * notifications. getItemViewType picks each row's holder from the media type of its url, and the
 * position equal to items.size is always the add row. The add holder passes back whether the list
 * is non-empty and holds no video.
 */
package com.dalvivo.seller.module.product.create.image

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.CustomImage
import com.dalvivo.seller.pojo.model.MediaType
import com.dalvivo.seller.pojo.model.getTypeMedia

import kotlinx.android.synthetic.main.item_add_image_create_product.view.*
import kotlinx.android.synthetic.main.item_image_create_product.view.*
import kotlinx.android.synthetic.main.item_video_create_product.view.*

import timber.log.Timber

/**
 * Init with limit item can add.
 * @param onItemClickListener Item did click
 * @param onRemoveClickListener Remove item
 * @param onAddClickListener Add button did click, true when items exist and none of them is a video
 */
class SelectImageVideoAdapter(
    private val limit: Int,
    private val onItemClickListener: (CustomImage) -> Unit,
    private val onRemoveClickListener: (CustomImage) -> Unit,
    private val onAddClickListener: (Boolean) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

  /**
   * The value fields are the view type ints that getItemViewType returns and onCreateViewHolder
   * matches; any other int builds the add holder.
   */
  enum class ItemType(val value: Int) {
    TYPE_IMAGE(0),
    TYPE_VIDEO(1),
    TYPE_ADD(2),
  }

  /**
   * The add row is not stored here but takes adapter position items.size whenever items.size is
   * below limit.
   */
  private val items = mutableListOf<CustomImage>()

  fun updateAdapter(medias: List<CustomImage>) {
    items.clear()
    items.addAll(medias)

    // Notify all and for add button
    notifyDataSetChanged()
    notifyItemChanged(items.size)
  }

  /**
   * Add new item
   */
  fun addItem(media: CustomImage) {
    items.add(media)

    // When the new item reaches the limit, the row that was the add slot becomes this item, so it
    // is changed, not inserted; with limit 3, going from 2 to 3 items keeps 3 rows.
    if (items.size == limit) {
      notifyItemChanged(items.lastIndex)
    } else {
      notifyItemInserted(items.lastIndex)
    }

    // Notify for add button
    notifyItemChanged(items.size)
  }

  /**
   * Update item
   */
  fun updateItem(media: CustomImage) {
    var index = -1

    // With duplicate urls the last match wins; with no match index stays -1 and nothing is
    // changed.
    items.forEachIndexed { i, item ->
      if (item.url == media.url) index = i
    }

    if (index != -1) {
      items[index] = media
      notifyItemChanged(index)
    }
  }

  /**
   * Remove item
   */
  fun removeItem(media: CustomImage) {
    var index = -1

    // Same url lookup as updateItem: the last match is removed, and nothing happens when no url
    // matches.
    items.forEachIndexed { i, item ->
      if (item.url == media.url) index = i
    }

    if (index != -1) {
      items.removeAt(index)
      notifyItemRemoved(index)

      // Dropping below the limit brings the add slot back as a new row.
      if (items.size == limit - 1) notifyItemInserted(items.size)

      // The item now at position 0 must be rebound so it shows the cover marker.
      if (index == 0) notifyItemChanged(index)

      // Rebinds the add row so its label and click flag reflect the remaining items.
      notifyItemChanged(items.size)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ItemType.TYPE_IMAGE.value -> ItemImageVH(
        inflateView(parent, R.layout.item_image_create_product),
        onItemClickListener,
        onRemoveClickListener
      )
      ItemType.TYPE_VIDEO.value -> ItemVideoVH(
        inflateView(parent, R.layout.item_video_create_product),
        onItemClickListener,
        onRemoveClickListener,
      )
      else -> ItemAddVH(inflateView(parent, R.layout.item_add_image_create_product), onAddClickListener)
    }
  }

  override fun getItemCount(): Int {
    // With limit 5, three items give 4 rows (3 plus add) and five items give 5 rows with no add
    // row.
    return if (items.size < limit) items.size + 1 else items.size
  }

  override fun getItemViewType(position: Int): Int {
    // An empty list yields only the add row; a null url is checked as an empty string, and any
    // media type other than image gets the video layout.
    return if (items.isNotEmpty() && position != items.size)
      when (getTypeMedia(items[position].url ?: "")) {
        MediaType.TYPE_IMAGE -> ItemType.TYPE_IMAGE.value
        else -> ItemType.TYPE_VIDEO.value
      }
    else
      ItemType.TYPE_ADD.value
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Only the image at position 0 is bound as the cover.
    when (holder) {
      is ItemImageVH -> holder.bind(items[position], position == 0)
      is ItemVideoVH -> holder.bind(items[position])
      is ItemAddVH -> holder.bind(items)
    }
  }

  class ItemImageVH(
    view: View,
    private val onItemClickListener: (CustomImage) -> Unit,
    private val onRemoveClickListener: (CustomImage) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    fun bind(customImage: CustomImage, isCover: Boolean = false) {
      Timber.d("/// bind: x=${customImage.xPercentOffset}, y=${customImage.yPercentOffset}")
      with(itemView) {
        viewCoverImage.setVisible(isCover)

        // Clears the drawable a recycled view may still show before the new load.
        ivImage.setImageResource(0)

        // Offsets are applied only when at least one is set; each one is passed through getDefault
        // before use.
        if (customImage.xPercentOffset != null || customImage.yPercentOffset != null) {
          ivImage.initOffsetPercent(customImage.xPercentOffset.getDefault(), customImage.yPercentOffset.getDefault())
        }

        ivImage.loadImageCommon(
          customImage.url ?: ""
        )

        ivRemoveImage.setOnDelayClickListener { onRemoveClickListener.invoke(customImage) }

        this.setOnDelayClickListener { onItemClickListener.invoke(customImage) }
      }
    }
  }

  class ItemVideoVH(
    view: View,
    private val onItemClickListener: (CustomImage) -> Unit,
    private val onRemoveClickListener: (CustomImage) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    fun bind(customImageVideo: CustomImage) {
      itemView.apply {
        ivVideo.loadImageCommon(
          customImageVideo.url ?: ""
        )

        // The duration text is set only when the url is detected as a video.
        if (getTypeMedia(customImageVideo.url ?: "") == MediaType.TYPE_VIDEO) {
            tvDurationVideo.text = VideoUtils.getDurationVideo(customImageVideo.url ?: "")
        }

        ivRemoveVideo.setOnDelayClickListener { onRemoveClickListener.invoke(customImageVideo) }

        this.setOnDelayClickListener { onItemClickListener.invoke(customImageVideo) }
      }
    }
  }

  class ItemAddVH(
    view: View,
    private val onAddClickListener: (Boolean) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    fun bind(customImages: List<CustomImage>) {
      itemView.apply {
        // True only with at least one item and no videos: two images give true and the
        // add_image_video label; an empty list gives false and add_image.
        val noneVideo = customImages.isNotEmpty() &&
            customImages.none { getTypeMedia(it.url ?: "") == MediaType.TYPE_VIDEO }
        tvDescriptionAddImage.text = context.getString(if(noneVideo) R.string.add_image_video else R.string.add_image)

        this.setOnDelayClickListener { onAddClickListener(noneVideo) }
      }
    }
  }
}
