/*
 * Renders shop search results as at most one row that holds a nested vertical list of shops.
 * updateShops replaces the whole list, and the holder's bind passes the first three shops to a
 * ShopListAdapter. bind also shows the view-all bar only when more than three shops exist and
 * writes the result count with a singular or plural string. The six constructor values go
 * unchanged to each holder, which passes the four item callbacks to its nested adapter. The holder
 * forwards bookmark and follow updates straight to that nested adapter.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.CustomDividerItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.list.ShopListAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.notification.base.BaseAdapter

class SearchShopResultAdapter(
    private val userPref: UserPref,
    private val onViewMoreShopResult: () -> Unit,
    private val onItemShopClickListener: (shop: Shop) -> Unit,
    private val onFollowShopClickListener: (id: String, isFollowed: Boolean) -> Unit,
    private val onItemProductClickListener: (item: Product) -> Unit,
    private val onItemBookmarkClickListener: (item: Product) -> Unit
) : BaseAdapter<SearchShopResultAdapter.ItemSearchShopResultVH>() {

    /**
     * The full search result. bind receives all of it rather than one item.
     */
    private val items = mutableListOf<Shop>()

    fun updateShops(shops: List<Shop>) {
        items.clear()
        items.addAll(shops)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchShopResultVH =
        ItemSearchShopResultVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_shop_search_result, parent, false),
            userPref,
            onViewMoreShopResult,
            onItemShopClickListener,
            onFollowShopClickListener,
            onItemProductClickListener,
            onItemBookmarkClickListener
        )

    /**
     * position is unused because the only row binds the complete list.
     */
    override fun onBindViewHolder(holder: ItemSearchShopResultVH, position: Int) {
        holder.bind(items)
    }

    // One row at most; it shows the whole shop list
    override fun getItemCount(): Int = items.take(1).size

    /**
     * Keeps its nested RecyclerView and adapter for its whole life, so a rebind submits a new list
     * to the same ShopListAdapter instead of building a new one.
     */
    class ItemSearchShopResultVH(
        view: View,
        private val userPref: UserPref,
        private val onViewMoreShopResult: () -> Unit,
        private val onItemShopClickListener: (shop: Shop) -> Unit,
        private val onFollowShopClickListener: (id: String, isFollowed: Boolean) -> Unit,
        private val onItemProductClickListener: (item: Product) -> Unit,
        private val onItemBookmarkClickListener: (item: Product) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Declared lazy, but init reads it to set the adapter, so it is created as soon as the
         * holder is built.
         */
        private val shopListAdapter: ShopListAdapter by lazy {
            ShopListAdapter(
                userPref,
                onItemShopClickListener,
                onFollowShopClickListener,
                onItemProductClickListener,
                onItemBookmarkClickListener
            )
        }

        /**
         * Runs once per holder, so the adapter, layout manager and divider are attached a single
         * time rather than on every bind.
         */
        init {
            itemView.findViewById<IRecyclerView>(R.id.rvShops).apply {
                adapter = shopListAdapter
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                // The divider decoration is added only if the drawable resolves; a null drawable
                // leaves the list without dividers.
                val dividerLine =
                    ContextCompat.getDrawable(this.context, R.drawable.line)
                dividerLine?.let {
                    addItemDecoration(CustomDividerItemDecoration(it))
                }
            }
        }

        /**
         * Delegates to the nested adapter, which holds the shops actually displayed.
         */
        fun findPositionAndUpdateBookmark(
            userId: String?,
            productId: String,
            isBookmarked: Boolean
        ) {
            shopListAdapter.findPositionAndUpdateBookmark(
                userId,
                productId,
                isBookmarked
            )
        }

        fun findPositionAndUpdateFollowed(
            userId: String,
            isFollowed: Boolean
        ) {
            shopListAdapter.findPositionAndUpdateFollowed(userId, isFollowed)
        }

        fun bind(shops: List<Shop>) {
            itemView.run {
                // The submission is posted to run 100 ms later, while the view-all, click and
                // count updates below apply at once.
                postDelayed({
                    shopListAdapter.submitList(shops.take(3))
                }, 100)

                // Example: with 5 shops the bar is shown and a tap calls onViewMoreShopResult;
                // with 3 shops it is hidden.
                findViewById<LinearLayout>(R.id.llViewAll).setVisible(shops.size > 3)
                findViewById<LinearLayout>(R.id.llViewAllUser).setOnDelayClickListener {
                    // The size is checked again at tap time, so the callback fires only when there
                    // are more than three shops.
                    if (shops.size > 3) {
                        onViewMoreShopResult.invoke()
                    }
                }
                findViewById<TextView>(R.id.tvResultCount).text =
                    if (shops.size < 2) {
                        this.context.getString(R.string._result, shops.size)
                    } else {
                        this.context.getString(R.string._results, shops.size)
                    }
            }
        }
    }

}
