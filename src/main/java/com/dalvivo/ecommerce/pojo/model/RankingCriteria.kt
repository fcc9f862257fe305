/*
 * Carries ranking inputs (venue and order totals, a rating and a mark) that Gson fills from
 * snake_case keys; every field is nullable, so missing keys stay null.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RankingCriteria(@SerializedName("total_venue")
                      var totalVenue: Long? = null,
                      @SerializedName("total_order")
                      var totalOrder: Long? = null,
                      @SerializedName("rating")
                      var rating: Float? = null,
                      @SerializedName("mark")
                      var mark: Float? = null) : Parcelable
