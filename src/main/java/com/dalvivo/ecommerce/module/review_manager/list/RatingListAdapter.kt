package com.dalvivo.ecommerce.module.review_manager.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.model.RatingModel
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType

/**
 * Each adapter serves one tab, so the tab type alone picks the holder for every row and the view
 * type is ignored.
 */
class RatingListAdapter(
    private val tabType: RatingTabType,
    private val onItemActionListener: (RatingProductInfo) -> Unit
) : ListAdapter<RatingProductInfo, RatingViewHolder>(object : DiffUtil.ItemCallback<RatingProductInfo>() {
    override fun areContentsTheSame(oldItem: RatingProductInfo, newItem: RatingProductInfo): Boolean {
        // Variants are compared as one comma-joined string, so their order counts: the same
        // variants in another order count as a change.
        val basicCheck = oldItem.productId == newItem.productId
                && oldItem.productImage == newItem.productImage
                && oldItem.productName == newItem.productName
                && oldItem.rating == newItem.rating
                && oldItem.totalPrice == newItem.totalPrice
                && oldItem.finalPrice == newItem.finalPrice
                && oldItem.discountPercent == newItem.discountPercent
                && oldItem.timeRated == newItem.timeRated
                && oldItem.variants.joinToString(",") == newItem.variants.joinToString(",")

        // Rating details are only compared when both items are full rating models
        return basicCheck && (
                if (oldItem is RatingModel && newItem is RatingModel) {
                    oldItem.ratingNote == newItem.ratingNote
                            && oldItem.ratingDelivery == newItem.ratingDelivery
                            && oldItem.ratingMaterial == newItem.ratingMaterial
                            && oldItem.ratingSize == newItem.ratingSize
                            && oldItem.ratingColor == newItem.ratingColor
                            && oldItem.isAnonymous == newItem.isAnonymous
                            && oldItem.listMedia == newItem.listMedia
                } else {
                    true
                }
                )
    }

    /**
     * A row is identified by product id plus its variant list, so one product with different
     * variants gives separate rows.
     */
    override fun areItemsTheSame(oldItem: RatingProductInfo, newItem: RatingProductInfo): Boolean {
        return oldItem.productId == newItem.productId
                && oldItem.variants.joinToString(",") == newItem.variants.joinToString(",")
    }
}) {

    // Both holders inflate the same layout and differ only in their class.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        return when (tabType) {
            RatingTabType.UNRATED -> {
                UnratedViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_review_rating, parent, false),
                    onItemActionListener
                )
            }
            RatingTabType.RATED -> {
                RatedViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_review_rating, parent, false),
                    onItemActionListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
