/*
 * Shows a vertical list of shops, each row with shop details and its own horizontal ProductAdapter
 * carousel. updateAdapter replaces the whole shop list. The click callbacks passed in are
 * forwarded unchanged to every row and its product adapter. Bookmark changes run in two steps:
 * findPositionAndUpdateBookmarked flags matching products and returns the affected shop rows. Then
 * a row's updateBookmarkState refreshes the matching product inside its own carousel.
 */
package com.dalvivo.ecommerce.module.banner.shop_list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

class HomeBannerShopListAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onItemTopShopClickListener: (Shop) -> Unit
) : BaseAdapter<HomeBannerShopListAdapter.ItemHomeBannerShopListVH>() {

    /**
     * Owned by this adapter and changed only through updateAdapter and the bookmark flags. The
     * list passed in is copied, not kept.
     */
    private val items = mutableListOf<Shop>()

    /**
     * Clears and refills the list and then redraws every row. An empty list leaves the list blank.
     */
    fun updateAdapter(shops: List<Shop>) {
        items.clear()
        items.addAll(shops)
        notifyDataSetChanged()
    }

    /**
     * Sets isBookmarked on every product whose id matches, in every shop, and adds each such
     * shop's index once. For example, with shops A(p1, p2), B(p3) and C(p1), the id p1 returns [0,
     * 2]. Shops with null products are skipped. If nothing matches, the result is an empty list.
     */
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): List<Int> {
        val positions = mutableListOf<Int>()
        items.forEachIndexed { index, shop ->
            var position = -1
            shop.products?.forEach {
                if (it.id == productId) {
                    it.isBookmarked = isBookmarked
                    position = index
                }
            }
            if (position != -1)
                positions.add(position)
        }
        return positions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHomeBannerShopListVH {
        val view = inflateView(parent, R.layout.item_home_banner_shop_list)
        return ItemHomeBannerShopListVH(
            view,
            userPref,
            onItemProductClickListener,
            onBookmarkProductClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener,
            onItemTopShopClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemHomeBannerShopListVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemHomeBannerShopListVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onBookmarkProductClickListener: (Product) -> Unit,
        private val onActionBestPriceProductClickListener: (Product) -> Unit,
        private val onTagBestPriceProductClickListener: (Product) -> Unit,
        private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
        private val onItemTopShopClickListener: (Shop) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Each row holder creates one product adapter on first use, in init. Rows recycled by the
         * outer RecyclerView reuse it for whichever shop they bind next.
         */
        private val productAdapter: ProductAdapter by lazy {
            ProductAdapter(
                userPref, onItemProductClickListener, onBookmarkProductClickListener,
                onActionBestPriceProductClickListener, onTagBestPriceProductClickListener, onComparePriceBestPriceProductClickListener
            )
        }

        /**
         * Sets up the carousel once per holder: horizontal, with 10f converted by toPx as the item
         * spacing. bind then only swaps the data.
         */
        init {
            itemView.findViewById<RecyclerView>(R.id.rvProductShopList).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(10f.toPx(context), false, false))
                adapter = productAdapter
            }
        }

        /**
         * Fills every header view from the shop and hands its products to the carousel. It also
         * reattaches the click handlers so they capture the shop now bound.
         */
        fun bind(shop: Shop) {
            with(itemView) {
                shop.userAvatar?.let {
                    findViewById<CircleImageView>(R.id.ivAvatarShop).loadImageAvatar(it)
                }
                findViewById<TextView>(R.id.tvShopName).text = shop.userName
                // The rating text needs averageRateShop > 0. The rank icon also needs a
                // rankingIconRes from rankPolicy, so a rated shop without a rank icon shows only
                // the number.
                findViewById<TextView>(R.id.tvAverageRateShop).setVisible(shop.averageRateShop > 0)
                findViewById<ImageView>(R.id.ivAverageRateShop).apply {
                    setVisible(shop.averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null)
                }

                // This uses the same condition as the icon's visibility, so a drawable is only set
                // when the icon is shown.
                if (shop.averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null) {
                    findViewById<ImageView>(R.id.ivAverageRateShop)
                        .setImageDrawable(ContextCompat.getDrawable(itemView.context, shop.rankPolicy?.rankingIconRes!!))
                }

                // The divider shows only when both rating and chat rate are shown. For example,
                // rating 4.5 with chat rate 0 shows the rating and hides both the divider and the
                // chat text.
                findViewById<View>(R.id.viewLineSpaceAverageRateShop).setVisible(shop.averageRateShop > 0 && shop.chatResponseRate > 0)

                if (shop.averageRateShop > 0) {
                    findViewById<TextView>(R.id.tvAverageRateShop).text = shop.averageRateShop.toString()
                }

                findViewById<TextView>(R.id.tvChatResponseRate).setVisible(shop.chatResponseRate > 0)
                if (shop.chatResponseRate > 0) {
                    // A chatResponseRate of 95 is passed into the string resource as "95%".
                    findViewById<TextView>(R.id.tvChatResponseRate).text = context.getString(
                        R.string.chat_response_rate, "${shop.chatResponseRate}%"
                    )
                }
                findViewById<TextView>(R.id.tvHeartProduct).text = shop.followCount.formatToString()

                productAdapter.updateAdapter(shop.product, true)

                // The avatar and the shop name both open the same shop callback.
                findViewById<CircleImageView>(R.id.ivAvatarShop).setOnDelayClickListener {
                    onItemTopShopClickListener.invoke(shop)
                }

                findViewById<TextView>(R.id.tvShopName).setOnDelayClickListener {
                    onItemTopShopClickListener.invoke(shop)
                }
            }
        }

        /**
         * Call this after the outer adapter has reported this row. It updates the product's flag
         * through the carousel's adapter and then refreshes only that product's view. A result of
         * -1 means the product is not in this carousel.
         */
        fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
            when (val position = productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)) {
                -1 -> return
                else -> {
                    when (val vh = itemView.findViewById<RecyclerView>(R.id.rvProductShopList)
                        .findViewHolderForAdapterPosition(position)) {
                        // Without an attached holder at that position, the item is marked changed
                        // so it redraws when bound.
                        null -> productAdapter.notifyItemChanged(position)
                        is ProductAdapter.ItemProductVH -> {
                            // Both product holder types update the bookmark icon in place, without
                            // rebinding the item. Any other holder type is left unchanged.
                            vh.updateBookmarkState(isBookmarked)
                        }
                        is BestPriceProductAdapter.ItemProductVH -> {
                            vh.updateBookmarkState(isBookmarked)
                        }
                        else -> return
                    }
                }
            }
        }
    }
}
