/*
 * Fixed sample review phrases, each tied to a string resource. They are matched against review
 * text in the current locale.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.content.Context

import androidx.annotation.StringRes

import com.dalvivo.ecommerce.R

enum class SampleReview(@StringRes val nameRes: Int) {
    GOOD_QUALITY(nameRes = R.string.good_quality),
    GOOD_PACKAGE(nameRes = R.string.good_package) ,
    GOOD_SERVICE(nameRes = R.string.good_service),
    GOOD_SHIP_TIME(nameRes = R.string.good_ship_time)
    ;

    /**
     * This ignores the entry it is called on and returns every entry whose localized text appears
     * in string.
     */
    fun getValueFromString(string: String , context : Context) = values().filter { review ->  string.contains(context.getString(review.nameRes))}
    fun getText(context:Context) = context.getString(nameRes)
}
