/*
 * Binds one already-rated review row. It shows the rating group, fills the shared fields through
 * displayData, and turns the action button into an edit button that passes the row's item to the
 * listener. It also sets the star rating and the rated time from the item.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.model.RatingModel
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar

class RatedViewHolder(
    view: View,
    private val onItemActionListener: (RatingProductInfo) -> Unit,
) : RatingViewHolder(view) {

    override fun bind(ratingModel: RatingProductInfo) {
        itemView.findViewById<SubmitButtonTextColorView>(R.id.buttonAction).setOnDelayClickListener {
            onItemActionListener.invoke(ratingModel)
        }

        itemView.findViewById<Group>(R.id.groupRating).show()
        itemView.displayData(ratingModel)

        itemView.findViewById<SubmitButtonTextColorView>(R.id.buttonAction).text = itemView.context.getString(R.string.edit_menu).capitalizeAllWords()
        // The button is disabled only when the item is a RatingModel whose feedback has isEdited
        // set to true. A non-RatingModel item, null feedback or a null isEdited all leave it
        // enabled.
        itemView.findViewById<SubmitButtonTextColorView>(R.id.buttonAction).enableButton = (ratingModel as? RatingModel)?.feedback?.isEdited != true
        itemView.findViewById<CustomRatingBar>(R.id.ratingBar).rating = ratingModel.rating
        itemView.findViewById<AppCompatTextView>(R.id.tvRatedTime).text = ratingModel.timeRated
    }
}
