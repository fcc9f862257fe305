/*
 * Declares one callback for each rating filter option: star counts five to one, all feedback,
 * media, and comments.
 */
package com.dalvivo.ecommerce.module.product.detail.rating

interface RatingTypeClickListener {

    fun on5StarClick()

    fun on4StarClick()

    fun on3StarClick()

    fun on2StarClick()

    fun on1StarClick()

    fun onAllFeedbackClick()

    fun onMediaClick()

    fun onCommentClick()
}
