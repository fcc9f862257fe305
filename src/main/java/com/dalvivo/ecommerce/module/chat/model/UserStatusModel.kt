/*
 * Holds a user's status as read from JSON under the serialized field names, and turns the last
 * activity timestamp into a localized "active ... ago" label. The label uses the largest whole
 * unit that has reached at least one, checked in the order years, months, days, hours, minutes,
 * and otherwise falls back to a seconds phrase.
 */
package com.dalvivo.ecommerce.module.chat.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.R
import java.util.concurrent.TimeUnit

data class UserStatusModel(
  var user: UserStatus? = null
) {
  data class UserStatus(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("lastActivityAt") val lastActivityAt: String? = null,
    @SerializedName("is_online") val isOnline: Boolean = false
  ) {
    fun getTimeLastActivity(context: Context): String {
      // A missing timestamp, or one that getDateFromTimeUTC returns null for, counts as now, so
      // the diff is zero and the seconds phrase is shown.
      val mDate = lastActivityAt?.let {
        DateTimeUtils.getDateFromTimeUTC(it)?.time ?: System.currentTimeMillis()
      }
      val currentTimeMillis = mDate ?: System.currentTimeMillis()
      val diff = System.currentTimeMillis() - currentTimeMillis
      val minute = TimeUnit.MILLISECONDS.toMinutes(diff)
      val hour = TimeUnit.MILLISECONDS.toHours(diff)
      val time = TimeUnit.MILLISECONDS.toDays(diff)
      // Months and years are approximated as 30 and 365 days, so 45 days gives month 1 and 400
      // days gives year 1.
      val month = time / 30
      val year = time / 365

      // A timestamp in the future gives a negative diff, so every unit is below one and the else
      // branch is used.
      return when {
        year >= 1L -> context.getString(R.string.active_s_y_ago, year.toString())
        month >= 1L -> context.getString(R.string.active_s_mo_ago, month.toString())
        time >= 1L -> context.getString(R.string.active_s_d_ago, time.toString())
        hour >= 1L -> context.getString(R.string.active_s_h_ago, hour.toString())
        minute >= 1L -> context.getString(R.string.active_s_m_ago, minute.toString())
        else -> context.getString(
          R.string.active_s,
          context.getString(R.string.few_seconds_ago)
        )
      }
    }
  }
}
