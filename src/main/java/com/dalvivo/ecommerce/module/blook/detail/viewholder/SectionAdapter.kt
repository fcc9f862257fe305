/*
 * Shows a list of sections, each with one image, a subtitle, an HTML description in bold and a
 * two-column grid of its products held in a nested ProductAdapter. The outer adapter owns the
 * section list, and each view holder creates its own product adapter once and refills it on every
 * bind. Bookmark changes take two steps: findPositionAndUpdateBookmarked changes the product
 * models and returns which sections hold the product, then updateProductBookmarkState on a
 * section's holder refreshes the shown item. Product, bookmark and best-price clicks go straight
 * to the nested adapter's callbacks.
 */
package com.dalvivo.ecommerce.module.blook.detail.viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Section
import kotlinx.android.synthetic.main.item_b_look_section.view.*

class SectionAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
) : BaseAdapter<SectionAdapter.ItemSectionVH>() {

    // Backing list for every row. It is replaced as a whole by updateAdapter and otherwise changed
    // only through the bookmarked flag of its products.
    private val items = mutableListOf<Section>()

    fun updateAdapter(sections: List<Section>) {
        items.clear()
        items.addAll(sections)
        // The whole list is redrawn because no difference between the old and new sections is
        // computed.
        notifyDataSetChanged()
    }

    // Sets the bookmarked flag on every product with the given id in every section and returns
    // each matching section's index once, in ascending order. For sections [A(p1, p2), B(p3),
    // C(p1)] and id p1 it returns [0, 2]. A product found nowhere gives an empty list. No notify
    // call is made here, so the caller must refresh those rows.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): List<Int> {
        val positions: MutableList<Int> = mutableListOf()
        items.forEachIndexed { index, section ->
            var position = -1
            section.product?.forEach { product ->
                if (product.id == productId) {
                    product.bookmarked = isBookmarked
                    position = index
                }
            }
            // -1 means this section had no match; several matches in one section still record its
            // index only once.
            if (position != -1) {
                positions.add(position)
            }
        }
        return positions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSectionVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_b_look_section, parent, false)
        return ItemSectionVH(
            view = view,
            userPref = userPref,
            onItemProductClickListener = onItemProductClickListener,
            onItemBookmarkClickListener = onItemBookmarkClickListener,
            onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener,
        )
    }

    override fun onBindViewHolder(holder: ItemSectionVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemSectionVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val onActionBestPriceProductClickListener: (Product) -> Unit,
        private val onTagBestPriceProductClickListener: (Product) -> Unit,
        private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Built on first use and kept when the holder is rebound to another section, so each
         * recycled row reuses one product adapter.
         */
        private val productAdapter by lazy {
            ProductAdapter(
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onItemBookmarkClickListener = onItemBookmarkClickListener,
                onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener,
            )
        }

        fun bind(section: Section) {
            with(itemView) {
                // Only the first image is used. With none, the image is cleared.
                val image = section.images?.firstOrNull()
                if (image != null) {
                    ivSectionImage.loadImageCommon(image)
                } else {
                    ivSectionImage.setImageDrawable(null)
                }
                tvSubTitle.text = section.subTitle ?: ""
                tvDescription.text = HtmlCompat.fromHtml(section.description ?: "", 0)
                tvDescription.setTypeface(tvDescription.typeface, Typeface.BOLD)

                val products = section.product
                // Only the first 10 products are shown until "view more" is clicked
                val productsMore10 = mutableListOf<Product>()
                if (products != null) {
                    // With 25 products, the first 10 are shown along with the view-more control;
                    // with 8, all 8 are shown and the line appears instead.
                    if (products.size <= 10) {
                        clViewMore.hide()
                        viewLine.show()
                        productAdapter.updateAdapter(products, true)
                    } else {
                        productsMore10.clear()
                        clViewMore.show()
                        viewLine.hide()
                        products.forEachIndexed { index, product ->
                            if (index < 10) {
                                productsMore10.add(product)
                            }
                        }
                        productAdapter.updateAdapter(productsMore10, true)
                    }
                } else {
                    // A section with no product list gets an empty list, so products left from the
                    // holder's previous section are cleared.
                    clViewMore.hide()
                    viewLine.show()
                    productAdapter.updateAdapter(productsMore10, true)
                }

                // Set again on every bind so the click uses this section's products rather than
                // those of a section the holder showed earlier. A tap shows the full list and
                // swaps the control back for the line.
                clViewMore.setOnDelayClickListener {
                    clViewMore.hide()
                    viewLine.show()
                    products?.let { productAdapter.updateAdapter(it, true) }
                }

                rvProduct.adapter = productAdapter
                rvProduct.layoutManager =
                    GridLayoutManager(rvProduct.context, 2, GridLayoutManager.VERTICAL, false)
                // The RecyclerView keeps its decorations across binds, so the spacing is added
                // only once; adding it on each bind would stack the gaps.
                if (rvProduct.itemDecorationCount == 0) {
                    rvProduct.addItemDecoration(
                        GridSpacingItemDecorationCustom(
                            2, 16f.toPx(rvProduct.context),
                            8f.toPx(rvProduct.context),
                            false
                        )
                    )
                }
            }
        }

        fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
            with(itemView) {
                // The product adapter updates its model and returns the affected position; -1 is
                // treated as no match, and nothing else happens.
                val position = productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
                if (position != -1) {
                    val viewHolder = rvProduct.findViewHolderForAdapterPosition(position)
                    // With no holder bound at that position, for example after it scrolls off, the
                    // item is marked changed and redrawn from the updated model on its next bind.
                    // A bound holder is updated in place, which avoids a full rebind. Holders of
                    // any other type are left as they are.
                    if (viewHolder == null) {
                        productAdapter.notifyItemChanged(position)
                    } else {
                        when(viewHolder) {
                            is ProductAdapter.ItemProductVH -> {
                                viewHolder.updateBookmarkState(isBookmarked)
                            }
                            is BestPriceProductAdapter.ItemProductVH -> {
                                viewHolder.updateBookmarkState(
                                    isBookmarked
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
