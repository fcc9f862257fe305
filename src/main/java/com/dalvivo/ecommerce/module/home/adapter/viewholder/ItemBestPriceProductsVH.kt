/*
 * Renders one home-feed row that holds a horizontal list of best-price products in a nested
 * RecyclerView. The init block sets up the inner ProductHaveViewMoreAdapter, the header click
 * handlers and the list's layout and spacing once, so a recycled holder keeps them. After that,
 * bind only sets the title text and hands over the products. updateProductBookmarkState uses the
 * same inner adapter to find a product by id. It then refreshes that one card, either through its
 * attached view holder or by asking the adapter to rebind that position.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductHaveViewMoreAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemBestPriceProductsVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onBookmarkProductClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onShowMoreBestPriceProductsClickListener: () -> Unit,
    private val onViewMoreProductAdapter: () -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Created in init and shared by bind and updateProductBookmarkState, which both reach it
     * through safe calls.
     */
    private var bestPriceProductAdapter: ProductHaveViewMoreAdapter? = null

    init {
        with(itemView) {
            // The adapter gets isShowViewMore = true, with onViewMoreProductAdapter as its
            // view-more click handler.
            bestPriceProductAdapter = ProductHaveViewMoreAdapter(
                userPref = userPref,
                onItemProductClickListener = onItemProductClickListener,
                onItemBookmarkClickListener = onBookmarkProductClickListener,
                onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
                onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
                onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener,
                onViewMoreProductClickListener = onViewMoreProductAdapter,
                isShowViewMore = true
            )

            // The title text and the arrow icon both call the same show-more callback.
            findViewById<TextView>(R.id.tvBestPrice).apply {
                setOnDelayClickListener {
                    onShowMoreBestPriceProductsClickListener()
                }
            }

            findViewById<ImageView>(R.id.tvViewMoreBestPriceProducts).apply {
                setOnDelayClickListener {
                    onShowMoreBestPriceProductsClickListener()
                }
            }

            findViewById<RecyclerView>(R.id.rvBestPriceProducts).apply {
                adapter = bestPriceProductAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Uses 8 dp of spacing, converted to pixels with toPx, and turns off the first and
                // last dividers.
                addItemDecoration(
                    SpacingItemDecoration(
                        spacing = 8f.toPx(context),
                        isHasFirstDivider = false,
                        isHasLastDivider = false
                    )
                )
                setHasFixedSize(true)
            }
        }
    }

    fun bind(products: List<Product>) {
        with(itemView) {
            // Logged-in users see a title built from the user name. Everyone else sees the generic
            // good-price title.
            if (userPref.isLogged) {
                findViewById<TextView>(R.id.tvBestPrice).apply {
                    text =
                        context.getString(R.string.suggest_for_, userPref.userInfo?.userName)
                }
            } else {
                findViewById<TextView>(R.id.tvBestPrice).apply {
                    text =
                        context.getString(R.string.good_price)
                }
            }

            // Tapping the whole title block calls onViewMoreProductAdapter, not the show-more
            // callback set on the title text and icon in init.
            findViewById<ConstraintLayout>(R.id.viewTitleBestPrice).apply {
                setOnDelayClickListener {
                    onViewMoreProductAdapter()
                }
            }

            bestPriceProductAdapter?.updateAdapter(products, true)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        with(itemView) {
            // The elvis operator turns a null adapter into -1, so a missing adapter skips the
            // refresh below just like a not-found result.
            val foundPosition =
                bestPriceProductAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked)
                    ?: -1

            if (foundPosition != -1) {
                findViewById<RecyclerView>(R.id.rvBestPriceProducts).apply {
                    // If the card's holder is attached, it is updated in place, and holders from
                    // both adapter types are checked. A holder of any other type is left as it is,
                    // because let then returns Unit and the run branch is skipped.
                    findViewHolderForAdapterPosition(foundPosition)?.let {
                        if (it is BestPriceProductAdapter.ItemProductVH) {
                            it.updateBookmarkState(isBookmarked)
                        } else if (it is ProductHaveViewMoreAdapter.ItemProductVH) {
                            it.updateBookmarkState(isBookmarked)
                        }
                    } ?: run {
                        bestPriceProductAdapter?.notifyItemChanged(foundPosition)
                    }
                }
            }
        }
    }
}
