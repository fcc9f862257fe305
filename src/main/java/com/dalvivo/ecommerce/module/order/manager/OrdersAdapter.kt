/*
 * Shows a list of orders in a RecyclerView, one card per order, with shop details, status texts, a
 * total or refund amount, the first order item and any group-buy room. The adapter keeps its own
 * list of Order objects, and updateAdapter either replaces that list or appends a page to it.
 * onBindViewHolder passes each Order to ItemOrderVH.bind, which wraps it in an OrderModel and
 * fills the card. bind then calls showProducts and showOrderRoomInfo with the first item only, and
 * each of them builds its own OrderItemModel from that item. Taps on the card, its action button
 * and the product row go back to the caller through the three lambdas given to the constructor.
 */
package com.dalvivo.ecommerce.module.order.manager

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.order.OrderItemModel
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem

import kotlinx.android.synthetic.main.item_order_manager.view.*
import kotlinx.android.synthetic.main.item_product_order_manager.view.*

class OrdersAdapter(
    private val typeTab: OrderManagerPagerAdapter.TabType? = null,
    private val appLanguagePref: LanguagePref,
    private val onClickItemListener: (OrderModel) -> Unit,
    private val onClickProductListener: (String) -> Unit,
    private val onClickActionListener: (OrderModel) -> Unit,
) : BaseAdapter<OrdersAdapter.ItemOrderVH>() {

    // Backing list read by getItemCount and onBindViewHolder. Only updateAdapter changes it, so
    // every change must be matched by the notify call made there.
    private val items = mutableListOf<Order>()

    // With forceUpdate the list is replaced and fully redrawn; otherwise orders are appended and
    // only the new range is announced. For example, with 10 items and 5 new orders, positions 10
    // to 14 are inserted. An empty list without forceUpdate changes nothing, while an empty list
    // with forceUpdate clears the adapter. Duplicate orders are not filtered.
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(orders: List<Order>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(orders)
            notifyDataSetChanged()
        } else {
            if (orders.isNotEmpty()) {
                val insertPosition = items.size
                items.addAll(orders)
                notifyItemRangeInserted(insertPosition, orders.size)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemOrderVH, position: Int) {
        (holder).bind(items[position])
    }

    // Every holder gets the same tab type, language pref and listeners; viewType is ignored
    // because only one layout is inflated.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOrderVH =
        ItemOrderVH(
            parent.inflateView(R.layout.item_order_manager),
            typeTab,
            appLanguagePref,
            onClickItemListener,
            onClickProductListener,
            onClickActionListener
        )

    // A holder is reused for many positions, so bind has to set every view it touches each time
    // rather than rely on what an earlier bind left.
    class ItemOrderVH(
        itemView: View,
        private val typeTab: OrderManagerPagerAdapter.TabType?,
        private val appLanguagePref: LanguagePref,
        private val onClickItemListener: (OrderModel) -> Unit,
        private val onClickProductListener: (String) -> Unit,
        private val onClickActionListener: (OrderModel) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: Order) {
            // The OrderModel is rebuilt on every bind from the raw Order, and the click lambdas
            // set at the end capture this instance.
            val orderModel = OrderModel(data)
            itemView.tvTotalPayment.applyGradientColorPink()
            itemView.tvOrderStatus.applyGradientColorPink()
            itemView.tvShopUserName.text = orderModel.shopUserName
            itemView.ivShopAvatar.loadImageAvatar(orderModel.shopUserAvatar)
            itemView.ivBestBrand.setVisible(orderModel.isBestSeller)
            itemView.tvOfficial.setVisible(orderModel.isOfficial)
            itemView.btActionStatus.text = orderModel.getOrderActionToString(itemView.context)
            // Waiting for receipt confirmation disables the button with the gray background; every
            // other action enables it with the black background.
            if (orderModel.orderAction != OrderModel.OrderAction.TYPE_WAITING_CONFIRM_RECEIVED) {
                itemView.btActionStatus.isEnabled = true
                itemView.btActionStatus.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_black_none_corner)
            }
            if (orderModel.orderAction == OrderModel.OrderAction.TYPE_WAITING_CONFIRM_RECEIVED) {
                itemView.btActionStatus.isEnabled = false
                itemView.btActionStatus.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_gray_none_corner)
            }
            itemView.tvOrderStatus.text = orderModel.getOrderStatusToString(itemView.context)
            itemView.tvOrderStatusDetail.text = orderModel.getOrderStatusDetail(itemView.context)
            // For a returned shipment the amount shown is the refund total, otherwise the order
            // total; the label set just below switches on the same status, so both checks must
            // stay in step.
            itemView.tvTotalPayment.text = PriceUtils.convertLongToPrice(
                if (orderModel.shippingStatus == OrderModel.ShippingStatus.TYPE_RETURN) {
                    orderModel.totalRefundPrice
                } else {
                    orderModel.totalPrice
                }
            )

            itemView.tvTotalProduct.text = when (orderModel.shippingStatus) {
                OrderModel.ShippingStatus.TYPE_RETURN -> {
                    itemView.context.getString(R.string.refund_amount)
                }

                else -> {
                    itemView.context.getString(R.string.total_d_product, orderModel.totalProduct)
                }
            }

            // Only the first item is drawn. An order with no items gives null here, and both
            // helpers pass that null into OrderItemModel.
            val orderItem = orderModel.orderItems.firstOrNull()
            showProducts(orderItem, appLanguagePref)
            showOrderRoomInfo(orderItem)
            // The "view more" row shows only when there are at least two items, and its text is
            // set only in that case.
            itemView.viewMoreProducts.setVisible(orderModel.orderItems.size > 1)
            if (orderModel.orderItems.size > 1) {
                itemView.tvViewMoreProducts.text = itemView.context.getString(R.string.view_more_product)
            }
            // Listeners are set again on each bind so they capture the current orderModel and not
            // one from a previous position.
            itemView.btActionStatus.setOnDelayClickListener {
                onClickActionListener(orderModel)
            }
            itemView.setOnDelayClickListener {
                onClickItemListener(orderModel)
            }
        }

        private fun showOrderRoomInfo(orderItem: OrderItem?) {
            val orderItemModel = OrderItemModel(orderItem)
            val item = orderItemModel.orderRoom
            val ownerMember = item?.getOwnerMember()
            // Without a room, the member list falls back to empty, so the joined count becomes 0.
            val joiningMember = item?.getJoiningMembers() ?: emptyList()
            val sizeJoinGroupBuyOrder = joiningMember.size
            val numberMemberRoomGroupBuyOrder = orderItemModel.numberMemberRoomGroupBuyOrder
            // The group-buy block shows only when the room has an owner. Otherwise it is hidden
            // and its inner views keep whatever an earlier bind put there.
            itemView.viewGroupBuyOrderRoom.setVisible(ownerMember != null)
            ownerMember?.let { member ->
                itemView.ivLeaderAvatar.loadImageAvatar(member.avatar.orEmpty())
                itemView.tvLeaderName.text = member.name.orEmpty()
                // The count reads joined/required, e.g. 2 joining members in a room for 3 gives
                // "2/3".
                itemView.tvJoiningMembers.text = itemView.context.getString(
                    R.string.s_members_joining,
                    String.format("%d/%d", sizeJoinGroupBuyOrder, numberMemberRoomGroupBuyOrder)
                )
            }
        }

        @SuppressLint("SetTextI18n")
        private fun showProducts(
            orderItem: OrderItem?,
            appLanguagePref: LanguagePref
        ) {
            val orderItemModel = OrderItemModel(orderItem)
            val isGroupBuyOrder = orderItemModel.isGroupBuyOrder
            // The container is cleared first so a recycled holder does not stack rows from earlier
            // binds; exactly one row is added back at the end.
            itemView.productsLinearLayout.removeAllViews()
            val viewItem = itemView.context.inflateView(
                R.layout.item_product_order_manager
            )
            val paramViewItem =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            paramViewItem.setMargins(0, 0, 0, 0)
            viewItem.layoutParams = paramViewItem

            viewItem.ivProductImage.loadImageProduct(orderItemModel.productImage.orEmpty())
            viewItem.tvProductName.text = orderItemModel.productName

            viewItem.tvProductQuantity.text = viewItem.context.getString(R.string.x_d, orderItemModel.quantity)
            viewItem.tvProductPrice.text = orderItemModel.productPriceString
            viewItem.ivProductGroupBuyTag.setVisible(isGroupBuyOrder)
            // For a group-buy item the group price takes the price slot, and the regular price
            // moves to the struck-through field below.
            viewItem.tvProductPrice.text = if (isGroupBuyOrder) {
                orderItemModel.priceGroupBuyOrderString
            } else {
                orderItemModel.productPriceString
            }
            // The discount badge appears only for items that are not group-buy and have a non-zero
            // percent; a discountPercent of 15 shows "15%".
            viewItem.tvDiscountOrderPercent.setVisible(!orderItemModel.isGroupBuyOrder && orderItemModel.discountPercent != 0L)
            if (viewItem.tvDiscountOrderPercent.isVisible) {
                viewItem.tvDiscountOrderPercent.text = "${orderItemModel.discountPercent}%"
            }
            // Group-buy rows always show the regular price struck through. Other rows show the
            // before-sale price only when it is non-empty and differs from the current price, and
            // that flag is passed to setInVisible.
            viewItem.tvBeforeSalePrice.apply {
                if (orderItemModel.isGroupBuyOrder) {
                    // The strike-through flag is OR-ed into the existing paint flags, so it stays
                    // on the view in both branches.
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    this.text = orderItemModel.productPriceString
                } else {
                    val isSale = orderItemModel.beforeSaleProductPriceString.isNullOrEmpty().not()
                            && orderItemModel.beforeSaleProductPrice != orderItemModel.productPrice
                    this.setInVisible(isSale)
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    this.text = orderItemModel.beforeSaleProductPriceString
                }
            }
            viewItem.tvNumberOfUsesGroupBuyOrder.setVisible(isGroupBuyOrder)
            if (isGroupBuyOrder) {
                viewItem.tvNumberOfUsesGroupBuyOrder.text = viewItem.context.getString(
                    R.string.buy_in_d_person_group,
                    orderItemModel.numberMemberRoomGroupBuyOrder
                )
            }

            // The variation text depends on the current app language read from appLanguagePref,
            // and the row's visibility follows whether that text is non-empty.
            viewItem.tvProductVariation.setInVisible(orderItemModel.getVariationValue(getCurrentAppLanguage(appLanguagePref)).isNotEmpty())
            if (orderItemModel.getVariationValue(getCurrentAppLanguage(appLanguagePref)).isNotEmpty()) {
                viewItem.tvProductVariation.text =
                    viewItem.context.getString(
                        R.string.variation_format,
                        orderItemModel.getVariationValue(getCurrentAppLanguage(appLanguagePref))
                    )
            }

            // A tap on the product row reports the item's productId; when that id is null, the
            // listener is not called.
            viewItem.setOnDelayClickListener {
                orderItemModel.productId?.let(onClickProductListener)
            }
            itemView.productsLinearLayout.addView(viewItem)
        }
    }
}
