package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The stars of a review. Takes whole-star ratings as Int too (the servers send vote stars as
 * integers).
 */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    fun setRating(rating: Int) {
        setRating(rating.toFloat())
    }
}
