/*
 * Renders a home-feed row holding a titled, horizontally scrolling list of products. The
 * constructor builds one CustomCollectionProductAdapter wired with the item, bookmark and buy-now
 * callbacks and attaches it to the inner RecyclerView. It then applies the optional event styling
 * once. Each bind resets the view-more click targets, optionally tints the title and hands the
 * adapter a fresh product list. Bookmark changes made elsewhere come in through
 * updateProductBookmarkState, which updates the adapter's data and refreshes the matching child
 * row.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.loadImageWithPlaceHolder
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.config.HomeCustomEventConfig
import com.dalvivo.ecommerce.module.product.adapter.CustomCollectionProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemCustomCollectionProductsVH(
        view: View,
        private val userPref: UserPref,
        private val appLanguage: AppLanguage,
        private val onItemProductClickListener: ((Product) -> Unit),
        private val onBookmarkProductClickListener: ((Product) -> Unit),
        private val onItemBuyNowClickListener: ((Product) -> Unit),
        private val onViewMoreClickListener: () -> Unit,
        private val onCheckMyProduct: ((Product) -> Boolean)? = null,
        private val isShowIconBookmark: Boolean = true,
        private val isShowIconRanking: Boolean = false,
        private val isApplyColorTitle: Boolean = true,
        private val homeCustomEventConfig: HomeCustomEventConfig? = null,
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned in init, which runs after this declaration, so it is non-null for every later call
     * and the safe calls on it never skip.
     */
    private var customCollectionProductAdapter: CustomCollectionProductAdapter? = null

    init {
        customCollectionProductAdapter = CustomCollectionProductAdapter(
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onItemBookmarkClickListener = onBookmarkProductClickListener,
                onItemBuyNowClickListener = onItemBuyNowClickListener,
                onCheckMyProduct  = onCheckMyProduct,
                isShowIconBookmark = isShowIconBookmark,
                isShowIconRanking = isShowIconRanking
        )

        itemView.findViewById<RecyclerView>(R.id.rvSuggestCollectionProducts).apply {
            adapter = customCollectionProductAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Added once per holder because init runs only at construction, so recycling the
            // holder through bind does not stack extra 8dp spacing (converted to pixels for the
            // screen density).
            addItemDecoration(SpacingItemDecoration(8f.toPx(context), false, false))
            setHasFixedSize(true)
        }

        // Styling depends only on constructor values, so it is applied once here rather than on
        // every bind.
        setupConfig()
    }

    /**
     * The view-more icon, its label and the title all forward to the same callback; calling bind
     * again replaces the previous listeners instead of adding more.
     */
    fun bind(products: List<Product>) {
        itemView.findViewById<AppCompatImageView>(R.id.ivViewMore).setOnDelayClickListener {
            onViewMoreClickListener.invoke()
        }

        itemView.findViewById<AppCompatTextView>(R.id.tvViewMore).setOnDelayClickListener {
            onViewMoreClickListener.invoke()
        }

        itemView.findViewById<TextView>(R.id.tvTitle).setOnDelayClickListener {
            onViewMoreClickListener.invoke()
        }

        if (isApplyColorTitle) {
            itemView.findViewById<TextView>(R.id.tvTitle).applyGradientColorPink()
        }

        // forceUpdate = true hands the adapter the whole list each bind; an empty list is passed
        // through unchanged.
        customCollectionProductAdapter?.updateAdapter(products, forceUpdate = true)
    }

    private fun setupConfig() {
        homeCustomEventConfig?.let {
            // A blank configured title keeps the layout's default text
            it.getTitle(appLanguage = appLanguage)?.takeIf { it.isNotBlank() }?.let { title ->
                itemView.findViewById<TextView>(R.id.tvTitle).text = title
            }
            // Visibility follows isShowIcon, but the image load below runs whether or not the icon
            // is shown, and a null icon is passed as an empty string.
            itemView.findViewById<AppCompatImageView>(R.id.ivIconTitle).setVisible(it.isShowIcon)
            itemView.findViewById<AppCompatImageView>(R.id.ivIconTitle).loadImageWithPlaceHolder(it.icon ?: "")
            // Background and title colours are applied only when configured, otherwise the
            // layout's own colours remain; the title colour set here comes before any gradient
            // applied in bind.
            it.backgroundColor_2?.let { itemView.findViewById<ConstraintLayout>(R.id.viewTitle).setBackgroundColor(it) }
            it.titleColor_2?.let { itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(it) }
        }
    }
    /**
     * For example, if the adapter reports position 3, a bound ItemSuggestCollectionProductVH at 3
     * gets its bookmark icon updated in place. If no holder is bound there, notifyItemChanged(3)
     * makes the row redraw when it is next bound. A -1 result or a holder of another type changes
     * nothing on screen.
     */
    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        val position = customCollectionProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1

        if (position != -1) {
            val viewHolder = itemView.findViewById<RecyclerView>(R.id.rvSuggestCollectionProducts).findViewHolderForAdapterPosition(position)
            when (viewHolder) {
                is CustomCollectionProductAdapter.ItemSuggestCollectionProductVH -> {
                    viewHolder.updateBookmarkState(isBookmarked)
                }
                // No holder bound at this position, let the adapter rebind it
                null -> {
                    customCollectionProductAdapter?.notifyItemChanged(position)
                }
            }
        }
    }
}
