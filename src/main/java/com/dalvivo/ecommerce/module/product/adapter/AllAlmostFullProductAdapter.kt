/*
 * Shows group-buy products in a RecyclerView, each row with price, tags, a bookmark icon, an
 * optional action button, a countdown and a horizontal strip of order rooms. The adapter owns a
 * mutable list of Product; updateAdapter fills it, and the bookmark methods change entries in
 * place. onCreateViewHolder builds an ItemProductVH with the click callbacks and display flags.
 * The holder's bind wraps each Product in a ProductModel and reads every value from it. Holders
 * are recycled, so bind resets visibility, listeners and the countdown on every call.
 */
package com.dalvivo.ecommerce.module.product.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.*
import com.dalvivo.common.utils.*
import com.dalvivo.common.widgets.RowCountDown
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAlmostFullAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import kotlinx.android.synthetic.main.item_all_almost_full_product.view.*

class AllAlmostFullProductAdapter(
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
    private val singleLine: Boolean = false,
    private val fixedSizeItem: Boolean = false,
    private val buttonAction: String? = null,
    private val hiddenPrice: Boolean = false
) : BaseAdapter<AllAlmostFullProductAdapter.ItemProductVH>() {

    // Adapter positions are indices into this list, so every change to it must be followed by the
    // matching notify call.
    private val items = mutableListOf<Product>()

    // With forceUpdate the list is replaced and fully redrawn, so an empty list clears it.
    // Otherwise products are appended: with 10 items and 5 new ones, notifyItemRangeInserted(10,
    // 5) is sent. An empty list in append mode does nothing.
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(products)
            notifyDataSetChanged()
        } else {
            if (products.isNotEmpty()) {
                val sizeBefore = items.size
                items.addAll(products)
                notifyItemRangeInserted(sizeBefore, products.size)
            }
        }
    }

    // Every entry with a matching id is changed and redrawn, so duplicates stay in step.
    fun updateBookmarkState(productId: String, isBookmarked: Boolean) {
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    // Changes the data but sends no notify, so the caller must refresh the returned position. The
    // result is the index of the last match, or -1 when no id matches.
    fun findPositionAndUpdateBookmarked(productId: String, isBookmarked: Boolean): Int {
        var position = -1
        items.forEachIndexed { index, product ->
            if (product.id == productId) {
                product.bookmarked = isBookmarked
                position = index
            }
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        // Null is passed for the reminder check and showIconRanking keeps its default of false.
        // Rows built here therefore always show buttonAction unchanged and never show a ranking
        // tag.
        return ItemProductVH(
            inflateView(parent, R.layout.item_all_almost_full_product),
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemActionClickListener,
            onItemTagClickListener,
            onItemCompareClickListener,
            null,
            fixedSizeItem,
            buttonAction,
            hiddenPrice
        ).also {
            // In single-line mode each row gets 107/375 of the parent's measured width. A 750 px
            // parent gives (750 * 107) / 375 = 214 px. The multiplication comes first so integer
            // division does not truncate the ratio to zero.
            if (singleLine) {
                val width = parent.measuredWidth
                it.itemView.layoutParams = ViewGroup.LayoutParams(
                    (width * 107) / 375,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemProductVH(
        view: View,
        private val userPref: UserPref,
        private val onItemProductClickListener: (Product) -> Unit,
        private val onItemBookmarkClickListener: (Product) -> Unit,
        private val onItemActionClickListener: (Product) -> Unit,
        private val onItemTagClickListener: (Product) -> Unit,
        private val onItemCompareClickListener: (Product) -> Unit,
        private val onCheckRemindEventCalendar: ((String) -> Boolean)? = null,
        private val fixedSizeItem: Boolean = true,
        private val buttonAction: String? = null,
        private val hiddenPrice: Boolean = false,
        private val showIconRanking: Boolean = false
    ) : RecyclerView.ViewHolder(view) {

        /**
         * One countdown per holder, reused across binds; it drives tvTimeCountDown.
         */
        private val countDown = RowCountDown(itemView) { itemView.tvTimeCountDown }

        /**
         * position defaults to 0, so index starts at 1 and ranking tags are numbered 1 to 10.
         */
        fun bind(product: Product, position: Int = 0) {
            val index = position + 1
            val productModel = ProductModel(product)
            val name = productModel.name
            val image = productModel.image ?: ""
            // With hiddenPrice the hidden sale price is shown, falling back to minSalePrice.
            // Otherwise the group-buy minimum is shown, with the same fallback.
            val cost =
                if (hiddenPrice) productModel.groupBuyMinPriceHiddenSalePrice ?: productModel.minSalePrice else productModel.groupBuyMinSalePrice
                    ?: productModel.minSalePrice
            val beforePrice = productModel.salePriceDetail
            val numberAmountUserBuy = productModel.groupBuyMemberMinPrice
            val timeStart = System.currentTimeMillis()
            // A missing end time falls back to now, so a running countdown would get a duration of
            // 0.
            val timeEnd = productModel.groupBuyEndTime ?: timeStart

            // A new order-room adapter is created on each bind, so the nested list never holds
            // rooms from the previous product.
            val adapter by lazy {
                PageRoomOrderAlmostFullAdapter {
                }
            }

            // The branch below overrides this. When fixedSizeItem is true, inVisible() is applied
            // instead of leaving the view visible, and when it is false, hide() is applied.
            itemView.viewFixedSize.setVisible(fixedSizeItem)

            if (fixedSizeItem) {
                itemView.viewFixedSize.inVisible()
            } else {
                itemView.viewFixedSize.hide()
            }

            updateBookmarkState(productModel.bookmarkedState)

            itemView.viewTagAuthenticGuaranteed.setVisible(
                product.isGuaranteedItem || product.isGenuineItem || product.biduAir
            )
            itemView.tvTagAuthentic.setVisible(product.isGenuineItem)
            itemView.tvTagGuaranteed.setVisible(product.isGuaranteedItem)
            itemView.ivTagBiduAir.setVisible(product.biduAir)
            itemView.ivProductImage.loadImageProduct(image)
            itemView.tvProductName.text = name
            itemView.tvProductPrice.text = cost
            itemView.tvProductPrice.applyGradientColorPink()
            itemView.tvProductBeforeSalePrice.setVisible(
                productModel.isShowBeforeSalePrice || hiddenPrice
            )

            if (productModel.isShowBeforeSalePrice || hiddenPrice) {
                itemView.tvProductBeforeSalePrice.applyStrikeThrough(beforePrice)
            }

            // A ranking number replaces the out-of-stock tag only when ranking is enabled and the
            // row is in the top 10.
            if (showIconRanking && index <= 10) {
                itemView.tvTagRanking.text = "$index"
                itemView.tvTagRanking.setVisible(true)
                itemView.tvOutOfStock.setVisible(false)
            } else {
                itemView.tvTagRanking.setVisible(false)
                itemView.tvOutOfStock.setVisible(productModel.isOutOfStock)
            }
            itemView.tvOutOfStock.setVisible(productModel.isOutOfStock)
            itemView.tvGroupBuyNumberMember.setVisible(numberAmountUserBuy != null)
            itemView.tvGroupBuyNumberMember.text = itemView.context.getString(R.string.when_group_buy_s_number, numberAmountUserBuy?.formatToString())
            itemView.ivTypeBestPrice.setVisible(true)
            itemView.ivTypeBestPrice.setImageResource(R.drawable.ic_tag_group_buy) // only group buy
            itemView.ivTypeBestPrice.setOnDelayClickListener {
                onItemTagClickListener(product)
            }

            // A recycled holder may still have a timer running from its previous product, so it is
            // stopped before the status decides whether to start a new one.
            countDown.cancel()

            // COMING_SOON shows static grey text, and RUNNING starts the timer. If the end is
            // 60000 ms after timeStart, start receives that end time and a duration of 60000. Any
            // other status hides the label.
            when (productModel.groupBuyStatus) {
                ProductModel.GroupBuyStatus.COMING_SOON -> {
                    itemView.tvTimeCountDown.show()
                    itemView.tvTimeCountDown.setColorText(R.color.colorGrayDusty)
                    itemView.tvTimeCountDown.typeface = ResourcesCompat.getFont(itemView.context, R.font.lexend_regular)
                    itemView.tvTimeCountDown.text = itemView.context.getString(R.string.coming_soon)
                }
                ProductModel.GroupBuyStatus.RUNNING -> {
                    itemView.tvTimeCountDown.show()
                    itemView.tvTimeCountDown.setColorText(R.color.colorGrayCod)
                    itemView.tvTimeCountDown.typeface = ResourcesCompat.getFont(itemView.context, R.font.lexend_semi_bold)
                    countDown.start(timeEnd, timeEnd - timeStart)
                }
                else -> itemView.tvTimeCountDown.hide()
            }

            itemView.btAction.setVisible(buttonAction != null)

            if (buttonAction != null) {
                // The label switches to "remove reminder" when the check returns true for the
                // product id, with an empty id used when it is null. The click handler repeats
                // this check after the action so the label reflects the new state.
                itemView.btAction.text = if (onCheckRemindEventCalendar?.invoke(productModel.id.orEmpty()) == true) itemView.context.getString(R.string.remove_reminder) else buttonAction
                itemView.btAction.setOnDelayClickListener {
                    onItemActionClickListener.invoke(product)
                    itemView.btAction.text = if (onCheckRemindEventCalendar?.invoke(productModel.id.orEmpty()) == true) itemView.context.getString(R.string.remove_reminder) else buttonAction
                }
            }

            // The bookmark icon is hidden for products from the user's own shop.
            itemView.ivBookmark.setVisible(userPref.getShopId() != productModel.shopId)
            itemView.ivBookmark.setOnDelayClickListener {
                onItemBookmarkClickListener.invoke(product)
            }

            itemView.setOnDelayClickListener {
                onItemProductClickListener.invoke(product)
            }

            // Rooms are loaded before the adapter is attached. A new horizontal
            // LinearLayoutManager is set on every bind.
            adapter.updateAdapter(productModel.orderRooms)
            itemView.rvRoomOrderGroupBuy.adapter = adapter
            itemView.rvRoomOrderGroupBuy.layoutManager = LinearLayoutManager(
                itemView.rvRoomOrderGroupBuy.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        /**
         * Maps the state to the filled or empty icon. bind calls it, and it can also be called
         * alone to refresh only the icon.
         */
        fun updateBookmarkState(isBookmarked: Boolean) {
            itemView.ivBookmark.imageDrawable(
                when (isBookmarked) {
                    true -> R.drawable.ic_bookmark_product
                    false -> R.drawable.ic_unbookmark_product
                }
            )
        }
    }
}
