/*
 * Base holder for rating-list rows; the adapter calls bind with each row's product info.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo

abstract class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(ratingModel: RatingProductInfo)
}
