/*
 * Shows rated or unrated products as RecyclerView rows. The adapter is built for one tab, and
 * every row in it uses the view holder for that tab. Both view holders inflate the same row
 * layout. DiffUtil treats rows as the same item when they share a product id and variant text.
 * Their contents count as equal when the shown fields match, and for two RatingModel items the
 * rating details must match too. displayData is an extension on a row's root view that fills the
 * shared layout's views from one RatingProductInfo.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.model.RatingModel
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType
import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink

class RatingListAdapter(
    private val tabType: RatingTabType,
    private val onItemActionListener: (RatingProductInfo) -> Unit
) : ListAdapter<RatingProductInfo, RatingViewHolder>(object : DiffUtil.ItemCallback<RatingProductInfo>() {
    override fun areContentsTheSame(oldItem: RatingProductInfo, newItem: RatingProductInfo): Boolean {
        // Variants are compared as comma-joined strings, so ["Red,XL"] and ["Red", "XL"] both
        // become "Red,XL" and count as equal.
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
                    // If either item is not a RatingModel, only the basic fields decide, so a
                    // rating change that shows up only in the RatingModel fields would not trigger
                    // a rebind.
                    true
                }
                )
    }

    override fun areItemsTheSame(oldItem: RatingProductInfo, newItem: RatingProductInfo): Boolean {
        // Identity is the product id plus its variants, so the same product bought in two variant
        // combinations gives two separate rows.
        return oldItem.productId == newItem.productId
                && oldItem.variants.joinToString(",") == newItem.variants.joinToString(",")
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        // The tab is fixed when the adapter is built, so viewType is ignored and every row uses
        // the same holder class.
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

/**
 * Each child view is looked up by id on every call, and nothing is cached between binds.
 */
fun View.displayData(ratingModel: RatingProductInfo) {
    this.findViewById<AppCompatImageView>(R.id.ivProductImage)
        .loadImageCommon(ratingModel.productImage)
    this.findViewById<AppCompatTextView>(R.id.tvProductName).text = ratingModel.productName

    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent)
        .applyGradientColorPink()
    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent).text = "${ratingModel.discountPercent}%"
    // The text is always set, but the badge shows only for a positive discountPercent, so 0 or a
    // negative value hides it.
    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent).setVisible(ratingModel.discountPercent > 0)

    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).text = ratingModel.totalPrice
    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).setVisible(ratingModel.isShowTotalPrice)
    // The strike-through flag is OR-ed into the existing flags, so repeated binds keep it set and
    // never clear it on a recycled view.
    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).paintFlags = this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    this.findViewById<AppCompatTextView>(R.id.tvFinalPrice).text = ratingModel.finalPrice
    // With three variants, for example ["Red", "XL", "Cotton"], the second group is shown with Red
    // and XL, and Cotton is not displayed.
    this.findViewById<Group>(R.id.groupVariant2).setVisible(ratingModel.variants.size >= 2)
    if (ratingModel.variants.size >= 2) {
        this.findViewById<AppCompatTextView>(R.id.tvVariant1).text = ratingModel.variants.first()
        this.findViewById<AppCompatTextView>(R.id.tvVariant2).text = ratingModel.variants[1]
    } else {
        // With one variant only the first label is filled, and an empty list gives an empty
        // string, while the second group stays hidden.
        this.findViewById<AppCompatTextView>(R.id.tvVariant1).text = ratingModel.variants.firstOrNull() ?: ""
    }
}
