/*
 * Shows a ranked list of shops in a RecyclerView. Each row has a banner, an avatar, a 1-based rank
 * taken from the adapter position, a rating and a chat response rate that appear only when
 * positive, a follower count, and up to four product rows built during bind. updateAdapter
 * replaces the whole list and rebinds every row. onBindViewHolder passes each shop and its
 * position to the holder's bind. The shop and product click callbacks given to the constructor are
 * handed to every holder it creates.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import kotlinx.android.synthetic.main.item_page_top_shop.view.*
import kotlinx.android.synthetic.main.item_product_top_shop.view.*

class HomePagePageTopShopAdapter(
    private val appLanguage: AppLanguage,
    private val onItemShopClickListener: (shop: Shop) -> Unit,
    private val onItemProductClickListener: (product: Product) -> Unit
) :
    BaseAdapter<HomePagePageTopShopAdapter.ItemPageTopShopVH>() {

    // Backing list that getItemCount and onBindViewHolder read. updateAdapter is its only writer.
    private val items = mutableListOf<Shop>()

    // The shops are copied into the adapter's own list, so later changes to the caller's list are
    // not seen. notifyDataSetChanged rebinds every row because no diff is computed.
    fun updateAdapter(shops: List<Shop>) {
        this.items.clear()
        this.items.addAll(shops)
        notifyDataSetChanged()
    }

    // The holder keeps the language and both callbacks, so bind needs only the shop and its
    // position.
    class ItemPageTopShopVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemShopClickListener: (shop: Shop) -> Unit,
        private val onItemProductClickListener: (product: Product) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(shop: Shop, positionPage: Int) {
            // If any link in the banner chain is null, the URL becomes an empty string before it
            // is passed to loadImageBanner.
            val urlBanner =
                shop.systemBanner?.images?.getImageByLanguage(appLanguage).orEmpty()
            // Ranks start at 1: position 0 shows "1" and position 4 shows "5".
            val tagRanking = (positionPage + 1).toString()
            val shopName = shop.userName
            val urlAvatar = shop.userAvatar.orEmpty()
            val averageRateShop = shop.averageRateShop.getDefault()
            val chatResponseRate = shop.chatResponseRate_2.getDefault()

            itemView.tvShopName.text = shopName
            itemView.tvTagRanking.text = tagRanking
            itemView.ivShopBanner.loadImageBanner(urlBanner)
            itemView.ivShopAvatar.loadImageAvatar(urlAvatar)

            itemView.viewShopInfo.setOnDelayClickListener {
                onItemShopClickListener.invoke(shop)
            }

            itemView.tvAverageRateShop.setVisible(averageRateShop > 0)
            // The icon needs both a positive rating and a rankPolicy icon resource. The if below
            // uses the same test, so the non-null assertion runs only after the resource has been
            // seen as non-null.
            itemView.ivAverageRateShop.setVisible(averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null)
            if (averageRateShop > 0 && shop.rankPolicy?.rankingIconRes != null) {
                itemView.ivAverageRateShop.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        shop.rankPolicy?.rankingIconRes!!
                    )
                )
            }

            // The separator shows only when the rating and the chat rate are both visible.
            itemView.viewLineSpaceAverageRateShop.setVisible(averageRateShop > 0 && chatResponseRate > 0)
            if (averageRateShop > 0) {
                itemView.tvAverageRateShop.text = averageRateShop.toString()
            }

            itemView.tvChatResponseRate.setVisible(chatResponseRate > 0)
            // For example, a rate of 95 is passed as "95%" into the chat_response_rate string.
            if (chatResponseRate > 0) {
                val title =
                    itemView.context.getString(R.string.chat_response_rate, "${chatResponseRate}%")
                itemView.tvChatResponseRate.text = title
            }

            itemView.tvFollowingCount.text = shop.followCount_2.formatToString()

            // When the shop has no products, the container is hidden but keeps the children it
            // already had.
            itemView.viewShopProduct.setVisible(shop.product.isNotEmpty())
            if (shop.product.isNotEmpty()) {
                // Holders are recycled, so the old product rows must be removed first. Without
                // this, products from a previously bound shop would pile up in the container.
                itemView.viewShopProduct.removeAllViews()
                // Only the first four products are shown, each as a freshly inflated row with an
                // 8-unit top margin converted through toPx.
                shop.product.take(4).forEach { item ->
                    val productModel = ProductModel(item)

                    val productView =
                        itemView.context.inflateView(R.layout.item_product_top_shop).apply {
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            layoutParams.setMargins(0, 8.0f.toPx(context), 0, 0)
                            this.layoutParams = layoutParams

                            // The wrapper shows if either flag is set, and each tag inside it
                            // follows its own flag.
                            viewTagAuthenticGuaranteed.setVisible(item.isGuaranteedItem || item.isGenuineItem)
                            tvTagAuthentic.setVisible(item.isGenuineItem)
                            tvTagGuaranteed.setVisible(item.isGuaranteedItem)
                            ivProductImage.loadImageProduct(productModel.image.orEmpty())
                            tvProductName.text = productModel.name
                            tvProductPrice.text = productModel.minSalePrice

                            this.setOnDelayClickListener {
                                // The callback receives the raw Product, not the ProductModel used
                                // for display.
                                onItemProductClickListener.invoke(item)
                            }
                        }

                    itemView.viewShopProduct.addView(productView)
                }
            }
        }
    }

    // attachToRoot is false, so the RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPageTopShopVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_page_top_shop, parent, false)
        return ItemPageTopShopVH(
            view = view,
            appLanguage = appLanguage,
            onItemShopClickListener = onItemShopClickListener,
            onItemProductClickListener = onItemProductClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemPageTopShopVH, position: Int) {
        // Passing the position makes the rank follow list order.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
