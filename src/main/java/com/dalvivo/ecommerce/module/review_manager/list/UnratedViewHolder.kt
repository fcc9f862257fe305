/*
 * Binds one row by filling its fields with displayData and wiring the action button to pass the
 * row's RatingProductInfo to the listener. The button label is set after displayData, so it
 * overrides any text displayData gave it.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.view.View
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo

class UnratedViewHolder(
    view: View,
    private val onItemActionListener: (RatingProductInfo) -> Unit
) : RatingViewHolder(view) {

    override fun bind(ratingModel: RatingProductInfo) = with(itemView) {
        findViewById<SubmitButtonTextColorView>(R.id.buttonAction).setOnDelayClickListener {
            onItemActionListener.invoke(ratingModel)
        }
        displayData(ratingModel)

        findViewById<SubmitButtonTextColorView>(R.id.buttonAction).text = context.getString(R.string.write_review)
    }
}
