/*
 * Row showing a titled horizontal strip of products. Each holder builds its own ProductAdapter
 * once in init and attaches it to rvProducts. The product, bookmark and tag callbacks are passed
 * straight through to that adapter. Each bind replaces the adapter's list, sets the title for the
 * current app language, and rebinds the view-more tap to the bound OverviewProducts.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.home.product.ProductAdapter
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.model.Product
import android.view.View

class ItemMyShopExploreOverviewProductsVH @JvmOverloads constructor(
    view: View,
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val onItemProductClickListener: (product: Product) -> Unit,
    private val onItemBookmarkClickListener: (product: Product) -> Unit,
    private val onItemTagClickListener: (product: Product) -> Unit,
    private val onShowMoreProductsClickListener: (overviewProduct: OverviewProducts) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned in init, so it is non-null once the holder exists; bind still reaches it through a
     * safe call.
     */
    private var productAdapter: ProductAdapter? = null

    init {
        productAdapter = ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = onItemProductClickListener,
            onItemBookmarkClickListener = onItemBookmarkClickListener,
            onItemTagClickListener = onItemTagClickListener,
            isSingleLine = true,
        )
        itemView.findViewById<RecyclerView>(R.id.rvProducts).run {
            adapter = productAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(8f.toPx(context), false, false)
            )
            // Tells RecyclerView that adapter content changes do not alter the list's own size, so
            // updating the items does not re-measure the strip.
            setHasFixedSize(true)
        }
    }

    fun bind(overviewProduct: OverviewProducts?, isShowSpacingTop: Boolean = true) =
        itemView.run {
            // A null overviewProduct or null data becomes an empty list, which clears items left
            // over from a previous bind.
            productAdapter?.updateAdapter(
                products = overviewProduct?.data.orEmpty(),
                forceUpdate = true
            )
            findViewById<View>(R.id.viewLineSpacingTop).setVisible(isShowSpacingTop)
            // Resolves to null when overviewProduct or its title is null, which empties the
            // TextView.
            findViewById<TextView>(R.id.tvTitleProducts).text =
                overviewProduct?.title?.getTitleOverviewProducts(getCurrentAppLanguage(
                    appLanguagePref))
            // Replaced on every bind so the tap uses this bind's overviewProduct; when that is
            // null, the tap does nothing.
            findViewById<ImageView>(R.id.ivViewMore).setOnDelayClickListener {
                overviewProduct?.let {
                    onShowMoreProductsClickListener.invoke(it)
                }

            }
        }
}
