/*
 * Backs the product detail screen's RecyclerView with one mutable row list that holds a product
 * info row, sections of almost-full, similar and other-shop products, and a trailing run of
 * suggestion rows. The update methods either replace the data of an existing section and redraw
 * it, or insert the section at an index counted from the sections that precede it. This keeps the
 * order info, almost-full, similar, other-shop, then suggestions. Bookmark changes go through the
 * findAndUpdate methods, which change the row's Product in place and return positions for the
 * caller to notify. getItemViewType, onCreateViewHolder and onBindViewHolder then pick a holder
 * from each row's type and cast the row to match it.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.common.ext.inflateView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemHeaderSuggestProductsVH
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemAlmostFullProductsVH
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemInfoProductDetailVH
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemInfoProductDetailVH.PayLoadSizeChart
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemShopOtherProductVH
import com.dalvivo.ecommerce.module.product.detailv2.info.viewholder.ItemSimilarProductsVH
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.shared.AppPref

class ProductDetailInfoAdapter constructor(
    private val appPref: AppPref,
    private val userPref: UserPref,
    private val product: Product? = null,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemAlmostClickListener: (Product) -> Unit,
    private val onItemProductSimilarClickListener: (Product) -> Unit,
    private val onItemProductSuggestClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreSimilarProductsClickListener: () -> Unit,
    private val onShowMoreSuggestProductsClickListener: () -> Unit,
    private val onShowMoreAlmostFullProductsClickListener: () -> Unit,
    private val onOpenBodyShapeListener: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of rows for the adapter; every structural change below pairs an edit here with
     * the matching notify call so RecyclerView's view of positions stays in step.
     */
    private val items: MutableList<ItemProductDetail> = mutableListOf()

    /**
     * With a constructor product the info row starts at index 0, which updateSizeChart relies on;
     * without one the list starts empty until updateProductDetailInfo inserts it.
     */
    init {
        product?.let { items.add(ItemProductDetailInfo(it)) }
    }

    /**
     * Returns (row index, index inside that row's products), each -1 when not found; the row index
     * is set as soon as an almost-full section exists, even if no product in it matches the id, so
     * callers must check the second value before notifying a single item.
     */
    fun findAndUpdateAlmostFullProducts(
        productId: String,
        isBookmarked: Boolean
    ): Pair<Int, Int> {
        var adapterPosition = -1
        var productPosition = -1

        items.forEach { itemProductDetail ->
            when (itemProductDetail.itemType) {
                ItemProductDetailInfoType.TYPE_ALMOST_PRODUCT -> {
                    if (itemProductDetail is ItemAlmostFullProducts) {
                        // If several almost-full rows existed, later ones would overwrite this
                        // index, so the last such row wins.
                        adapterPosition = items.indexOf(itemProductDetail)

                        val product =
                            itemProductDetail.products.find { product -> product.id == productId }
                        product?.let {
                            productPosition = itemProductDetail.products.indexOf(it)
                            if (productPosition != -1) {
                                // Mutates the shared Product instance held by the row; no notify
                                // happens here, the caller uses the returned pair to refresh.
                                itemProductDetail.products[productPosition].isBookmarked =
                                    isBookmarked
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        return Pair(adapterPosition, productPosition)
    }

    /**
     * Same contract as findAndUpdateAlmostFullProducts, applied to the similar-products section:
     * for example, with the info row at 0 and similar at 1 holding the match third, it returns (1,
     * 2).
     */
    fun findAndUpdateSimilarProducts(
        productId: String,
        isBookmarked: Boolean
    ): Pair<Int, Int> {
        var adapterPosition = -1
        var productPosition = -1

        items.forEach { itemProductDetail ->
            when (itemProductDetail.itemType) {
                ItemProductDetailInfoType.TYPE_SIMILAR_PRODUCTS -> {
                    if (itemProductDetail is ItemSimilarProducts) {
                        adapterPosition = items.indexOf(itemProductDetail)

                        val product =
                            itemProductDetail.products.find { product -> product.id == productId }
                        product?.let {
                            productPosition = itemProductDetail.products.indexOf(it)
                            if (productPosition != -1) {
                                itemProductDetail.products[productPosition].isBookmarked =
                                    isBookmarked
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        return Pair(adapterPosition, productPosition)
    }

    /**
     * Same contract as findAndUpdateAlmostFullProducts, applied to the other-shop section.
     */
    fun findAndUpdateOtherShopProducts(
        productId: String,
        isBookmarked: Boolean
    ): Pair<Int, Int> {
        var adapterPosition = -1
        var productPosition = -1

        items.forEach { itemProductDetail ->
            when (itemProductDetail.itemType) {
                ItemProductDetailInfoType.TYPE_OTHER_SHOP_PRODUCT -> {
                    if (itemProductDetail is ItemOtherShopProducts) {
                        adapterPosition = items.indexOf(itemProductDetail)

                        val product =
                            itemProductDetail.products.find { product -> product.id == productId }
                        product?.let {
                            productPosition = itemProductDetail.products.indexOf(it)
                            if (productPosition != -1) {
                                itemProductDetail.products[productPosition].isBookmarked =
                                    isBookmarked
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        return Pair(adapterPosition, productPosition)
    }

    /**
     * Suggestions are one row per product, so only a single position is returned; every matching
     * row gets the new flag, but the position reported is that of the last match, or -1 when none
     * matches.
     */
    fun findAndUpdateProductSuggest(
        productId: String,
        isBookmarked: Boolean
    ): Int {
        var position = -1

        items.forEach { itemProductDetail ->
            when (itemProductDetail.itemType) {
                ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST -> {
                    if (itemProductDetail is ItemProductSuggest) {
                        if (itemProductDetail.product.id == productId) {
                            itemProductDetail.product.isBookmarked = isBookmarked
                            position = items.indexOf(itemProductDetail)
                        }
                    }
                }
                // Group-buy suggestions live in a different row class, so both suggestion types
                // have to be checked for the same id.
                ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST_BEST_PRICE -> {
                    if (itemProductDetail is ItemProductSuggestBestPrice) {
                        if (itemProductDetail.product.id == productId) {
                            itemProductDetail.product.isBookmarked = isBookmarked
                            position = items.indexOf(itemProductDetail)
                        }
                    }
                }
                else -> {

                }
            }
        }

        return position
    }

    /**
     * Each getter returns the first row of its class or null, and the update methods use that null
     * to choose between replacing and inserting.
     */
    fun getItemProductDetailInfo() =
        items.find { item -> item is ItemProductDetailInfo } as? ItemProductDetailInfo

    fun getItemAlmostFullProduct() =
        items.find { item -> item is ItemAlmostFullProducts } as? ItemAlmostFullProducts

    fun getItemProductSimilar() =
        items.find { item -> item is ItemSimilarProducts } as? ItemSimilarProducts

    fun getItemOtherShopProduct() =
        items.find { item -> item is ItemOtherShopProducts } as? ItemOtherShopProducts

    fun getItemHeaderSuggestProducts() =
        items.find { item -> item is ItemHeaderSuggestProducts } as? ItemHeaderSuggestProducts

    fun getItemProductSuggest() = items.find { item -> item is ItemProductSuggest } as? ItemProductSuggest

    /**
     * Sends a partial update to position 0, so it presumes the info row is first; the payload path
     * in onBindViewHolder redraws only the size chart instead of the whole row.
     */
    fun updateSizeChart(sizeChart: SizeChart) {
        notifyItemChanged(0, PayLoadSizeChart(sizeChart))
    }

    /**
     * Replaces the product of the existing info row and redraws it, or inserts a new info row at 0
     * when none exists.
     */
    fun updateProductDetailInfo(product: Product) {
        getItemProductDetailInfo()?.let { itemProductDetailInfo ->
            val position = items.indexOf(itemProductDetailInfo)
            (items[position] as? ItemProductDetailInfo)?.run {
                this.product = product
            }
            notifyItemChanged(position)
        } ?: run {
            items.add(0, ItemProductDetailInfo(product))
            notifyItemInserted(0)
        }
    }

    /**
     * Replaces the list in an existing almost-full row, or inserts a new one directly after the
     * info row: index 1 when the info row is present, 0 when it is not.
     */
    fun updateProductAlmostFull(products: List<Product>) {
        getItemAlmostFullProduct()?.let { itemAlmostFullProducts ->
            val position = items.indexOf(itemAlmostFullProducts)
            (items[position] as? ItemAlmostFullProducts)?.run {
                this.products = products
            }
            notifyItemChanged(position)
        } ?: run {

            var index = 0

            getItemProductDetailInfo()?.let {
                index++
            }

            items.add(index, ItemAlmostFullProducts(products))
            notifyItemInserted(index)
        }
    }

    /**
     * Replaces or inserts the similar section; the insert index counts the preceding sections,
     * e.g. info and almost-full both present gives index 2, only info gives 1.
     */
    fun updateProductSimilar(products: List<Product>) {
        getItemProductSimilar()?.let { itemProductSimilar ->
            val position = items.indexOf(itemProductSimilar)
            (items[position] as? ItemSimilarProducts)?.run {
                this.products = products
            }
            notifyItemChanged(position)
        } ?: run {
            var index = 0

            getItemAlmostFullProduct()?.let {
                index++
            }

            getItemProductDetailInfo()?.let {
                index++
            }
            items.add(index, ItemSimilarProducts(products))
            notifyItemInserted(index)
        }
    }

    /**
     * Replaces the other-shop list or inserts the section after info, almost-full and similar.
     */
    fun updateOtherShopProduct(products: List<Product>) {
        getItemOtherShopProduct()?.let { itemOtherShopProducts ->
            val position = items.indexOf(itemOtherShopProducts)
            (items[position] as? ItemOtherShopProducts)?.run {
                this.products = products
            }
            notifyItemChanged(position)
        } ?: run {
            // Insert after whichever of the preceding sections are present
            var index = 0

            getItemAlmostFullProduct()?.let {
                index++
            }

            getItemProductDetailInfo()?.let {
                index++
            }

            getItemProductSimilar()?.let {
                index++
            }

            // Example: info and similar present but no almost-full gives index 2, so the section
            // lands right after similar.
            items.add(index, ItemOtherShopProducts(products))
            notifyItemInserted(index)
        }
    }

    /**
     * A forced update clears the header and all suggestion rows, then adds a header and the new
     * products; a plain call appends the products after existing rows with no header.
     */
    fun updateProductSuggest(products: List<Product>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            removeItemHeaderProductSuggest()
            removeItemProductSuggest()
        }

        // Captured after any removals so the range notify below covers exactly the rows added by
        // this call.
        var index = items.size

        // The header is added only on a forced update with a non-empty list, so an empty forced
        // update leaves the section with no rows at all.
        if (isForceUpdate && products.isNotEmpty()) {
            items.add(ItemHeaderSuggestProducts())
        }

        products.forEach { product ->
            if (ProductModel(product).isGroupBuy) {
                items.add(ItemProductSuggestBestPrice(product))
            } else {
                items.add(ItemProductSuggest(product))
            }
        }

        // Example: 3 rows remain after a forced clear, and 2 products arrive, giving header plus 2
        // rows, so notifyItemRangeInserted(3, 3); a plain call with an empty list notifies a range
        // of 0.
        notifyItemRangeInserted(index, items.size - index)
    }

    /**
     * Called before removeItemProductSuggest so the suggestion rows' start index is computed on
     * the list without the header.
     */
    private fun removeItemHeaderProductSuggest() {
        items.find { item -> item is ItemHeaderSuggestProducts }?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * One range-removal notify from the first match is correct only while the suggestion rows sit
     * together, which holds because they are only ever appended at the end of the list.
     */
    private fun removeItemProductSuggest() {
        val removes = items.filter { item -> item is ItemProductSuggest || item is ItemProductSuggestBestPrice }
        if (removes.isNotEmpty()) {
            val startIndex = items.indexOf(removes.first())
            items.removeAll { item -> item is ItemProductSuggest || item is ItemProductSuggestBestPrice  }
            notifyItemRangeRemoved(startIndex, removes.size)
        }
    }

    /**
     * The viewType comes from getItemViewType, so each holder class here matches one row class
     * that onBindViewHolder will cast to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemProductDetailInfoType.TYPE_PRODUCT_DETAIL_INFO.value -> {
                // The holder first draws the constructor's product; onBindViewHolder then draws
                // the product stored in the row.
                ItemInfoProductDetailVH(
                    parent.inflateView(R.layout.item_info_product_detail),
                    appPref,
                    product,
                    onOpenBodyShapeListener
                )
            }
            ItemProductDetailInfoType.TYPE_ALMOST_PRODUCT.value -> {
                ItemAlmostFullProductsVH(
                    parent.inflateView(R.layout.item_product_almost_full),
                    userPref,
                    onItemAlmostClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener
                )
            }
            ItemProductDetailInfoType.TYPE_SIMILAR_PRODUCTS.value -> {
                ItemSimilarProductsVH(
                    parent.inflateView(R.layout.item_product_detail_similars),
                    userPref,
                    onItemProductSimilarClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                    onShowMoreSimilarProductsClickListener
                )
            }
            ItemProductDetailInfoType.TYPE_OTHER_SHOP_PRODUCT.value -> {
                // The other-shop holder reuses the similar-product click callback for taps on its
                // products.
                ItemShopOtherProductVH(
                    parent.inflateView(R.layout.item_shop_product_other),
                    userPref,
                    onItemProductSimilarClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener
                )
            }
            ItemProductDetailInfoType.TYPE_HEADER_SUGGEST_PRODUCTS.value -> {
                ItemHeaderSuggestProductsVH(
                    parent.inflateView(R.layout.item_header_suggest_product),
                    onShowMoreSuggestProductsClickListener
                )
            }
            ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST.value -> {
                ProductAdapter.ItemProductVH(
                    parent.inflateView(R.layout.item_product),
                    userPref,
                    onItemProductSuggestClickListener,
                    onItemBookmarkClickListener
                ).also {
                    // Suggestion cards get an equal 4 padding on every side, converted to pixels
                    // with the parent's context.
                    it.itemView.setPaddings(all = 4f.toPx(parent.context))
                }
            }
            ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST_BEST_PRICE.value -> {
                BestPriceProductAdapter.ItemProductVH(
                    parent.inflateView(R.layout.item_product_best_price),
                    userPref = userPref,
                    onItemProductClickListener = onItemProductSuggestClickListener,
                    onItemBookmarkClickListener = onItemBookmarkClickListener,
                    onItemActionClickListener = onActionBestPriceProductClickListener,
                    onItemTagClickListener = onTagBestPriceProductClickListener,
                    onItemCompareClickListener = onComparePriceBestPriceProductClickListener
                ).also {
                    it.itemView.setPaddings(all = 4f.toPx(parent.context))
                }
            }
            else -> {
                // Unknown view types fall back to an info holder; onBindViewHolder would then cast
                // the row to ItemProductDetailInfo.
                ItemInfoProductDetailVH(
                    parent.inflateView(R.layout.item_info_product_detail),
                    appPref,
                    product,
                    onOpenBodyShapeListener
                )
            }
        }
    }

    /**
     * Each branch casts the row at this position to the class paired with the holder; if a row's
     * type and class did not match, the cast would throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemInfoProductDetailVH -> {
                holder.onBindView((items[position] as ItemProductDetailInfo).product)
            }
            is ItemAlmostFullProductsVH -> {
                holder.bind((items[position] as ItemAlmostFullProducts).products)
            }
            is ItemSimilarProductsVH -> {
                holder.bind((items[position] as ItemSimilarProducts).products)
            }
            is ItemShopOtherProductVH -> {
                holder.bind((items[position] as ItemOtherShopProducts).products)
            }
            is ItemHeaderSuggestProductsVH -> {
            }
            is ProductAdapter.ItemProductVH -> {
                holder.bind((items[position] as ItemProductSuggest).product)
            }
            is BestPriceProductAdapter.ItemProductVH -> {
                holder.bind((items[position] as ItemProductSuggestBestPrice).product)
            }
        }
    }

    /**
     * A size-chart payload redraws only the size chart, and only on an info holder; calls without
     * one go to the superclass bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first size-chart payload is used when several updates were merged into one
        // bind.
        val payload = payloads.filterIsInstance(PayLoadSizeChart::class.java).firstOrNull()
        if (payload != null) {
            (holder as? ItemInfoProductDetailVH)?.run {
                displaySizeChart(payload.sizeChart)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The row's enum value drives holder creation, so a new row type needs a matching case in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
