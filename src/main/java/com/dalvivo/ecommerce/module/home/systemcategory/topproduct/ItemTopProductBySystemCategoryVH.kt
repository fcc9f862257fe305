/*
 * Hosts a horizontal product carousel inside one row of an outer vertically scrolling list. The
 * constructor builds a single ProductHaveViewMoreAdapter from the user prefs and click callbacks.
 * It wires that adapter into the inner list, together with spacing and a touch listener that
 * decides which list owns a drag. bind replaces the carousel's items. updateProductBookmarkState
 * finds one product by id and either patches its visible holder in place or asks the adapter to
 * rebind it.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.topproduct

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductHaveViewMoreAdapter
import com.dalvivo.ecommerce.pojo.model.Product

class ItemTopProductBySystemCategoryVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit,
    private val onViewMoreProductClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Created once in init and kept for the holder's life, so bind and the bookmark updates both
     * act on the same adapter the inner list displays.
     */
    private var topProductsAdapter: ProductHaveViewMoreAdapter? = null

    init {
        topProductsAdapter = ProductHaveViewMoreAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener,
            onViewMoreProductClickListener
        )
        itemView.findViewById<RecyclerView>(R.id.rvTopProducts)
            .run {
                adapter = topProductsAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // An 8dp gap, converted to pixels, is placed between items, with the first and
                // last dividers turned off.
                addItemDecoration(
                    SpacingItemDecoration(8f.toPx(context),
                        isHasFirstDivider = false,
                        isHasLastDivider = false
                    )
                )
                setHasFixedSize(true)
                // Solve the conflict between horizontal scroll and recyclerview parent vertical scroll
                var preX = 0f
                var preY = 0f
                // preX and preY hold the previous event's coordinates across calls and are shared
                // by every gesture on this list. bufferY is the vertical step, in pixels, that a
                // move must exceed before the parent may take the gesture back.
                val bufferY = 10
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // On touch down the parent is told not to intercept, so the
                                // carousel owns the gesture until a move shows it is vertical.
                                rv.parent.requestDisallowInterceptTouchEvent(true)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // Compares the step since the previous event. Moving from
                                // (100,200) to (120,205) gives dx 20 > dy 5, so it counts as
                                // horizontal and the parent stays blocked. Moving to (102,215)
                                // gives dy 15 > 10, so the parent may intercept and scroll
                                // vertically. A step with dx 2 and dy 8 changes nothing.
                                if (Math.abs(e.x - preX) > Math.abs(e.y - preY)) {
                                    rv.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    if (Math.abs(e.y - preY) > bufferY) {
                                        rv.parent.requestDisallowInterceptTouchEvent(false)
                                    }
                                }
                            }
                        }
                        // Coordinates are saved after every event, down included, so the next move
                        // is measured from here.
                        preX = e.x
                        preY = e.y
                        // Returning false lets events reach the inner list's normal scrolling;
                        // this listener only steers the parent's interception.
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
    }

    fun bind(topProducts: List<Product>) {
        // The whole list is passed to the adapter as-is; no capping or filtering happens here.
        topProductsAdapter?.updateAdapter(
            topProducts
        )
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        // The adapter locates the product by id and updates its flag. A null adapter is turned
        // into -1 here, the same value the caller then treats as nothing to update.
        val positionNeedToUpdate =
            topProductsAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        if (positionNeedToUpdate == -1) return
        // check if item detail and best item holder is visible
        val viewHolder = itemView.findViewById<RecyclerView>(R.id.rvTopProducts)
            .findViewHolderForAdapterPosition(positionNeedToUpdate)
        // With no holder bound at that position, for example because it is scrolled off screen,
        // notifyItemChanged makes the adapter rebind it. Otherwise the visible holder is updated
        // directly, without a full rebind.
        if (viewHolder == null) {
            // Not found, just notify changes
            topProductsAdapter?.notifyItemChanged(positionNeedToUpdate)
        } else {
            // Two holder types can sit in this list; a holder of any other type is left as it is.
            if (viewHolder is ProductHaveViewMoreAdapter.ItemProductVH) {
                viewHolder.updateBookmarkState(isBookmarked)
            } else if (viewHolder is BestPriceProductAdapter.ItemProductVH) {
                viewHolder.updateBookmarkState(isBookmarked)
            }
        }
    }


}
