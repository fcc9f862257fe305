/*
 * Shows a group-buy row: a horizontal strip of products, a countdown to a time taken from the
 * group-buy data, and a click target covering the whole row. The product adapter and the strip's
 * layout are set up once in init. bind then supplies the products, works out the countdown from
 * the group-buy time strings and wires the row click. Bookmark updates by product id update a
 * visible item directly and otherwise send the adapter a change notice.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.shared.widgets.TimeCountDownView

class ItemShopProfileGroupBuyVH constructor(
    view: View,
    private val userPref: UserPref,
    private val onItemGroupBuyClickListener: () -> Unit,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onItemActionClickListener: (Product) -> Unit,
    private val onItemTagClickListener: (Product) -> Unit,
    private val onItemCompareClickListener: (Product) -> Unit,
) : RecyclerView.ViewHolder(view) {
    private var productAdapter: BestPriceProductAdapter? = null

    init {
        productAdapter = BestPriceProductAdapter(
            userPref,
            onItemProductClickListener,
            onItemBookmarkClickListener,
            onItemActionClickListener,
            onItemTagClickListener,
            onItemCompareClickListener,
            true
        )
        itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).layoutManager = LinearLayoutManager(
            itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Set in init, so the 10-unit gap, converted to pixels, is added once per holder rather
        // than on each bind.
        itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).addItemDecoration(
            SpacingItemDecoration(
                10f.toPx(itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).context), false,
                false
            )
        )
    }

    fun bind(groupBuyCountDown: GroupBuyCountDown, products: List<Product>) {
        productAdapter?.updateAdapter(products, true)
        itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).adapter = productAdapter

        // Stays 0 when neither time string is present, which makes differenceTime negative.
        var endDateTime: Long = 0

        // The running time takes precedence; the incoming time is read only when groupBuyRunning
        // is null. Whichever string is used must parse, because a null result from the parser
        // reaches !! and throws.
        groupBuyCountDown.groupBuyRunning?.let {
            endDateTime = DateTimeUtils.getDateFromStringTimeUTC(it)?.time!!
        } ?: kotlin.run {
            groupBuyCountDown.groupBuyInComing?.let {
                endDateTime = DateTimeUtils.getDateFromStringTimeUTC(it)?.time!!
            }
        }

        val currentDate = DateTimeUtils.getCurrentDateTime()
        // The two values are subtracted as they are. For example, an end of 1,090,000 and a
        // current value of 1,000,000 pass 90,000 to the countdown.
        val differenceTime = endDateTime - currentDate
        itemView.findViewById<TimeCountDownView>(R.id.timeCountDown).startCountDown(differenceTime)

        // Set on every bind, replacing the earlier listener, so a click anywhere on the row fires
        // the group-buy callback.
        itemView.setOnDelayClickListener {
            onItemGroupBuyClickListener.invoke()
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        val position = productAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked) ?: -1
        // As in the other rows, -1 (also given by a null adapter) means no match. For an item with
        // no holder on screen, the labeled run block notifies the adapter and yields Unit, which
        // fails the type check below.
        if (position != -1) {
            val vh = itemView.findViewById<RecyclerView>(R.id.rvGroupBuyProduct).findViewHolderForAdapterPosition(position)
                ?: run KotlinExtension@{
                    productAdapter?.notifyItemChanged(position)
                    return@KotlinExtension
                }

            if (vh is BestPriceProductAdapter.ItemProductVH) {
                vh.updateBookmarkState(isBookmarked)
            }
        }
    }
}
