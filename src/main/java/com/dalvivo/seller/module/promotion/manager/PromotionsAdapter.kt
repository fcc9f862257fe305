/*
 * Shows one tab's promotions as rows with a name, time range, discount, product thumbnails and
 * action buttons. The adapter owns the backing list: updateAdapter either replaces it or appends a
 * page, removeItem drops one entry, and onBindViewHolder passes each entry to the holder's bind.
 * Every holder gets the adapter's tab type and its three click callbacks when it is created, so
 * all rows of one adapter behave alike. The tab type decides whether a row offers Change and
 * Delete, Change and End, or no actions.
 */
package com.dalvivo.seller.module.promotion.manager

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.promotion.PromotionModel
import com.dalvivo.seller.module.promotion.manager.PromotionManagerPagerAdapter.TabType.TYPE_EXPIRED
import com.dalvivo.seller.module.promotion.manager.PromotionManagerPagerAdapter.TabType.TYPE_INCOMING
import com.dalvivo.seller.module.promotion.manager.PromotionManagerPagerAdapter.TabType.TYPE_RUNNING
import com.dalvivo.seller.pojo.model.Promotion
import kotlinx.android.synthetic.main.item_promotion_manager.view.*

class PromotionsAdapter(
    private val promotionType: PromotionManagerPagerAdapter.TabType?,
    private val onEndPromotionClickListener: (Promotion) -> Unit,
    private val onDeletePromotionClickListener: (Promotion) -> Unit,
    private val onChangePromotionClickListener: (Promotion) -> Unit
) :
    BaseAdapter<PromotionsAdapter.ItemPromotionVH>() {

    // Only source for getItemCount and onBindViewHolder. It changes only in updateAdapter and
    // removeItem, and each change there is followed by the matching RecyclerView notification.
    private val items = mutableListOf<Promotion>()

    // With forceUpdate the list is replaced, and an empty list clears every row. Without it the
    // promotions are appended as a page: with 10 rows and 5 new promotions,
    // notifyItemRangeInserted(10, 5) is sent. An empty page without forceUpdate changes nothing.
    fun updateAdapter(promotions: List<Promotion>, forceUpdate: Boolean) {
        if (forceUpdate) {
            items.clear()
            items.addAll(promotions)
            notifyDataSetChanged()
        } else if (promotions.isNotEmpty()) {
            val startSize = items.size
            items.addAll(promotions)
            notifyItemRangeInserted(startSize, promotions.size)
        }
    }

    // indexOf compares by equals and returns -1 when nothing matches, which equals NO_POSITION. A
    // promotion not in the list is ignored, and only the first equal entry is removed.
    fun removeItem(promotion: Promotion) {
        val index = items.indexOf(promotion)
        if (index != RecyclerView.NO_POSITION) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // Holds the callbacks itself, so each click passes the promotion that was last bound to this
    // row.
    class ItemPromotionVH(
        view: View, private val promotionType: PromotionManagerPagerAdapter.TabType?,
        private val onEndPromotionClickListener: (Promotion) -> Unit,
        private val onDeletePromotionClickListener: (Promotion) -> Unit,
        private val onChangePromotionClickListener: (Promotion) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Texts come from PromotionModel, and only the first four products are used for images.
         */
        fun bind(promotion: Promotion) {

            val promotionModel =
                PromotionModel(promotion)
            val promotionProducts = promotionModel.promotionProducts
            // A slot stays null when the list is too short, and the null checks below choose the
            // layout.
            val product1 = if (promotionProducts.isNotEmpty()) promotionProducts[0] else null
            val product2 = if (promotionProducts.size >= 2) promotionProducts[1] else null
            val product3 = if (promotionProducts.size >= 3) promotionProducts[2] else null
            val product4 = if (promotionProducts.size >= 4) promotionProducts[3] else null
            itemView.apply {
                tvNamePromotion.text = promotionModel.promotionName
                tvTimePromotion.text = promotionModel.promotionTimeRange
                tvDiscountPromotion.text = promotionModel.promotionDiscountFormatPercent

                // Four or more products show a 4-image grid, otherwise a single image with a "+n" overlay
                if (product2 != null && product3 != null && product4 != null) {
                    ivImage2.setVisible(true)
                    ivImage3.setVisible(true)
                    ivImage4.setVisible(true)
                    viewImage34.setVisible(true)
                    // product1 always exists here because product4 does, so the let only satisfies
                    // the nullable type.
                    product1?.let { product -> ivImage1.loadImageCommon(ProductModel(product).image ?: "") }
                    ivImage2.loadImageCommon(ProductModel(product2).image ?: "")
                    ivImage3.loadImageCommon(ProductModel(product3).image ?: "")
                    ivImage4.loadImageCommon(ProductModel(product4).image ?: "")
                    viewMoreProductBig.setVisible(false)
                    // The small overlay counts products beyond the four shown: 7 products give
                    // "+3". When it is hidden, the old text is left but not visible.
                    viewMoreProductSmall.setVisible(promotionProducts.size > 4)
                    if (promotionProducts.size > 4) {
                        tvMoreProductSmall.text = String.format("+%d", promotionProducts.size - 4)
                    }

                } else {
                    ivImage2.setVisible(false)
                    ivImage3.setVisible(false)
                    ivImage4.setVisible(false)
                    viewImage34.setVisible(false)
                    // Loaded even without products, so a reused row does not keep another's image.
                    ivImage1.loadImageCommon(product1?.let { product -> ProductModel(product).image } ?: "")
                    viewMoreProductSmall.setVisible(false)
                    // Reached with zero to three products, so a single image is shown: 3 products
                    // give "+2" on the large overlay, and 0 or 1 hide it.
                    viewMoreProductBig.setVisible(promotionProducts.size > 1)
                    if (promotionProducts.size > 1) {
                        tvMoreProductBig.text = String.format("+%d", promotionProducts.size - 1)
                    }

                }

                // A null tab type matches else and leaves the colors and actions the reused view
                // already had.
                when(promotionType){
                    TYPE_INCOMING->{
                        tvNamePromotion.setColorText(R.color.colorGrayCod)
                        tvNamePromotion.setColorText(R.color.colorGrayCod)
                        tvDiscountPromotion.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_gradient_90_color_pink_corner_1_seller
                            )
                        // Listeners are set again on every bind so that a recycled row acts on its
                        // current promotion, not on one it showed before.
                        viewAction.setVisible(true)
                        tvAction1.text = itemView.context.getString(R.string.change)
                        tvAction2.text = itemView.context.getString(R.string.delete)
                        tvAction1.setOnDelayClickListener { onChangePromotionClickListener(promotion) }
                        tvAction2.setOnDelayClickListener { onDeletePromotionClickListener(promotion)}

                    }
                    TYPE_RUNNING->{
                        tvNamePromotion.setColorText(R.color.colorGrayCod)
                        tvNamePromotion.setColorText(R.color.colorGrayCod)
                        tvDiscountPromotion.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_gradient_90_color_pink_corner_1_seller
                            )
                        viewAction.setVisible(true)
                        tvAction1.text = itemView.context.getString(R.string.change)
                        tvAction2.text = itemView.context.getString(R.string.end)
                        tvAction1.setOnDelayClickListener { onChangePromotionClickListener(promotion) }
                        tvAction2.setOnDelayClickListener { onEndPromotionClickListener(promotion)}
                    }
                    // Expired promotions get silver styling and hide the whole action area, so no
                    // callback can be reached from the row.
                    TYPE_EXPIRED->{
                        tvNamePromotion.setColorText(R.color.colorSilver)
                        tvNamePromotion.setColorText(R.color.colorSilver)
                        tvDiscountPromotion.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorSilver))
                        viewAction.setVisible(false)
                    }
                    else -> {}
                }

            }

        }
    }

    // viewType is ignored: every row uses one layout and shares the adapter's tab type and
    // callbacks.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPromotionVH {
        return ItemPromotionVH(
            inflateView(parent, R.layout.item_promotion_manager),
            promotionType,
            onEndPromotionClickListener,
            onDeletePromotionClickListener,
            onChangePromotionClickListener
        )

    }

    override fun onBindViewHolder(holder: ItemPromotionVH, position: Int) {
        holder.bind(items[position])
    }

    // Always equal to the list size, which keeps positions passed to onBindViewHolder inside its
    // bounds.
    override fun getItemCount() = items.size

}
