/*
 * Shows a list of media images, each with a background colour, a product-tag overlay and a click
 * that reports the item's index. updateAdapter replaces the whole backing list. onBindViewHolder
 * hands each holder its media plus that same list, which the holder uses to place the product
 * toggle and to find the clicked index. The background colour comes from the media's hex string
 * when present; otherwise it comes from the downloaded image's average colour, applied
 * asynchronously and checked against the background view's tag.
 */
package com.dalvivo.modules.feed.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.ColorUtils
import com.dalvivo.modules.shared.utils.ImageUtils
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.widgets.ProductsTaggedView
import com.dalvivo.pojo.models.Media
import com.dalvivo.pojo.models.MediaProduct
import com.dalvivo.utils.toPx

class ImageFeedAdapter(
    private val onItemImageClickListener: (Int) -> Unit,
    private val onItemProductClickListener: (MediaProduct) -> Unit
) : BaseAdapter<ImageFeedAdapter.ItemImageVH>() {

    /**
     * getImages returns this same list object rather than a copy, so callers see later updates.
     */
    private val items = arrayListOf<Media>()

    /**
     * Clears and refills in place, then notifyDataSetChanged rebinds every visible holder.
     */
    fun updateAdapter(images: List<Media>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    fun getImages(): List<Media> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemImageVH {
        return ItemImageVH(
            inflateView(parent, R.layout.item_image_feed),
            onItemImageClickListener,
            onItemProductClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemImageVH, position: Int) {
        // The full list is passed so the holder can count items and look up the media's index when
        // clicked.
        holder.bind(items[position], items)
    }

    class ItemImageVH(
        view: View,
        private val onItemImageClickListener: (Int) -> Unit,
        private val onItemProductClickListener: (MediaProduct) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Every view is nullable, so bind quietly skips any view the inflated layout lacks.
         */
        val ivBackground: ImageView? = itemView.findViewById(com.bidu.R.id.ivBackground)
        val ivImage: ImageView? = itemView.findViewById(R.id.ivImageFeed)
        val productToggle: ImageView? = itemView.findViewById(R.id.productToggle)
        val productTags: ProductsTaggedView? = itemView.findViewById(R.id.productTags)

        fun bind(media: Media, medias: List<Media>) {
            val isMultiItem = medias.size > 1
            ivImage?.loadImageCommon(media.url ?: "")
            // The tag records which media this holder shows now; the delayed colour callback
            // compares against it so a recycled holder does not take an older image's colour.
            ivBackground?.tag = media

            if (media.color != null) {
                media.color?.let {
                    // Any exception from the hex conversion is swallowed, leaving the previous
                    // background colour in place.
                    runCatching {
                        ivBackground?.setBackgroundColor(ColorUtils.convertHexToIntColor(it))
                    }
                }
            } else {
                // No colour given: use the average colour of the loaded image instead
                ImageUtils.getDrawableFromUrl(itemView.context, media.url ?: "") {
                    it?.let {
                        // The average colour is applied on the main looper 10 ms after the
                        // drawable arrives, only while the holder still shows this media; any
                        // failure leaves the background unchanged.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (ivBackground?.tag == media) runCatching {
                                ivBackground?.setBackgroundColor(
                                    ImageUtils.getAverageColor(it)
                                )
                            }
                        }, 10)
                    }
                }
            }

            // Products and listener are reassigned on every bind, so a recycled holder does not
            // keep the previous media's tags.
            productTags?.apply {
                productToggle?.let { setUpToggle(it) }
                products = media.products
                listener = (object : ProductsTaggedView.ProductClickListener {
                    override fun onProductClick(product: MediaProduct) {
                        onItemProductClickListener.invoke(product)
                    }
                })
                postDelayed({ hideProduct(false) }, 100)
            }

            // With two or more media the toggle gets new params that keep only its start and top
            // constraints, with margins of 64 and 14 converted by toPx. If the toggle is missing
            // or its params are not ConstraintLayout params, the cast throws and runCatching
            // leaves the layout unchanged.
            if (isMultiItem) {
                runCatching {
                    val oldParams =
                        productToggle?.layoutParams as ConstraintLayout.LayoutParams
                    val newParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    newParams.startToStart = oldParams.startToStart
                    newParams.topToTop = oldParams.topToTop
                    newParams.setMargins(
                        64f.toPx(itemView.context),
                        14f.toPx(itemView.context),
                        0,
                        0
                    )

                    productToggle!!.layoutParams = newParams
                }
            }

            itemView.setOnDelayClickListener {
                // medias is the adapter's own list, so the index is looked up at click time.
                // indexOf gives the first equal item, or -1 if the media is no longer in the list.
                onItemImageClickListener.invoke(medias.indexOf(media))
            }
        }
    }
}
