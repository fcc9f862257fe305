/*
 * Shows group-buy promotions in a RecyclerView, one row per GroupBuyShop, with a product image
 * preview and action buttons that depend on the tab. The adapter owns a mutable list that
 * updateAdapter either replaces or appends to, and removeItem drops a single entry with a targeted
 * notification. Each holder wraps the shop in GroupBuyShopModel at bind time, fills in the name,
 * time and images, then uses the tab type to pick colors, action labels and which callbacks the
 * two action buttons invoke. The tab type and the three callbacks pass unchanged from the adapter
 * to every holder it creates.
 */
package com.dalvivo.seller.module.groupbuy.manager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.inflateView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.GroupBuyShop

/**
 * The tab type is fixed for the adapter's lifetime and shared by every row, so one adapter
 * instance serves one tab. Each callback receives the GroupBuyShop of the row whose button was
 * clicked.
 */
class GroupBuyShopAdapter(
    private val groupBuyType: GroupBuyShopPagerAdapter.TabType?,
    private val onEndGroupBuyClickListener: (GroupBuyShop) -> Unit,
    private val onDeleteGroupBuyClickListener: (GroupBuyShop) -> Unit,
    private val onChangeGroupBuyClickListener: (GroupBuyShop) -> Unit,
) : BaseAdapter<GroupBuyShopAdapter.ItemGroupBuyVH>() {
    /**
     * This list is the only source of row positions, so change it only through the methods below
     * so that every change is paired with a matching notification.
     */
    private val items = mutableListOf<GroupBuyShop>()
    /**
     * With forceUpdate the list is replaced, and an empty input clears it. Otherwise a non-empty
     * input is appended and an empty one does nothing. For example, with 10 rows, appending 5
     * calls notifyItemRangeInserted(10, 5), which covers positions 10 to 14.
     */
    fun updateAdapter(groupBuyShops: List<GroupBuyShop>, forceUpdate: Boolean) {
        if (forceUpdate) {
            items.clear()
            items.addAll(groupBuyShops)
            notifyDataSetChanged()
        } else if (groupBuyShops.isNotEmpty()) {
            val size = items.size
            items.addAll(groupBuyShops)
            notifyItemRangeInserted(size, groupBuyShops.size)
        }
    }

    /**
     * The lookup uses GroupBuyShop equality and removes only the first match. When nothing
     * matches, indexOf gives -1 and the apply block returns without touching the list or
     * notifying. notifyItemRemoved lets the rows below shift up without a full rebind.
     */
    fun removeItem(groupBuyShop: GroupBuyShop) {
        val indexDel = items.indexOf(groupBuyShop)
        items.apply {
            if (indexDel == -1) return@apply
            removeAt(indexDel)
            notifyItemRemoved(indexDel)
        }
    }

    /**
     * viewType is ignored because every row inflates the same layout, and each holder receives the
     * same tab type and callbacks as the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGroupBuyVH {
        return ItemGroupBuyVH(
            parent.inflateView(R.layout.item_promotion_manager),
            groupBuyType,
            onEndGroupBuyClickListener, onDeleteGroupBuyClickListener, onChangeGroupBuyClickListener
        )
    }

    /**
     * The position comes straight from RecyclerView and indexes items directly, so items must stay
     * in step with the notifications sent above.
     */
    override fun onBindViewHolder(holder: ItemGroupBuyVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


    class ItemGroupBuyVH(
        v: View,
        private val groupBuyType: GroupBuyShopPagerAdapter.TabType?,
        private val onEndGroupBuyClickListener: (GroupBuyShop) -> Unit,
        private val onDeleteGroupBuyClickListener: (GroupBuyShop) -> Unit,
        private val onChangeGroupBuyClickListener: (GroupBuyShop) -> Unit,
    ) : RecyclerView.ViewHolder(v) {
        /**
         * Holders are recycled, so each view toggled in one layout branch is also set explicitly
         * in the other, which stops a previous row's state from leaking through. The click lambdas
         * capture this call's groupBuyShop and are replaced on the next bind.
         */
        fun bind(groupBuyShop: GroupBuyShop) {
            val groupBuyShopModel = GroupBuyShopModel(groupBuyShop)
            groupBuyShopModel.products.apply {
                // Each slot is null when the list is too short to fill it. An empty list leaves
                // all four null, and ivImage1 is then loaded with an empty path.
                val product1 = if (isNotEmpty()) {
                    get(0)
                } else {
                    null
                }
                val product2 = if (size >= 2) {
                    get(1)
                } else {
                    null
                }
                val product3 = if (size >= 3) {
                    get(2)
                } else {
                    null
                }
                val product4 = if (size >= 4) {
                    get(3)
                } else {
                    null
                }

                // Inside this block, size refers to the product list (the apply receiver), not to
                // the adapter's items.
                with(itemView) {
                    findViewById<TextView>(R.id.tvNamePromotion).text =
                        groupBuyShopModel.name
                    findViewById<TextView>(R.id.tvTimePromotion).text =
                        groupBuyShopModel.timeRange
                    // The discount label is hidden for every row, so the tab branches below only
                    // style a view that stays invisible.
                    findViewById<TextView>(R.id.tvDiscountPromotion).hide()

                    // Fewer than four products: a single large image, otherwise a four-image grid
                    if (product2 == null || product3 == null || product4 == null) {
                        findViewById<ImageView>(R.id.ivImage2).setVisible(false)
                        findViewById<ImageView>(R.id.ivImage3).setVisible(false)
                        findViewById<ImageView>(R.id.ivImage4).setVisible(false)
                        findViewById<LinearLayout>(R.id.viewImage34).setVisible(false)
                        findViewById<ImageView>(R.id.ivImage1).loadImageProduct(
                            product1?.image ?: ""
                        )
                        findViewById<FrameLayout>(R.id.viewMoreProductSmall).setVisible(false)
                        // The "+N" overlay counts the products not shown beside the single image.
                        // With 3 products it reads "+2", and with 1 product it is hidden.
                        findViewById<FrameLayout>(R.id.viewMoreProductBig).setVisible(size > 1)
                        if (size > 1) {
                            findViewById<TextView>(R.id.tvMoreProductBig).text =
                                String.format("+%d", size - 1)
                        }
                    } else {
                        findViewById<ImageView>(R.id.ivImage2).setVisible(true)
                        findViewById<ImageView>(R.id.ivImage3).setVisible(true)
                        findViewById<ImageView>(R.id.ivImage4).setVisible(true)
                        findViewById<LinearLayout>(R.id.viewImage34).setVisible(true)
                        // In this branch the list has at least four items, so product1 is never
                        // null here.
                        product1?.apply {
                            findViewById<ImageView>(R.id.ivImage1).loadImageProduct(
                                image ?: ""
                            )
                        }
                        findViewById<ImageView>(R.id.ivImage2).loadImageProduct(
                            product2.image ?: ""
                        )
                        findViewById<ImageView>(R.id.ivImage3).loadImageProduct(
                            product3.image ?: ""
                        )
                        findViewById<ImageView>(R.id.ivImage4).loadImageProduct(
                            product4.image ?: ""
                        )
                        findViewById<FrameLayout>(R.id.viewMoreProductBig).setVisible(false)
                        // Products beyond the four in the grid are counted on the small overlay.
                        // With 6 products it reads "+2", and with exactly 4 it is hidden.
                        findViewById<FrameLayout>(R.id.viewMoreProductSmall).setVisible(
                            size > 4
                        )
                        if (size > 4) {
                            findViewById<TextView>(R.id.tvMoreProductSmall).text =
                                String.format("+%d", size - 4)
                        }
                    }
                }
            }

            // When the tab type is null, none of the branches runs, so the name color, the
            // discount background and the action row keep their layout defaults or whatever a
            // previous bind set on the recycled view.
            when (groupBuyType) {
                // Upcoming-style tab. The first action opens the change flow and the second
                // deletes the promotion.
                GroupBuyShopPagerAdapter.TabType.TYPE_INCOMING -> {
                    with(itemView) {
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorGrayCod)
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorGrayCod)
                        findViewById<TextView>(R.id.tvDiscountPromotion).background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_gradient_90_color_pink_corner_1_seller
                            )
                        findViewById<LinearLayout>(R.id.viewAction).setVisible(true)
                        findViewById<TextView>(R.id.tvAction1).text =
                            context.getString(R.string.change)
                        findViewById<TextView>(R.id.tvAction2).text =
                            context.getString(R.string.delete)

                        findViewById<TextView>(R.id.tvAction1).setOnDelayClickListener {
                            onChangeGroupBuyClickListener.invoke(
                                groupBuyShop
                            )
                        }

                        findViewById<TextView>(R.id.tvAction2).setOnDelayClickListener {
                            onDeleteGroupBuyClickListener.invoke(
                                groupBuyShop
                            )
                        }
                    }
                }
                // Same styling as the branch above, but the second action calls the end callback
                // instead of delete.
                GroupBuyShopPagerAdapter.TabType.TYPE_RUNNING -> {
                    with(itemView) {
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorGrayCod)
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorGrayCod)
                        findViewById<TextView>(R.id.tvDiscountPromotion).background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_gradient_90_color_pink_corner_1_seller
                            )
                        findViewById<LinearLayout>(R.id.viewAction).setVisible(true)
                        findViewById<TextView>(R.id.tvAction1).text =
                            context.getString(R.string.change)
                        findViewById<TextView>(R.id.tvAction2).text = context.getString(R.string.end)

                        findViewById<TextView>(R.id.tvAction1).setOnDelayClickListener {
                            onChangeGroupBuyClickListener.invoke(
                                groupBuyShop
                            )
                        }

                        findViewById<TextView>(R.id.tvAction2).setOnDelayClickListener {
                            onEndGroupBuyClickListener.invoke(
                                groupBuyShop
                            )
                        }
                    }
                }
                // The action row is hidden, so no callback can fire from these rows. Any listeners
                // left from an earlier bind stay attached but cannot be reached while the row is
                // hidden.
                GroupBuyShopPagerAdapter.TabType.TYPE_EXPIRED -> {
                    with(itemView) {
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorSilver)
                        findViewById<TextView>(R.id.tvNamePromotion).setColorText(R.color.colorSilver)
                        findViewById<TextView>(R.id.tvDiscountPromotion).setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorSilver
                            )
                        )
                        findViewById<LinearLayout>(R.id.viewAction).setVisible(false)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }
}
