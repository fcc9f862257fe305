/*
 * Feeds a RecyclerView with an optional banner header followed by a list of products. Position 0
 * belongs to the banner only after updateImageBanner has set one; otherwise products start at 0.
 * getItemCount, getItemViewType and onBindViewHolder all shift product indices by one when a
 * banner exists. Each product row shows prices, sold progress and a buy button, and passes clicks
 * to the two callbacks given by the caller.
 */
package com.dalvivo.ecommerce.module.banner.product

import com.dalvivo.common.ext.inflateView
import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_home_banner.view.*
import kotlinx.android.synthetic.main.item_home_banner_product.view.*

class HomeBannerProductAdapter(
    private val appLanguage: AppLanguage,
    private val onItemProductClickListener: ((Product) -> Unit),
    private val onBuyProductClickListener: ((Product) -> Unit),
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM_BANNER = 0
        const val TYPE_ITEM_PRODUCT = 1
    }

    // Null until updateImageBanner is first called and never cleared afterward, so once the header
    // row is added it stays.
    private var banner: Banner? = null
    private val items: MutableList<Product> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM_BANNER) {
            ItemBannerVH(parent.inflateView(R.layout.item_home_banner), appLanguage)
        } else {
            ItemProductVH(parent.inflateView(R.layout.item_home_banner_product), onItemProductClickListener, onBuyProductClickListener)
        }
    }

    // Replaces the whole list and redraws every row, including the banner header. An empty list
    // leaves only the banner row, if there is one.
    fun updateProduct(products: List<Product>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    fun updateImageBanner(banner: Banner) {
        val isNew = this.banner == null
        this.banner = banner
        // The banner always occupies position 0: a first one adds that row, a later one changes it.
        if (isNew) notifyItemInserted(0) else notifyItemChanged(0)
    }

    // When a banner occupies position 0, product rows read items[position - 1]; for example,
    // position 3 binds the third product. A product holder bound while items is empty keeps its
    // old content.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemBannerVH -> banner?.let(holder::bind)
            is ItemProductVH -> if (items.isNotEmpty()) holder.bind(items[if (banner == null) position else position - 1])
        }
    }

    override fun getItemCount(): Int {
        return if (banner == null) {
            items.size
        } else {
            items.size + 1
        }
    }

    // Without a banner, every position is a product. With one, only position 0 is the banner: a
    // banner plus 2 products gives types 0, 1, 1.
    override fun getItemViewType(position: Int): Int {
        return if (banner == null) {
            TYPE_ITEM_PRODUCT
        } else {
            if (position == 0) {
                TYPE_ITEM_BANNER
            } else {
                TYPE_ITEM_PRODUCT
            }
        }
    }

    class ItemBannerVH(view: View, private val appLanguage: AppLanguage) : RecyclerView.ViewHolder(view) {
        fun bind(banner: Banner) {
            // Load image
            val imageUrl = banner.getImagesByLanguage(appLanguage)?.detail ?: banner.image
            // Prefers the language-specific detail image, falls back to the banner's general
            // image, and uses an empty string when neither exists.
            itemView.ivBannerImage.loadImageCommon(imageUrl ?: "")
            itemView.tvBannerName.text = banner.name
        }
    }

    class ItemProductVH(
        view: View,
        private val onItemProductClickListener: ((Product) -> Unit),
        private val onBuyProductClickListener: ((Product) -> Unit),
    ) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(product: Product) {
            val productModel = ProductModel(product)
            itemView.ivProductImage.loadImageProduct(productModel.image ?: "")
            // The strike-through flag is OR-ed in, so rebinding a recycled view keeps it set
            // rather than toggling it.
            itemView.tvBeforePrice.paintFlags = itemView.tvBeforePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.tvProductName.text = productModel.name
            itemView.tvBeforePrice.text = productModel.beforeSalePrice
            itemView.tvSalePrice.text = productModel.minSalePrice
            itemView.tvBeforePrice.setVisible(false)
            val soldPercentage = productModel.soldPercentage.toInt()
            itemView.progressBar.progress = soldPercentage
            // Only a value that converts to exactly 100 marks the product out of stock. Any other
            // value shows the sold count and enables the button.
            if (soldPercentage == 100) {
                itemView.tvSaleCount.text = itemView.context.getString(R.string.out_of_stock)
                itemView.tvBuyNow.setBackgroundColor(R.color.colorSilver.getColor(itemView.context))
                itemView.tvBuyNow.isEnabled = false
            } else {
                itemView.tvSaleCount.text = itemView.context.getString(R.string.s_sold, productModel.soldNumber.toLong().formatToString())
                itemView.tvBuyNow.setBackgroundColor(R.color.colorBlack.getColor(itemView.context))
                itemView.tvBuyNow.isEnabled = true
            }
            // Listeners are reset on every bind, so a recycled holder reports the product it
            // currently shows.
            itemView.tvBuyNow.setOnDelayClickListener {
                onBuyProductClickListener(product)
            }
            itemView.setOnDelayClickListener {
                onItemProductClickListener(product)
            }
        }
    }
}
