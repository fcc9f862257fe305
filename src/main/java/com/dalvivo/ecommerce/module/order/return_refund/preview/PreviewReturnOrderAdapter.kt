/*
 * Renders one card per order item in a return-order preview: product details, a list of tappable
 * return reasons and a horizontal media strip. The outer adapter holds the item list and creates
 * holders. Each holder owns one RatingMediaAdapter, built in init and given new data on every
 * bind. User actions are passed to OnEventListener together with the order item ID, so the caller
 * keeps the chosen reasons and media. The caller then pushes that state back through updateData or
 * through a holder's updateVideo and updateImages.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview

import android.annotation.SuppressLint
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReturnOrderItem
import com.dalvivo.ecommerce.module.order.return_refund.preview.model.PreviewReviewInfo
import com.dalvivo.ecommerce.module.review_manager.create.RatingMediaAdapter
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import kotlinx.android.synthetic.main.item_preview_return_order.view.*
import kotlinx.android.synthetic.main.item_select_return_reason.view.*

class PreviewReturnOrderAdapter(
    private val appLanguage: AppLanguage,
    private val onEventListener: OnEventListener
) : BaseAdapter<PreviewReturnOrderAdapter.PreviewReturnOrderVH>() {

    // Backing list, replaced as a whole by updateData rather than diffed.
    private val items = mutableListOf<PreviewReturnOrderItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<PreviewReturnOrderItem>) {
        items.clear()
        items.addAll(data)
        // A full refresh is needed because the list is swapped without tracking which rows
        // changed.
        notifyDataSetChanged()
    }

    // Searches in list order and turns the -1 from indexOfFirst into null. With three items where
    // only index 2 matches, it returns 2; with no match, it returns null.
    fun getPositionByID(orderItemID: String): Int? {
        return items.indexOfFirst { it.previewReviewInfo.orderItemId == orderItemID }
            .takeIf { position -> position >= 0 }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewReturnOrderVH {
        return PreviewReturnOrderVH(
            view = parent.inflateView(R.layout.item_preview_return_order),
            appLanguage = appLanguage,
            onEventListener = onEventListener
        )
    }

    override fun onBindViewHolder(holder: PreviewReturnOrderVH, position: Int) {
        holder.bind(items[position])
    }

    class PreviewReturnOrderVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onEventListener: OnEventListener
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Kept across rebinds, so bind gives it new data instead of creating another adapter.
         */
        private var ratingMediaAdapter: RatingMediaAdapter? = null

        init {
            // Every callback reads the orderItemID carried on the media model. On removal, the
            // listener gets the URL (empty if it was null) before the model's url is set to null
            // in place.
            ratingMediaAdapter = RatingMediaAdapter(
                onSelectImageClickListener = { ratingMediaModel, limit ->
                    onEventListener.onSelectImageListener(
                        ratingMediaModel.orderItemID,
                        limit
                    )
                },
                onSelectVideoClickListener = { ratingMediaModel ->
                    onEventListener.onSelectVideoListener(
                        ratingMediaModel.orderItemID
                    )
                },
                onViewMediaClickListener = { medias, position ->
                    onEventListener.onViewMediaClickListener(medias, position)
                },
                onRemoveMediaListener = { ratingMediaModel ->
                    onEventListener.onRemoveMediaListener(
                        ratingMediaModel.orderItemID,
                        ratingMediaModel.url.orEmpty()
                    )
                    ratingMediaModel.url = null
                },
            )
        }

        fun updateVideo(filePath: String) {
            // The item count returned by updateVideo is used as the scroll target, so the strip
            // moves towards its end after a video is added.
            ratingMediaAdapter?.updateVideo(filePath)?.also { itemCount ->
                itemView.rvMedia.smoothScrollToPosition(itemCount)
            }
        }

        fun updateImages(filePath: List<String>) {
            ratingMediaAdapter?.updateImage(filePath)?.also { itemCount ->
                itemView.rvMedia.smoothScrollToPosition(itemCount)
            }
        }

        fun bind(item: PreviewReturnOrderItem) {
            with(itemView) {
                // Binding order matters: initRecyclerView attaches the media adapter before
                // updateData fills it.
                displayProductInfo(item.previewReviewInfo)
                viewProductImage.setOnDelayClickListener {
                    onEventListener.onProductClickItem(item.previewReviewInfo.productId)
                }
                initRecyclerView()
                // A null reason list becomes empty, which just clears the reason container.
                displayReturnReason(
                    item.returnReason ?: emptyList(),
                    item.previewReviewInfo.orderItemId
                )
                // The media list is passed as a copy made by toList, together with the row's order
                // item ID.
                ratingMediaAdapter?.updateData(
                    item.mediaUrl.toList(),
                    item.previewReviewInfo.orderItemId
                )
            }
        }

        @SuppressLint("SetTextI18n")
        private fun displayReturnReason(reasons: List<ReasonReturn>, orderItemID: String) {
            with(itemView.viewReturnReason) {
                // Holders reuse the same container, so rows from the previous bind are removed
                // before new ones are inflated.
                removeAllViews()
                reasons.forEach { reason ->
                    context.inflateView(R.layout.item_select_return_reason).apply {

                        tvReason.text = reason.getName(appLanguage)

                        // The isPressed check reports only touches on the checkbox itself. When
                        // the row click below sets isChecked in code, the reason is not reported a
                        // second time.
                        cbSelect.setOnCheckedChangeListener { buttonView, _ ->
                            if (buttonView.isPressed) {
                                onEventListener.onSelectReturnReason(orderItemID, reason)
                            }
                        }

                        // A tap on the row flips the checkbox and reports the reason itself, so
                        // tapping the row or the box sends the same callback.
                        setOnClickListener {
                            cbSelect.isChecked = !cbSelect.isChecked
                            onEventListener.onSelectReturnReason(orderItemID, reason)
                        }
                    }.also { addView(it) }
                }
            }
        }

        private fun initRecyclerView() {
            with(itemView.rvMedia) {
                adapter = ratingMediaAdapter
                // A new horizontal layout manager is set on every bind.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Converts 8 from dp to pixels for the spacing between media items.
                val space = 8f.toPx(context)
                // Holders are rebound, so the spacing is only added once per list
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            spacing = space
                        )
                    )
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun displayProductInfo(ratingInfoModel: PreviewReviewInfo) {
            with(itemView) {

                ivProductImage.loadImageCommon(ratingInfoModel.productImage)

                tvProductName.text = ratingInfoModel.productName

                tvDiscountPercent.applyGradientColorPink()
                // A discountPercent of 15 shows "15%"; the badge is hidden when the value is 0 or
                // less.
                tvDiscountPercent.text = "${ratingInfoModel.discountPercent}%"
                tvDiscountPercent.setVisible(ratingInfoModel.discountPercent > 0)

                tvTotalPrice.text = ratingInfoModel.totalPrice
                tvTotalPrice.setVisible(ratingInfoModel.isShowTotalPrice)
                // The strike-through flag is OR'd into the existing flags, so repeated binds leave
                // it set once.
                tvTotalPrice.paintFlags = tvTotalPrice.paintFlags or STRIKE_THRU_TEXT_FLAG

                tvFinalPrice.text = ratingInfoModel.finalPrice

                // The second variant group is shown only when there are at least two variants.
                groupVariant2.setVisible(ratingInfoModel.variants.size >= 2)

                tvRatedTime.text = ratingInfoModel.timeRated

                ratingBar.setRating(ratingInfoModel.ratingStar.toFloat())

                // With two or more variants, the first two are shown; with one, only tvVariant1 is
                // filled; with none, it gets an empty string.
                if (ratingInfoModel.variants.size >= 2) {
                    tvVariant1.text = ratingInfoModel.variants.first()
                    tvVariant2.text = ratingInfoModel.variants[1]
                } else {
                    tvVariant1.text = ratingInfoModel.variants.firstOrNull().orEmpty()
                }
            }
        }
    }

    // Every callback that concerns a specific row carries its orderItemID, so the host can tell
    // rows apart.
    interface OnEventListener {
        fun onSelectImageListener(orderItemID: String, limit: Int)
        fun onSelectVideoListener(orderItemID: String)
        fun onViewMediaClickListener(medias: List<String>, position: Int)
        fun onProductClickItem(productId: String)
        fun onRemoveMediaListener(orderItemID: String, url: String)
        fun onSelectReturnReason(orderItemID: String, reason: ReasonReturn)
    }
}
