/*
 * Shows a seller's orders in a RecyclerView, one card per order with buyer, status, total and the
 * first product. The host feeds data through updateAdapter, which either replaces the backing list
 * or appends a page to it. onBindViewHolder passes each Order to ItemOrderVH.bind, which wraps it
 * in a fresh OrderModel and fills the card. showProduct then rebuilds the card's product area as a
 * single inflated row for the first order item, including group-buy details. Taps on the card and
 * on its action button call the constructor callbacks with the OrderModel made for that bind.
 */
package com.dalvivo.seller.module.order.manager

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.order.OrderItemModel
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.pojo.model.MemberOrderRoom
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.OrderItem
import kotlinx.android.synthetic.main.item_order_manager_seller.view.*
import kotlinx.android.synthetic.main.item_product_order_manager_seller.view.*

class OrdersAdapter(
    private val typeTab: OrderManagerPagerAdapter.TabType?,
    private val appLanguagePref: LanguagePref,
    private val onClickItemListener: (OrderModel) -> Unit,
    private val onClickProductListener: (String) -> Unit,
    private val onClickActionListener: (OrderModel) -> Unit
) : BaseAdapter<OrdersAdapter.ItemOrderVH>() {

    // Backing list for every row; updateAdapter is the only place that changes it, so the notify
    // calls there keep the RecyclerView in step with it.
    private val items = mutableListOf<Order>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(orders: List<Order>, forceUpdate: Boolean = false) {
        // With forceUpdate the list is replaced whole, so an empty orders list clears the screen.
        if (forceUpdate) {
            items.clear()
            items.addAll(orders)
            notifyDataSetChanged()
        } else {
            // The size is read before addAll so it marks where the new rows start: with 10 rows
            // held and 5 arriving, rows 10 to 14 are announced as inserted.
            val firstPos = items.size
            // Without forceUpdate an empty page changes nothing and sends no notification.
            if (orders.isNotEmpty()) {
                items.addAll(orders)
                notifyItemRangeInserted(firstPos, orders.size)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemOrderVH, position: Int) {
        holder.bind(items[position])
    }

    // Every holder gets the same tab, language preference and callbacks, so bind needs nothing
    // from the adapter except the Order itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOrderVH = ItemOrderVH(
        view = parent.inflateView(R.layout.item_order_manager_seller),
        typeTab = typeTab,
        appLanguagePref = appLanguagePref,
        onClickItemListener = onClickItemListener,
        onClickProductListener = onClickProductListener,
        onClickActionListener = onClickActionListener
    )

    // Holds one order card; holders are recycled, so bind must set every piece of state it changes
    // on each call.
    class ItemOrderVH(
        view: View,
        private val typeTab: OrderManagerPagerAdapter.TabType?,
        private val appLanguagePref: LanguagePref,
        private val onClickItemListener: (OrderModel) -> Unit,
        private val onClickProductListener: (String) -> Unit,
        private val onClickActionListener: (OrderModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(order: Order) {
            // A new OrderModel is made on each bind, and the click lambdas below capture this
            // instance rather than the adapter's list entry.
            val orderModel = OrderModel(order)
            itemView.apply {
                tvTotalPayment.applyGradientColorPink()
                tvOrderStatus.applyGradientColorPink()
                tvUserName.text = orderModel.userName
                ivUserAvatar.loadImageAvatar(orderModel.userAvatar)
                btActionStatus.text = orderModel.getOrderActionToString(context)
                // Both branches set isEnabled and the background, so a recycled card that last
                // showed a waiting order does not stay disabled or silver.
                when (orderModel.orderAction) {
                    OrderModel.OrderAction.TYPE_WAITING -> {
                        btActionStatus.isEnabled = false
                        btActionStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorSilver
                            )
                        )
                    }
                    else -> {
                        btActionStatus.isEnabled = true
                        btActionStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorGrayCod
                            )
                        )
                    }
                }
                tvOrderStatus.text = orderModel.getOrderStatusToString(context)
                // Only the cancel-detail action adds a fixed label followed by the order's
                // cancelReason after the status detail text.
                if (orderModel.orderAction == OrderModel.OrderAction.TYPE_CANCEL_DETAIL) {
                    tvOrderStatusDetail.text =
                        orderModel.getOrderStatusDetail(context) + " Lý do hủy: " + orderModel.order?.cancelReason
                } else {
                    tvOrderStatusDetail.text = orderModel.getOrderStatusDetail(context)
                }
                tvOrderCode.text = "#" + orderModel.orderNumber
                // Returned orders show the refund total instead of the order total, and the label
                // below checks the same TYPE_RETURN case so the label always matches the amount.
                val totalPrice =
                    if (orderModel.shippingStatus == OrderModel.ShippingStatus.TYPE_RETURN) {
                        orderModel.totalRefundPrice
                    } else {
                        orderModel.totalPrice
                    }
                tvTotalPayment.text = PriceUtils.convertLongToPrice(totalPrice)
                tvTotalProduct.text = when (orderModel.shippingStatus) {
                    OrderModel.ShippingStatus.TYPE_RETURN -> {
                        context.getString(R.string.refund_amount)
                    }
                    else -> {
                        context.getString(R.string.total_d_product, orderModel.totalProduct)
                    }
                }
                // Only the first order item is drawn; firstOrNull yields null for an order with no
                // items, and showProduct still builds a row from it.
                showProduct(orderModel.orderItems.firstOrNull())
                // The view-more row appears for two or more items; its text is set only in that
                // case.
                viewMoreProducts.setVisible(orderModel.orderItems.size > 1)
                if (orderModel.orderItems.size > 1) {
                    tvViewMoreProducts.text = context.getString(R.string.view_more_product)
                }
                // The action button and the whole card report to separate callbacks, both with the
                // OrderModel of the current bind.
                btActionStatus.setOnDelayClickListener {
                    onClickActionListener(orderModel)
                }

                setOnDelayClickListener {
                    onClickItemListener(
                        orderModel
                    )
                }
            }
        }

        @SuppressLint("InflateParams")
        private fun showProduct(orderItem: OrderItem?) {
            // OrderItemModel accepts a null item, which happens when the order has no items.
            val orderItemModel = OrderItemModel(orderItem)
            itemView.apply {
                // Clearing first is needed because the holder is reused; without it each bind
                // would stack another product row into the same card.
                productsLinearLayout.removeAllViews()
                val view =
                    context.inflateView(
                        R.layout.item_product_order_manager_seller
                    )
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(0, 0, 0, 0)
                view.layoutParams = params
                view.ivProductGroupBuyTag.setVisible(orderItemModel.isGroupBuyOrder)
                // A discount badge is shown only for a non-group-buy item with a nonzero percent,
                // so 0% is never displayed.
                view.tvDiscountOrderPercent.setVisible(
                    !orderItemModel.isGroupBuyOrder && orderItemModel.discountPercent != 0L
                )
                view.tvDiscountOrderPercent.text = "${orderItemModel.discountPercent}%"
                view.ivProductImage.loadImageProduct(orderItemModel.productImage.orEmpty())
                view.tvProductName.text = orderItemModel.productName
                view.tvProductQuantity.text =
                    view.context.getString(R.string.x_d, orderItemModel.quantity)
                // Group-buy items show the group price as the main price, while the regular
                // product price moves to the struck-through field below.
                if (orderItemModel.isGroupBuyOrder) {
                    view.tvProductPrice.text = orderItemModel.priceGroupBuyOrderString
                } else {
                    view.tvProductPrice.text = orderItemModel.productPriceString
                }
                view.tvDiscountOrderPercent.setVisible(
                    !orderItemModel.isGroupBuyOrder && orderItemModel.discountPercent != 0L
                )
                view.tvDiscountOrderPercent.text = "${orderItemModel.discountPercent}%"
                if (orderItemModel.isGroupBuyOrder) {
                    view.tvBeforeSalePrice.paintFlags =
                        view.tvBeforeSalePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    view.tvBeforeSalePrice.text = orderItemModel.productPriceString
                } else {
                    // For regular items the struck-through price depends on there being a
                    // before-sale string that differs from the current price, e.g. 200000 against
                    // 150000.
                    view.tvBeforeSalePrice.apply {
                        setInVisible(
                            !orderItemModel.beforeSaleProductPriceString.isNullOrEmpty()
                                    && orderItemModel.beforeSaleProductPrice != orderItemModel.productPrice
                        )
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = orderItemModel.beforeSaleProductPriceString
                    }
                }
                // The "buy in a group of N" text is set only when the group size is known, so its
                // format argument is never null here.
                view.tvNumberOfUsesOrderGroupBuy.setVisible(orderItemModel.numberOfMemberOrderGroupBuy != null)
                if (orderItemModel.numberOfMemberOrderGroupBuy != null) {
                    view.tvNumberOfUsesOrderGroupBuy.text =
                        view.context.getString(
                            R.string.buy_in_d_person_group,
                            orderItemModel.numberOfMemberOrderGroupBuy
                        )
                }
                // The variation text is looked up with the app's current language, and the row is
                // filled only when that lookup returns something.
                view.tvProductVariation.setInVisible(orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage()).isNotEmpty())
                if (orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                        .isNotEmpty()
                ) {
                    val text =
                        view.context.getString(
                            R.string.variation_format,
                            orderItemModel.getVariationValue(appLanguagePref.getCurrentAppLanguage())
                        )
                    view.tvProductVariation.text = text
                }
                // Members come from the item's order room, which may be null for items that were
                // not bought in a group.
                val currentMembers =
                    orderItemModel.orderRoom?.members
                // The group block needs both a group-buy item and at least one member.
                view.llGroupBuy.setVisible(orderItemModel.isGroupBuyOrder && currentMembers.isNotNullOrEmpty())
                // Each OWNER member writes the leader avatar and name, so if several are marked
                // OWNER the last one in the list is shown.
                currentMembers?.forEach {
                    if (it.roleType == MemberOrderRoom.RoleType.OWNER) {
                        view.ivLeaderAvatar.loadImageAvatar(it.avatar.orEmpty())
                        view.tvLeaderName.text = it.name
                    }
                }
                // Both counts are turned into strings before formatting: two members in a
                // three-person group give the arguments "2" and "3".
                view.tvNumberOfMember.text =
                    view.context.getString(
                        R.string.s_s_joiner,
                        currentMembers?.size.toString(),
                        orderItemModel.numberOfMemberOrderGroupBuy.toString()
                    )
                // The single freshly built row is the only child of the product area after this
                // call.
                productsLinearLayout.addView(view)
            }
        }
    }
}
