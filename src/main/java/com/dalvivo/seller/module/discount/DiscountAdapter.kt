/*
 * Shows a list of seller discounts in a RecyclerView, using one row layout whose visible buttons
 * depend on the tab the adapter was built for. The adapter owns the item list and passes its six
 * constructor values (five callbacks plus the tab) to each holder it creates, so every row in one
 * adapter behaves the same way. Binding fills the texts from a Discount and connects clicks to the
 * callbacks. Callers change rows through the list methods, and each one sends the matching
 * RecyclerView notification.
 */
package com.dalvivo.seller.module.discount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.discount.ManagerDiscountPagerAdapter.TabType
import com.dalvivo.seller.pojo.model.Discount

class DiscountAdapter constructor(
    private val onDiscountClicked: (Discount) -> Unit,
    private val tab: ManagerDiscountPagerAdapter.TabType,
    private val onDiscountUpdateClicked: (Discount) -> Unit,
    private val onRemoveDiscountClicked: (Discount) -> Unit,
    private val onEndDiscountClicked: (Discount) -> Unit,
    private val onOpenDiscountDetailClicked: (Discount) -> Unit,
) : BaseAdapter<DiscountAdapter.DiscountVH>() {

    /**
     * Backing list for row positions; each change below is followed by a notify call so the
     * RecyclerView's idea of positions stays in step with it.
     */
    private val items: MutableList<Discount> = mutableListOf()

    class DiscountVH constructor(
        view: View,
        private val onDiscountClicked: (Discount) -> Unit,
        private val tab: ManagerDiscountPagerAdapter.TabType,
        private val onDiscountUpdateClicked: (Discount) -> Unit,
        private val onRemoveDiscountClicked: (Discount) -> Unit,
        private val onEndDiscountClicked: (Discount) -> Unit,
        private val onOpenDiscountDetailClicked: (Discount) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        // Runs on every bind, including when a recycled row is reused, so every text, listener and
        // visibility is set again here for the new Discount instead of being left over from the
        // previous one.
        fun bind(discount: Discount) = with(itemView) {
            // Both text arguments are built before the call, so the price formatting runs even for
            // percentage discounts; for a percentage of 10 the ifTrue text is the reduction label,
            // a space, then 10%.
            val discountValue = triadOperator(
                condition = discount.discountTypeEnum == Discount.DiscountTypeEnum.Percentage,
                ifTrue = context.getString(R.string.discount_reduction) + " " + discount.discountValue + "%",
                ifFalse = PriceUtils.convertLongToPrice(getDefault(discount.discountValue).toLong())
            )
            val discountType = triadOperator(
                condition = discount.target == Discount.DiscountTargetEnum.Product.value,
                ifTrue = context.getString(R.string.product),
                ifFalse = context.getString(R.string.shop)
            )
            // Start and end times use the same GMT conversion and pattern, so both show as
            // day-month-year with 24-hour time.
            val startTime =
                DateTimeUtils.convertGMTToDateString(
                    getDefault(discount.startTime),
                    "dd-MM-yyyy HH:mm"
                )
            val endTime =
                DateTimeUtils.convertGMTToDateString(
                    getDefault(discount.endTime),
                    "dd-MM-yyyy HH:mm"
                )
            findViewById<TextView>(R.id.tvTitle).text = discount.name
            findViewById<TextView>(R.id.tvStartTime).text = startTime
            findViewById<TextView>(R.id.tvEndTime).text = endTime
            findViewById<TextView>(R.id.tvPrice).text = discountValue
            findViewById<TextView>(R.id.tvLimit).text = context.getString(
                R.string.min_price,
                PriceUtils.convertLongToPrice(getDefault(discount.minOrderValue))
            )
            findViewById<TextView>(R.id.tvDiscountFor).text = context.getString(
                R.string.discount_for,
                discountType
            )
            findViewById<TextView>(R.id.tvDiscountQuantity).text = context.getString(
                R.string.discount_quantity,
                discount.availableQuantity
            )
            findViewById<TextView>(R.id.tvDiscountUsed).text = context.getString(
                R.string.discount_used,
                discount.usedQuantity
            )
            findViewById<TextView>(R.id.tvCode).text = discount.code.toString()

            // A tap on the row itself goes to the detail callback on the finished tab and to the
            // general click callback on the other tabs.
            setOnDelayClickListener {
                if (tab == TabType.TYPE_FINISHED) {
                    onOpenDiscountDetailClicked.invoke(discount)
                } else {
                    onDiscountClicked.invoke(discount)
                }
            }
            findViewById<TextView>(R.id.btChange).setOnDelayClickListener {
                onDiscountUpdateClicked.invoke(discount)
            }
            findViewById<TextView>(R.id.btRemove).setOnDelayClickListener {
                onRemoveDiscountClicked.invoke(discount)
            }
            findViewById<TextView>(R.id.btEndNow).setOnDelayClickListener {
                onEndDiscountClicked.invoke(discount)
            }
            findViewById<TextView>(R.id.btOpen).setOnDelayClickListener {
                onOpenDiscountDetailClicked.invoke(discount)
            }
            // Upcoming rows can be changed or removed, going-on rows can be changed or ended now,
            // and finished rows show the overlay view and only the open button.
            when (tab) {
                TabType.TYPE_UPCOMING -> {
                    findViewById<View>(R.id.viewAlphaBackground).hide()
                    findViewById<TextView>(R.id.btChange).show()
                    findViewById<TextView>(R.id.btRemove).show()
                    findViewById<TextView>(R.id.btEndNow).hide()
                    findViewById<TextView>(R.id.btOpen).hide()

                }
                TabType.TYPE_GOING_ON -> {
                    findViewById<View>(R.id.viewAlphaBackground).hide()
                    findViewById<TextView>(R.id.btChange).show()
                    findViewById<TextView>(R.id.btRemove).hide()
                    findViewById<TextView>(R.id.btEndNow).show()
                    findViewById<TextView>(R.id.btOpen).hide()
                }
                TabType.TYPE_FINISHED -> {
                    findViewById<View>(R.id.viewAlphaBackground).show()
                    findViewById<TextView>(R.id.btChange).hide()
                    findViewById<TextView>(R.id.btRemove).hide()
                    findViewById<TextView>(R.id.btEndNow).hide()
                    findViewById<TextView>(R.id.btOpen).show()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountVH {
        return DiscountVH(
            parent.inflateView(R.layout.item_discount),
            onDiscountClicked,
            tab,
            onDiscountUpdateClicked,
            onRemoveDiscountClicked,
            onEndDiscountClicked,
            onOpenDiscountDetailClicked,
        )
    }

    /**
     * Matches by id rather than by object, so a fresh copy from elsewhere can remove its row; an
     * id not in the list changes nothing.
     */
    fun removeDiscount(discount: Discount) {
        items.find { it.id == discount.id }?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addDiscountToTop(discount: Discount) {
        items.add(0, discount)
        notifyItemInserted(0)
    }

    /**
     * Replaces the row in place when the id is known, otherwise inserts at the top. With rows of
     * ids 1 and 2, a discount of id 2 replaces position 1 and refreshes it; a discount of id 3
     * goes to position 0 and the old rows shift down.
     */
    fun addDiscountIfNotExist(discount: Discount) {
        items.find { it.id == discount.id }?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            items.add(index, discount)
            notifyItemChanged(index)
        } ?: kotlin.run {
            items.add(0, discount)
            notifyItemInserted(0)
        }
    }

    /**
     * Copies the given items into the owned list, so later changes to the caller's list do not
     * reach the adapter, then redraws every row.
     */
    fun updateAdapter(items: List<Discount>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DiscountVH, position: Int) {
        holder.bind(items[position])
    }
}
