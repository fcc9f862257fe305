/*
 * Formats a picked start time as a GMT timestamp string, stores it as the group buy's start time
 * and shows it; unlike the end time, it is not clamped.
 */
package com.dalvivo.seller.module.groupbuy.create

import com.dalvivo.common.utils.DateTimeUtils

class StartTimeSelectedAction(private val fragment: CreateGroupBuyFragment) : (Long) -> Unit {

    override operator fun invoke(timeSelectedCallback: Long) {
        val dateStr = DateTimeUtils.convertTimeStampToDateString(
                timeSelectedCallback,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "GMT"
        )
        fragment.viewModel.groupBuy.startTime = dateStr
        fragment.displayStartTimePromotion(dateStr)
    }
}
