/*
 * Shows a ranked list of shop products in a RecyclerView, with three row layouts chosen by a
 * ranking-type string: revenue, sold orders or add-to-cart counts. The owner fills the rows
 * through updateAdapter or addItem and sets the ranking type and the sort flag. Each bind draws
 * one row from that shared state. Near the end of the list, a bind calls onLoadMore once, and no
 * further request is made until addItem delivers the next page. Row taps go to the product
 * listener, except sold rows, which go to the order listener.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDrawable
import com.dalvivo.common.ext.clearDrawables
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setLeftDrawables
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics

/**
 * When isLimit is true, the visible row count is capped (see getItemCount). The two click lambdas
 * are passed unchanged to every view holder.
 */
class ProductRankAdapter(
    private val isLimit: Boolean,
    private val onLoadMore: () -> Unit,
    private val onItemProductClickListener: (item: ProductRankStatistics) -> Unit,
    private val onItemOrderClickListener: (item: ProductRankStatistics) -> Unit
) : BaseAdapter<ProductRankAdapter.ProductRankVH>() {
    /**
     * Backing list for all rows; getItemCount may report fewer rows than it holds.
     */
    private val items = mutableListOf<ProductRankStatistics>()
    /**
     * Stops repeated onLoadMore calls: it is set when a page is requested and cleared only by
     * addItem.
     */
    private var isLoading = false
    /**
     * Compared against RankingType values. An unknown string gets the revenue layout in bind but
     * the seven-row cap in getItemCount.
     */
    private var rankingType = RankingType.REVENUE.value
    private var isEnableSort = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRankVH {
        val view = inflateView(parent, R.layout.item_product_rank)
        return ProductRankVH(view, onItemProductClickListener, onItemOrderClickListener)
    }

    /**
     * Replaces every row and redraws the whole list; isLoading is left unchanged.
     */
    fun updateAdapter(products: List<ProductRankStatistics>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    /**
     * Appends a page and clears isLoading so a later near-end bind can request another page, e.g.
     * 10 existing rows plus 5 new ones notifies an insert of 5 rows at index 10.
     */
    fun addItem(products: List<ProductRankStatistics>) {
        isLoading = false
        val startIndex = items.size
        items.addAll(products)
        notifyItemRangeInserted(startIndex, products.size)
    }

    /**
     * Only stores the type; nothing is notified, so rows already bound keep their old layout until
     * the list is redrawn.
     */
    fun setRankingType(_rankingType: String) {
        rankingType = _rankingType
    }

    /**
     * Read only by the revenue layout's sort area, and only on the next bind.
     */
    fun setEnableSort(isEnable: Boolean) {
        this.isEnableSort = isEnable
    }

    /**
     * With isLimit, revenue shows at most 3 rows and every other type at most 7, e.g. 10 stored
     * items give 3 or 7. Without isLimit, all items count.
     */
    override fun getItemCount(): Int {
        return if (rankingType == RankingType.REVENUE.value) {
            (isLimit && items.size > 3).triadOperator(3, items.size)
        } else {
            (isLimit && items.size > 7).triadOperator(7, items.size)
        }
    }

    override fun onBindViewHolder(holder: ProductRankVH, position: Int) {
        // Rank is 1-based, and the divider flag is true for every stored item except the last.
        holder.bind(rankingType, items[position], position + 1, position != items.lastIndex, isEnableSort)
        // Request the next page when binding close to the end of the list
        if (position > 3 && position + 2 >= items.size && !isLoading) {
            // Fires only after the first four positions and within the last two rows, e.g. with 10
            // items, binding position 8 or 9 requests the next page, and isLoading then blocks
            // repeats.
            isLoading = true
            onLoadMore()
        }
    }

    /**
     * Returns the backing list itself, so changes made through it are not reported to the
     * RecyclerView.
     */
    fun getAdapterItems(): MutableList<ProductRankStatistics> {
        return items
    }

    /**
     * Empties the rows without touching isLoading.
     */
    fun cleanAdapter() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Every bind rewrites visibility, text and the click listener for the chosen layout, because a
     * recycled holder may still show a previous product or layout.
     */
    class ProductRankVH(
        view: View,
        private val onItemProductClickListener: (item: ProductRankStatistics) -> Unit,
        private val onItemOrderClickListener: (item: ProductRankStatistics) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * Trend icons and colours are resolved once per holder and reused on every bind.
         */
        private val icUpGreen = R.drawable.ic_arrow_up_green.getDrawable(itemView.context)
        private val colorGreen = R.color.colorGreenChateau.getColor(itemView.context)
        private val icDownRed = R.drawable.ic_arrow_down_red.getDrawable(itemView.context)
        private val colorRed = R.color.colorRed.getColor(itemView.context)

        @SuppressLint("SetTextI18n")
        fun bind(rankingType: String, product: ProductRankStatistics, rank: Int, isShowItemDecoration: Boolean, isEnableSort: Boolean) {
            // ProductModel supplies the display fields read below; product is still used for
            // prices, trend data and the click callbacks.
            val model = ProductModel(product)
            val changeTypeUp = ProductRankStatistics.ChangeTypeEnum.UP
            val changeTypeDown = ProductRankStatistics.ChangeTypeEnum.DOWN
            with(itemView) {
                // Add-to-cart rows show only their own section, and the option line appears only
                // when optionValue is non-empty.
                if (rankingType == RankingType.ADD_TO_CART.value) {
                    findViewById<ConstraintLayout>(R.id.clRevenue).hide()
                    findViewById<LinearLayout>(R.id.llSold).hide()
                    findViewById<LinearLayout>(R.id.llAddToCartCount).show()
                    findViewById<View>(R.id.viewLine).show()
                    findViewById<ImageView>(R.id.ivProductAvtAddToCart)
                        .loadImageProduct(model.imageProduct ?: "")
                    findViewById<TextView>(R.id.tvProductNameAddToCart).text = model.name
                    findViewById<TextView>(R.id.tvQuantityAddToCart).text = model.quantity
                    if (model.optionValue.isNotEmpty()) {
                        findViewById<TextView>(R.id.tvOptionValue).show()
                        findViewById<TextView>(R.id.tvOptionValue).text = "Loại hàng: ${model.optionValue}"
                    } else {
                        findViewById<TextView>(R.id.tvOptionValue).hide()
                    }
                    setOnDelayClickListener {
                        onItemProductClickListener(product)
                    }
                } else if (rankingType == RankingType.SOLD.value) {
                    findViewById<ConstraintLayout>(R.id.clRevenue).hide()
                    findViewById<LinearLayout>(R.id.llSold).show()
                    findViewById<LinearLayout>(R.id.llAddToCartCount).hide()
                    findViewById<TextView>(R.id.tvDayCreated).text = model.timeCreateProductRanking
                    findViewById<TextView>(R.id.tvOrderNumber).text = model.orderNumber
                    findViewById<TextView>(R.id.tvShippingStatus).text = model.getTextShippingStatus(context)
                    findViewById<TextView>(R.id.tvShippingStatus).setTextColor(
                        ContextCompat.getColor(
                            context,
                            model.textColorShippingStatus
                        )
                    )
                    findViewById<View>(R.id.viewLine).hide()
                    findViewById<TextView>(R.id.tvProductNameSold).text = model.productName
                    // A null productPrice sets null text, so the price shows empty.
                    findViewById<TextView>(R.id.tvTotalPrice).text = product.productPrice?.let { PriceUtils.convertLongToPrice(it) }
                    setOnDelayClickListener {
                        onItemOrderClickListener(product)
                    }
                } else {
                    // Revenue and any unrecognised ranking type end up in this branch.
                    findViewById<ConstraintLayout>(R.id.clRevenue).show()
                    findViewById<LinearLayout>(R.id.llSold).hide()
                    findViewById<LinearLayout>(R.id.llAddToCartCount).hide()
                    findViewById<View>(R.id.viewLine).show()
                    findViewById<ConstraintLayout>(R.id.clSort).setVisible(isEnableSort)
                    // Overrides the show above, so the divider follows isShowItemDecoration.
                    findViewById<View>(R.id.viewLine).setVisible(isShowItemDecoration)
                    findViewById<TextView>(R.id.tvRank).text = rank.toString()
                    findViewById<TextView>(R.id.tvProductName).text = model.name
                    findViewById<ImageView>(R.id.ivProductAvatar).loadImageAvatar(model.imageProduct ?: "")
                    findViewById<TextView>(R.id.tvPrice).text = product.totalValue?.let { PriceUtils.convertLongToPrice(it) }
                    // Up and down set the arrow and colour, and a null changePercent shows "-".
                    // Any other change type clears the arrow, because a recycled view may still
                    // carry one.
                    when (product.changeType_2) {
                        changeTypeUp -> {
                            findViewById<TextView>(R.id.tvTrend).setLeftDrawables(icUpGreen)
                            findViewById<TextView>(R.id.tvTrend).setTextColor(colorGreen)
                            findViewById<TextView>(R.id.tvTrend).text =
                                (product.changePercent == null).triadOperator("-", product.changePercent)
                        }
                        changeTypeDown -> {
                            findViewById<TextView>(R.id.tvTrend).setLeftDrawables(icDownRed)
                            findViewById<TextView>(R.id.tvTrend).setTextColor(colorRed)
                            findViewById<TextView>(R.id.tvTrend).text =
                                (product.changePercent == null).triadOperator("-", product.changePercent)
                        }
                        else -> {
                            findViewById<TextView>(R.id.tvTrend).clearDrawables()
                            findViewById<TextView>(R.id.tvTrend).setTextColor(colorGreen)
                            findViewById<TextView>(R.id.tvTrend).text = "-"
                        }
                    }
                    // The listener is reassigned on every bind so that a tap refers to the product
                    // currently shown.
                    setOnDelayClickListener {
                        onItemProductClickListener(product)
                    }
                }
            }
        }
    }
}
