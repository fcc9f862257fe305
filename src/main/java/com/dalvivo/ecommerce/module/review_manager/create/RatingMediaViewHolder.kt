/*
 * Gives the adapter one bind call to fill either kind of media slot from its model.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingMediaModel

abstract class RatingMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(ratingMediaModel: RatingMediaModel)
}
