/*
 * Shows a ranked vertical list of top shops, where each row has the shop's details and its own
 * horizontal product list backed by a per-row `ProductAdapter`. The outer adapter owns the shop
 * list, which `updateAdapter` replaces in full. Every click callback given at construction is
 * handed to each row holder and from there to its inner product adapter. For bookmark changes,
 * `findPositionAndUpdateBookmarked` first sets the flag on matching products in the shared models
 * and returns the affected rows, and a row's `updateBookmarkState` then patches its inner list.
 */
package com.dalvivo.ecommerce.module.banner.top_shop

import android.annotation.SuppressLint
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
import com.dalvivo.ecommerce.pojo.model.TopShop

class HomeBannerTopShopAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onItemTopShopClickListener: (TopShop) -> Unit,
) : BaseAdapter<HomeBannerTopShopAdapter.ItemHomeBannerTopShopVH>() {

    private val items = mutableListOf<TopShop>()

    /**
     * The caller's list object is not kept; its elements are copied in, and the whole list redraws
     * because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(topShops: List<TopShop>) {
        this.items.clear()
        this.items.addAll(topShops)
        notifyDataSetChanged()
    }

    /**
     * Sets `isBookmarked` on every product with a matching id in every shop's `products`. It
     * returns each shop index holding at least one match, once per shop, in ascending order. For
     * example, a product found in shops 0 and 2 gives [0, 2]; no match gives an empty list.
     */
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): List<Int> {
        val positions = mutableListOf<Int>()
        items.forEachIndexed { shopIndex, topShop ->
            var index = -1
            topShop.shop?.products?.forEach { product ->
                if (product.id == productId) {
                    product.isBookmarked = isBookmarked
                    index = shopIndex
                }
            }
            if (index != -1) positions.add(index)
        }
        return positions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHomeBannerTopShopVH =
        ItemHomeBannerTopShopVH(
            inflateView(parent, R.layout.item_home_banner_top_shop),
            userPref,
            onItemProductClickListener,
            onBookmarkProductClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener,
            onItemTopShopClickListener,
        )

    /**
     * The adapter position is passed so the row can show its one-based rank.
     */
    override fun onBindViewHolder(holder: ItemHomeBannerTopShopVH, position: Int) =
        holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size

    class ItemHomeBannerTopShopVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onBookmarkProductClickListener: (Product) -> Unit,
        private val onActionBestPriceProductClickListener: (Product) -> Unit,
        private val onTagBestPriceProductClickListener: (Product) -> Unit,
        private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
        private val onItemTopShopClickListener: (TopShop) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Created on first access from `init`, so each holder has exactly one inner adapter,
         * reused across every bind.
         */
        private val productAdapter: ProductAdapter by lazy {
            ProductAdapter(
                userPref,
                onItemProductClickListener,
                onBookmarkProductClickListener,
                onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener,
                false,
                false,
                true,
                true,
            )
        }

        /**
         * Runs once per holder. Setting up the layout manager, spacing decoration and adapter here
         * rather than in `bind` keeps decorations from stacking on recycled rows.
         */
        init {
            itemView.findViewById<RecyclerView>(R.id.rvProductTopShop).apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(
                    SpacingItemDecoration(10f.toPx(context), false, false),
                )
                adapter = productAdapter
            }
        }

        /**
         * If `shop` is null, the shop views keep whatever the previous bind set; only the two
         * click listeners are replaced.
         */
        fun bind(topShop: TopShop, position: Int) {
            itemView.run {
                topShop.shop?.let { shop ->
                    findViewById<TextView>(R.id.tvRanking).text = "${(position + 1)}"
                    val avatar = shop.userAvatar
                    if (avatar != null) {
                        findViewById<CircleImageView>(R.id.ivAvatarShop).loadImageAvatar(avatar)
                    } else {
                        // Clearing the image stops a recycled row from showing the previous shop's
                        // avatar.
                        findViewById<CircleImageView>(R.id.ivAvatarShop).setImageDrawable(null)
                    }
                    findViewById<TextView>(R.id.tvShopName).text = shop.userName
                    findViewById<TextView>(R.id.tvAverageRateShop).setVisible(shop.averageRateShop > 0.0f)
                    // The icon shows only when the rating is positive and a ranking icon resource
                    // exists. The same condition guards the `!!` below, so it cannot be reached
                    // with a null resource.
                    findViewById<ImageView>(R.id.ivAverageRateShop).setVisible(shop.averageRateShop > 0.0f && shop.rankPolicy?.rankingIconRes != null)
                    if (shop.averageRateShop > 0.0f && shop.rankPolicy?.rankingIconRes != null) {
                        findViewById<ImageView>(R.id.ivAverageRateShop).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                shop.rankPolicy?.rankingIconRes!!,
                            ),
                        )
                    }
                    // The separator appears only when both the rating and the response rate are
                    // shown. For example, rating 4.5 with rate 0 hides it.
                    findViewById<View>(R.id.viewLineSpaceAverageRateShop).setVisible(shop.averageRateShop > 0.0f && shop.chatResponseRate > 0)
                    if (shop.averageRateShop > 0.0f) {
                        findViewById<TextView>(R.id.tvAverageRateShop).text =
                            "${shop.averageRateShop}"
                    }
                    findViewById<TextView>(R.id.tvChatResponseRate).setVisible(shop.chatResponseRate > 0)
                    // Visibility and this branch depend on `chatResponseRate`, but the text comes
                    // from `chatResponseRate_2` with a percent sign appended.
                    if (shop.chatResponseRate > 0) {
                        findViewById<TextView>(R.id.tvChatResponseRate).text =
                            context.getString(
                                R.string.chat_response_rate,
                                "${shop.chatResponseRate_2}%",
                            )
                    }
                    findViewById<TextView>(R.id.tvHeartProduct).text =
                        shop.followCount_2.formatToString()
                    // The inner list is refilled on every bind, so a recycled row never shows the
                    // previous shop's products.
                    productAdapter.updateAdapter(shop.product, true)
                }
                // Listeners are set again on each bind so they capture the `topShop` currently
                // bound rather than an earlier one.
                findViewById<CircleImageView>(R.id.ivAvatarShop).setOnDelayClickListener {
                    onItemTopShopClickListener.invoke(topShop)
                }
                findViewById<TextView>(R.id.tvShopName).setOnDelayClickListener {
                    onItemTopShopClickListener.invoke(topShop)
                }
            }
        }

        /**
         * The inner adapter updates its model and returns the product's position, or -1 if the
         * product is not in this row. A laid-out holder is patched in place without a rebind;
         * otherwise `notifyItemChanged` lets the rebind pick up the new state.
         */
        fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
            itemView.run {
                findViewById<RecyclerView>(R.id.rvProductTopShop).run {
                    val index =
                        productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
                    if (index != -1) {
                        val viewHolder = findViewHolderForAdapterPosition(index)
                        if (viewHolder == null) {
                            productAdapter.notifyItemChanged(index)
                            // This only leaves `updateBookmarkState`; the position has already
                            // been marked for rebinding.
                            return
                        }
                        // Holders of any other type are left unchanged.
                        when (viewHolder) {
                            is ProductAdapter.ItemProductVH ->
                                viewHolder.updateBookmarkState(isBookmarked)

                            is BestPriceProductAdapter.ItemProductVH ->
                                viewHolder.updateBookmarkState(isBookmarked)
                        }
                    }
                }
            }
        }
    }
}
