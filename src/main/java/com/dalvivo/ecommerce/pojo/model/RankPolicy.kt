/*
 * Models a seller rank as a raw name plus its metrics, parcelable between Android components. The
 * name is matched to the enum, and the icon property maps that match to a drawable, or to null
 * when nothing matches.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.R
import kotlinx.parcelize.Parcelize

@Parcelize
class RankPolicy(@SerializedName("name")
                 var name: String? = null,
                 @SerializedName("data")
                 var data: RankPolicyData? = null) : Parcelable {

    fun getRankPolicyType(): RankPolicyType? {
        RankPolicyType.values().forEach {
            // Exact, case-sensitive match, so "ruby" or a null name finds nothing and yields null.
            if (it.value == this.name) {
                return it
            }
        }

        return null
    }

    /**
     * Recomputed on each read, with no value cached.
     */
    val rankingIconRes: Int?
        get() = when (getRankPolicyType()) {
            RankPolicyType.RUBY -> R.drawable.ic_ranking_ruby
            RankPolicyType.DIAMOND -> R.drawable.ic_ranking_diamond
            RankPolicyType.GOLD -> R.drawable.ic_ranking_gold

            else -> null
        }

    /**
     * No fields are annotated, so Gson reads these by their property names.
     */
    @Parcelize
    class RankPolicyData(var numberOfBuyers: Long? = null,
                         var totalOrders: Long? = null,
                         var successOrderByPercent: Float? = null,
                         var chatResponseByPercent: Float? = null,
                         var shopRating: Float? = null,
                         var unSuccessOrderByPercent: Float? = null,
                         var lateDelivery: Float? = null,
                         var penaltyOrderByPercent: Float? = null,
                         var preOrderByPercent: Float? = null) : Parcelable

    enum class RankPolicyType(val value: String) {
        RUBY("RUBY"),
        DIAMOND("DIAMOND"),
        GOLD("GOLD")
    }
}
