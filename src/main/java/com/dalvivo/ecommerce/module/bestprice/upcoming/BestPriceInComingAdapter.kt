/*
 * Shows the upcoming best-price screen as one list: a header row that carries a request timestamp,
 * then group-buy product rows. The view model's results reach the list through
 * updateProductsGroupBuy, which either appends a page or, when forced, drops the old header and
 * products and starts a new list. Each change to the items list is followed by the matching
 * RecyclerView notify call, so the list and the adapter stay in step. Bookmark changes are written
 * straight into the stored products, and findPositionAndUpdateBookmarked tells the caller which
 * row to refresh.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.bestprice.upcoming.viewholder.ItemHeaderProductsGroupBuyInWeekVH
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.utils.toPx

/**
 * Every listener is handed unchanged to each product view holder; onCheckRemindEventCalendar may
 * be null.
 */
class BestPriceInComingAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onItemActionClickListener: (product: Product) -> Unit,
    private val onItemTagClickListener: (product: Product) -> Unit,
    private val onItemCompareClickListener: (product: Product) -> Unit,
    private val onCheckRemindEventCalendar: ((productId: String) -> Boolean)? = null
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the header (at most one after a forced update) followed by product rows; it is the
     * only data source for counts, view types and binding.
     */
    private val items = mutableListOf<ItemBestPriceUpComing>()

    /**
     * Only the first header found is removed, and its position is taken before removal so the
     * notify call points at the row that was there.
     */
    private fun removeItemHeaderProductsGroupBuyInWeek() {
        val item = items.firstOrNull { it is ItemHeaderProductsGroupBuyInWeek }
        if (item != null) {
            val itemPosition = items.indexOf(item).also {
                items.removeAt(it)
            }
            notifyItemRemoved(itemPosition)
        }
    }

    private fun removeItemProductGroupBuyInWeek() {
        // This local list shadows the field, so the field is reached through this.items below.
        val items = items.filterIsInstance<ItemProductGroupBuyInWeek>().takeIf { it.isNotEmpty() }
        if (items != null) {
            // lastIndex is captured before removeAll, so the difference gives the removed count;
            // e.g. a header plus 5 products has old lastIndex 5, new lastIndex 0 and size 1, which
            // notifies range (1, 5).
            val lastIndex = this.items.lastIndex.also {
                this.items.removeAll {
                    it is ItemProductGroupBuyInWeek
                }
            }
            // Product items sit at the end of the list
            notifyItemRangeRemoved(this.items.size, lastIndex - this.items.lastIndex)
        }
    }

    fun updateProductsGroupBuy(
        products: List<Product>,
        requestTime: Long,
        isForceUpdate: Boolean = false
    ) {
        // A forced update clears the header first, then the products, then adds a fresh header
        // carrying the new requestTime.
        if (isForceUpdate) {
            removeItemHeaderProductsGroupBuyInWeek()
        }
        if (isForceUpdate) {
            removeItemProductGroupBuyInWeek()
        }
        if (isForceUpdate) {
            items += ItemHeaderProductsGroupBuyInWeek(requestTime)
            notifyItemInserted(0)
        }
        // Taken before appending, so the inserted range starts right after the existing rows; an
        // empty products list notifies a zero-length range.
        val insertPosition = items.size
        items += products.map {
            ItemProductGroupBuyInWeek(it)
        }
        notifyItemRangeInserted(insertPosition, products.size)
    }

    /**
     * Sets the flag on every matching product and returns the index of the last match, or -1 if
     * none. It does not notify, so the caller must refresh that position itself.
     */
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var positionForUpdate = -1
        items.forEachIndexed { index, item ->
            if (item is ItemProductGroupBuyInWeek && item.product.id == productId) {
                item.product.isBookmarked = isBookmarked
                positionForUpdate = index
            }
        }
        return positionForUpdate
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the header type gets a header holder; any other view type is built as a product
        // holder.
        return if (viewType ==
            BestPriceUpComingItemType.ITEM_HEADER_PRODUCTS_GROUP_BUY_IN_WEEK.value
        ) {
            ItemHeaderProductsGroupBuyInWeekVH(
                inflateView(
                    parent, R.layout.item_header_products_group_buy_in_week
                )
            )
        } else {
            BestPriceProductAdapter.ItemProductVH(
                inflateView(parent, R.layout.item_product_best_price),
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener,
                onItemActionClickListener,
                onItemTagClickListener,
                onItemCompareClickListener,
                onCheckRemindEventCalendar,
                fixedSizeItem = false,
                buttonAction = parent.context.getString(R.string.remind_me)
            ).also {
                // Adds 4dp of padding on each product row, converted to pixels for the device.
                it.itemView.setPaddings(toPx(4f, parent.context))
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts depend on getItemViewType and onCreateViewHolder agreeing, so the holder type
        // always matches the item kind at that position.
        when (holder) {
            is ItemHeaderProductsGroupBuyInWeekVH -> {
                holder.bind((items[position] as ItemHeaderProductsGroupBuyInWeek).requestTime)
            }
            is BestPriceProductAdapter.ItemProductVH -> {
                holder.bind((items[position] as ItemProductGroupBuyInWeek).product)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType.value

    /**
     * Counts only product rows and leaves out the header, walking the whole list on each call.
     */
    fun getProductItemCount(): Int {
        return items.filterIsInstance<ItemProductGroupBuyInWeek>().size
    }
}
