/*
 * Handles a picked end time. It clamps the time to the allowed span after the view model's start
 * time, formats it, stores it as the group buy's end time and shows it.
 */
package com.dalvivo.seller.module.groupbuy.create

import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.GroupBuyShop

class EndTimeSelectedAction(private val fragment: CreateGroupBuyFragment) : (Long) -> Unit {

    override operator fun invoke(timeSelectedCallback: Long) {
        // The end time may be at most 30 days (in milliseconds) after the start time
        val selectedTime = if (timeSelectedCallback - fragment.viewModel.startTimePromotion > GroupBuyShop.MAX_TIME_30_DAYS) {
            val messageContentDialog = fragment.getString(R.string.over_max_time_group_buy)
            fragment.showWarningNoticeDialog(messageContentDialog)
            // For example, with start S and a pick of S plus 31 days, the warning shows and the
            // end becomes S plus MAX_TIME_30_DAYS.
            GroupBuyShop.MAX_TIME_30_DAYS + fragment.viewModel.startTimePromotion
        } else {
            timeSelectedCallback
        }
        val dateStr = DateTimeUtils.convertTimeStampToDateString(
                selectedTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "GMT"
        )
        fragment.viewModel.groupBuy.endTime = dateStr
        fragment.displayEndTimePromotion(dateStr)
    }
}
