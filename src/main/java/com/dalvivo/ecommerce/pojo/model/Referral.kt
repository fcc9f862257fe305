/*
 * Holds referral data read from JSON through Gson's SerializedName keys and passed between Android
 * components as Parcelable. getImagesByLanguage maps the app language to a tag and picks a
 * matching banner set.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage
import kotlinx.parcelize.Parcelize

@Parcelize
data class Referral(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("images")
    val images: List<ImagesReferralBanner>? = null,
) : Parcelable {

    // Banner for the app language, else the first banner, else the built-in default
    fun getImagesByLanguage(appLanguage: AppLanguage) : ImagesReferralBanner {
        // Every language other than Korean or English maps to "vi".
        val lang = when(appLanguage) {
            AppLanguage.KOREAN -> "ko"
            AppLanguage.ENGLISH -> "en"
            else -> "vi"
        }
        // A null or empty list goes straight to defaultBanner. ENGLISH with only a "ko" entry
        // returns that entry.
        return images?.firstOrNull{ it.lang == lang } ?: images?.firstOrNull() ?: defaultBanner
    }

    @Parcelize
    class ImagesReferralBanner(

        @SerializedName("top")
        var top: String? = null,

        @SerializedName("middle")
        var middle: String? = null,

        @SerializedName("detail")
        var detail: String? = null,

        @SerializedName("mobile")
        var mobile: String? = null,

        @SerializedName("lang")
        var lang: String? = null
    ) : Parcelable

    companion object {

        /**
         * Only detail and mobile are set, so top, middle and lang stay null. This one instance is
         * returned to every caller that falls back.
         */
        val defaultBanner = ImagesReferralBanner(
                detail = "https://media.example/referral/default_banner.jpg",
                mobile= "https://media.example/referral/default_banner.jpg",
        )
    }

}
