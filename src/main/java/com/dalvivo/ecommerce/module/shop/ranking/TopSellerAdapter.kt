/*
 * Shows a ranked list of shops in which the first five shops that have products get a full card
 * with a horizontal product row, and the rest get a simple card. The adapter keeps its own mutable
 * items list, fills it through updateAdapter, and answers counts, items and the current list from
 * that list. Each ItemTopSellerVH binds one shop's rank, avatar, counts and rates. Each one also
 * owns a nested ProductAdapter that receives all the product callbacks. Bookmark changes go
 * through findPositionAndUpdateBookmarked to set product flags, and through updateBookmarkState to
 * refresh a product row.
 */
package com.dalvivo.ecommerce.module.shop.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

class TopSellerAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onActionBestPriceProductClickListener: (product: Product) -> Unit,
    private val onTagBestPriceProductClickListener: (product: Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (product: Product) -> Unit,
    private val onItemTopShopClickListener: (shop: Shop) -> Unit,
    private val onItemViewFeedbackTopShopClickListener: (shop: Shop) -> Unit,
) : ListAdapter<Shop, TopSellerAdapter.ItemTopSellerVH>(
    object : DiffUtil.ItemCallback<Shop>() {
        override fun areItemsTheSame(
            oldItem: Shop,
            newItem: Shop
        ): Boolean {
            // Shops are the same entry when their ids match, and their contents are the same when
            // Shop's equals says so.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Shop,
            newItem: Shop
        ): Boolean {
            return oldItem == newItem
        }

    }
) {
    // Every position lookup in this adapter reads this list, and only updateAdapter changes it.
    private val items: MutableList<Shop> = mutableListOf()

    // With forceUpdate the whole list is replaced and redrawn; otherwise the shops are appended.
    // Example: with 10 items and 5 new shops, startPos is 10 and positions 10 to 14 are reported
    // as inserted. An empty list without forceUpdate changes nothing.
    fun updateAdapter(shops: List<Shop>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(shops)
            notifyDataSetChanged()
        } else {
            if (shops.isNotEmpty()) {
                val startPos = items.size
                items.addAll(shops)
                notifyItemRangeInserted(startPos, shops.size)
            }
        }
    }

    // Walks the products of every shop, sets isBookmarked on each product whose id matches, and
    // collects the index of each shop that holds a match. Shops with null products or no match
    // yield -1 and are filtered out. Example: matches in shops 0 and 3 give [0, 3]. Several
    // matches inside one shop still add that shop's index once.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): List<Int> {
        val items = items
            .mapIndexed { index, shop ->
                shop.products?.let { items ->
                    var pos = -1
                    // The loop does not stop at the first match, so every product with a duplicate
                    // id in the same shop is updated.
                    items.forEach { product ->
                        if (product.id == productId) {
                            product.isBookmarked = isBookmarked
                            pos = index
                        }
                    }
                    pos
                } ?: -1
            }
            .filter { it != -1 }
        return items
    }

    companion object {
        /**
         * These view types come from getItemViewType and are matched in onCreateViewHolder.
         */
        const val TYPE_FULL = 0
        const val TYPE_SIMPLE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopSellerVH {
        // TYPE_SIMPLE inflates the compact layout. Any other value, including TYPE_FULL, inflates
        // the full layout, and both kinds of holder get the same callbacks.
        when (viewType) {
            TYPE_SIMPLE -> {
                return ItemTopSellerVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shop_ranking_simple, parent, false),
                    userPref,
                    onItemProductClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                    onItemTopShopClickListener,
                    onItemViewFeedbackTopShopClickListener,
                )
            }

            else -> {
                return ItemTopSellerVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shop_ranking, parent, false),
                    userPref,
                    onItemProductClickListener,
                    onItemBookmarkClickListener,
                    onActionBestPriceProductClickListener,
                    onTagBestPriceProductClickListener,
                    onComparePriceBestPriceProductClickListener,
                    onItemTopShopClickListener,
                    onItemViewFeedbackTopShopClickListener,
                )
            }
        }
    }

    // Only the first five shops that have products use the full layout
    override fun getItemViewType(position: Int): Int {
        // The check is position <= 4, so positions 0 to 4 qualify and a shop at position 5 with
        // products is still simple.
        val enabled = items[position].products.let {
            !it.isNullOrEmpty() && position <= 4
        }
        return if (enabled) TYPE_FULL else TYPE_SIMPLE
    }

    override fun onBindViewHolder(holder: ItemTopSellerVH, position: Int) {
        // The position is passed so the holder can show the rank and work out the same mode as
        // getItemViewType.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Overridden so that reads come from items rather than from ListAdapter's own list.
    override fun getItem(position: Int): Shop {
        return items[position]
    }

    override fun getCurrentList(): List<Shop> {
        return items
    }

    class ItemTopSellerVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (product: Product) -> Unit,
        private val onItemBookmarkClickListener: (product: Product) -> Unit,
        private val onActionBestPriceProductClickListener: (product: Product) -> Unit,
        private val onTagBestPriceProductClickListener: (product: Product) -> Unit,
        private val onComparePriceBestPriceProductClickListener: (product: Product) -> Unit,
        private val onItemTopShopClickListener: (shop: Shop) -> Unit,
        private val onItemViewFeedbackTopShopClickListener: (shop: Shop) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(shop: Shop, position: Int) {
            // Mirrors the rule in getItemViewType, so the product row is filled and shown only for
            // the same shops that get the full layout.
            val showMode = shop.products.let {
                !it.isNullOrEmpty() && position <= 4
            }

            // The rank starts at one: position 0 shows "1".
            itemView.findViewById<TextView>(R.id.tvRanking).text = (position + 1).toString()
            // When the avatar is null, the image view is left unchanged.
            shop.userAvatar?.let {
                itemView.findViewById<CircleImageView>(R.id.ivAvatarShop).loadImageAvatar(it)
            }
            itemView.findViewById<TextView>(R.id.tvShopName).text = shop.userName
            itemView.findViewById<TextView>(R.id.tvAverageRateShop).setVisible(
                shop.averageRateShop > 0f
            )
            itemView.findViewById<ImageView>(R.id.ivAverageRateShop).setVisible(
                shop.averageRateShop > 0f && shop.rankPolicy?.rankingIconRes != null
            )
            // This repeats the visibility condition above, which keeps the !! below from reaching
            // a null icon.
            if (shop.averageRateShop > 0f && shop.rankPolicy?.rankingIconRes != null) {
                itemView.findViewById<ImageView>(R.id.ivAverageRateShop).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        shop.rankPolicy?.rankingIconRes!!
                    )
                )
            }
            // Without a user, the following count and the follower count both show "0".
            shop.user?.let {
                itemView.findViewById<TextView>(R.id.tvFollowingCount).text =
                    it.followingCount.toString()
            } ?: run {
                itemView.findViewById<TextView>(R.id.tvFollowingCount).text = "0"
            }
            shop.user?.let {
                itemView.findViewById<TextView>(R.id.tvFollowerCount).text =
                    it.followCount.toString()
            } ?: run {
                itemView.findViewById<TextView>(R.id.tvFollowerCount).text = "0"
            }
            // The separator appears only when both the average rate and the chat response rate are
            // shown.
            itemView.findViewById<View>(R.id.viewLineSpaceAverageRateShop).setVisible(
                shop.averageRateShop > 0f && shop.chatResponseRate > 0
            )
            if (shop.averageRateShop > 0f) {
                itemView.findViewById<TextView>(R.id.tvAverageRateShop).text =
                    shop.averageRateShop.toString()
            }
            itemView.findViewById<TextView>(R.id.tvChatResponseRate).setVisible(
                shop.chatResponseRate > 0
            )
            // Visibility tests chatResponseRate, while the text uses chatResponseRate_2 with a
            // percent sign appended.
            if (shop.chatResponseRate > 0) {
                itemView.findViewById<TextView>(R.id.tvChatResponseRate).text =
                    itemView.context.getString(
                        R.string.chat_response_rate,
                        shop.chatResponseRate_2.toString() + "%"
                    )
            }
            itemView.findViewById<TextView>(R.id.tvHeartProduct).text =
                shop.followCount_2.formatToString()

            // The update is forced so the nested list is replaced on each bind, because a recycled
            // holder may still hold another shop's products.
            if (showMode && recyclerView != null) {
                productAdapter.updateAdapter(shop.product, true)
            }

            recyclerView?.setVisible(showMode)
            // Listeners are set again on every bind so a click reports the shop that is bound now.
            itemView.findViewById<LinearLayout>(R.id.viewHeart).setOnDelayClickListener {
                onItemViewFeedbackTopShopClickListener(shop)
            }
            itemView.setOnDelayClickListener {
                onItemTopShopClickListener(shop)
            }
        }

        /**
         * Sets the flags through the nested adapter, then refreshes the row. If a holder of either
         * product type is bound at that position, it updates its bookmark view directly. If no
         * holder is found, the nested adapter is told the item changed so it rebinds later.
         */
        fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
            val findPosition =
                productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
            if (findPosition == -1) return
            recyclerView?.findViewHolderForAdapterPosition(findPosition)?.let {
                when (it) {
                    is ProductAdapter.ItemProductVH -> {
                        it.updateBookmarkState(isBookmarked)
                    }

                    is BestPriceProductAdapter.ItemProductVH -> {
                        it.updateBookmarkState(isBookmarked)
                    }
                }
            } ?: productAdapter.notifyItemChanged(findPosition)
        }

        /**
         * Built lazily on first access, which happens in init, with the same product callbacks as
         * the outer adapter.
         */
        private val productAdapter: ProductAdapter by lazy {
            ProductAdapter(
                userPref,
                onItemProductClickListener,
                onItemBookmarkClickListener,
                onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener,
                false
            )
        }
        /**
         * Looked up as nullable, and each use in this class checks for null first.
         */
        val recyclerView: RecyclerView? = itemView.findViewById(R.id.rvProductTopShop)

        /**
         * This block must come after the recyclerView property, because Kotlin runs property
         * initializers and init blocks in the order they are declared. It sets a horizontal
         * layout, 10 dp spacing converted to pixels, the nested adapter and a fixed size.
         */
        init {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(toPx(10f, context), false, false))
                adapter = productAdapter
                setHasFixedSize(true)
            }
        }

    }
}
