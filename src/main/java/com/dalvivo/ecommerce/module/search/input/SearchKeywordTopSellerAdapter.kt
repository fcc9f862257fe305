/*
 * Shows a ranked list of top shops, each row with its rank number, rating, chat response rate,
 * follow count and, for the first five ranks, a horizontal strip of that shop's products.
 * updateAdapter either replaces the list or appends to it, and onBindViewHolder passes the adapter
 * position so the holder can derive the rank label and highlight. Each holder owns a nested
 * product adapter attached once when it is created, and the three constructor callbacks handle
 * product taps, taps on the heart view and taps on the whole row.
 */
package com.dalvivo.ecommerce.module.search.input

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.detailv2.TopProductOfShopAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import kotlinx.android.synthetic.main.item_top_shop_search_keyword.view.*

class SearchKeywordTopSellerAdapter(
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemTopShopClickListener: (Shop) -> Unit,
    private val onItemViewFeedbackTopShopClickListener: (Shop) -> Unit
) : BaseAdapter<SearchKeywordTopSellerAdapter.ItemTopSellerVH>() {

    // List order is rank order: index 0 is shown as rank 1.
    private val items = mutableListOf<Shop>()

    fun updateAdapter(shops: List<Shop>, forceUpdate: Boolean = false) {
        // With forceUpdate the list is replaced and fully redrawn, even when shops is empty, which
        // clears the view.
        if (forceUpdate) {
            this.items.clear()
            this.items.addAll(shops)
            notifyDataSetChanged()
        } else if (shops.isNotEmpty()) {
            // With 10 rows and 5 new shops, from is 10 and to is 15, so 5 rows are inserted at
            // index 10 without rebinding the existing ones.
            val from = itemCount
            this.items.addAll(shops)
            val to = itemCount
            notifyItemRangeInserted(from, to - from)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTopSellerVH =
        ItemTopSellerVH(
            inflateView(parent, R.layout.item_top_shop_search_keyword),
            onItemProductClickListener,
            onItemTopShopClickListener,
            onItemViewFeedbackTopShopClickListener
        )

    override fun onBindViewHolder(holder: ItemTopSellerVH, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = this.items.size

    class ItemTopSellerVH(
        view: View,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemTopShopClickListener: (Shop) -> Unit,
        private val onItemViewFeedbackTopShopClickListener: (Shop) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Touched in init, so it is built when the holder is created and then reused for every
         * shop this holder binds.
         */
        private val productAdapter: TopProductOfShopAdapter by lazy {
            TopProductOfShopAdapter(onItemProductClickListener)
        }

        init {
            itemView.rvProductTopShop.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(8f.toPx(context), false, false))
                adapter = productAdapter
                setHasFixedSize(true)
            }
        }


        /**
         * position is the adapter index: index 0 shows "1", and indexes 0 to 4 get white text on
         * the dark background while later ranks get gray text on the light background.
         */
        fun bind(shop: Shop, position: Int) {
            // The first five ranks are highlighted and show their top products
            val hasTopProduct = !shop.products.isNullOrEmpty() && position <= 4

            with(itemView) {
                tvRanking.text = (position + 1).toString()
                tvRanking.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (position <= 4) R.color.backgroundColorWhite else R.color.colorGrayDusty
                    )
                )
                tvRanking.setBackgroundResource(
                    if (position <= 4) R.drawable.bg_gray_cod_corner_4 else R.drawable.bg_gray_seashell_corner_4
                )
                // When userAvatar is null the image view is left as it was.
                shop.userAvatar?.let { ivAvatarShop.loadImageAvatar(it) }
                tvShopName.text = shop.userName
                tvAverageRateShop.setVisible(shop.averageRateShop > 0)
                ivAverageRateShop.setVisible(
                    shop.averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null
                )
                // Repeats the visibility test, so the !! below runs only after rankingIconRes has
                // been checked as non-null.
                if (shop.averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null) {
                    ivAverageRateShop.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, shop.rankPolicy?.rankingIconRes!!
                        )
                    )
                }

                // The separator shows only when both the rating and the chat rate are shown.
                viewLineSpaceAverageRateShop.setVisible(
                    shop.averageRateShop > 0 && shop.chatResponseRate > 0
                )
                // The rating text is written only when the rating is shown.
                if (shop.averageRateShop > 0) {
                    tvAverageRateShop.text = shop.averageRateShop.toString()
                }
                tvChatResponseRate.setVisible(
                    shop.chatResponseRate > 0
                )
                if (shop.chatResponseRate > 0) {
                    // A rate of 85 is passed to the string resource as "85%".
                    tvChatResponseRate.text =
                        context.getString(
                            R.string.chat_response_rate,
                            "${shop.chatResponseRate}%"
                        )
                }
                tvHeartProduct.text = shop.followCount.formatToString()

                rvProductTopShop.setVisible(hasTopProduct)
                // For ranks after the fifth, or shops without products, the strip is hidden and
                // its adapter keeps whatever it held before.
                if (hasTopProduct) {
                    productAdapter.updateAdapter(shop.product)
                }
                // The heart view reports the shop to the feedback callback, while a tap anywhere
                // else on the row goes to the shop callback.
                viewHeart.setOnDelayClickListener {
                    onItemViewFeedbackTopShopClickListener(shop)
                }
                setOnDelayClickListener {
                    onItemTopShopClickListener(shop)
                }
            }
        }
    }
}
