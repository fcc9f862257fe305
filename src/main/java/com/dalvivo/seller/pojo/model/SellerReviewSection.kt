/*
 * Defines four fixed sets of review answers, for delivery, color, material and size, under one
 * shared interface. Each constant pairs a plain string value with a string resource id for its
 * on-screen label, so code can handle any section's answer through the interface alone.
 */
package com.dalvivo.seller.pojo.model

import androidx.annotation.StringRes
import com.dalvivo.common.R

interface SellerReviewSection {
    /**
     * In every constant here, value spells the same text as the constant's own name.
     */
    val value: String
    val nameRes: Int

    enum class Delivery(override val value: String, @StringRes override val nameRes: Int) :
        SellerReviewSection {
        ON_SCHEDULE("ON_SCHEDULE", R.string.review_delivery_on_schedule),
        DELAYED("DELAYED", R.string.review_delivery_delayed),
        DAMAGED("DAMAGED", R.string.review_delivery_damaged)
    }

    enum class Color(override val value: String, @StringRes override val nameRes: Int) :
        SellerReviewSection {
        AS_PICTURED("AS_PICTURED", R.string.review_color_as_pictured),
        BRIGHTER("BRIGHTER", R.string.review_color_brighter),
        DARKER("DARKER", R.string.review_color_darker)
    }

    enum class Material(override val value: String, @StringRes override val nameRes: Int) :
        SellerReviewSection {
        AS_DESCRIBED("AS_DESCRIBED", R.string.review_material_as_described),
        NOT_AS_DESCRIBED("NOT_AS_DESCRIBED", R.string.review_material_not_as_described),
        FAKED("FAKED", R.string.review_material_fake)
    }

    enum class Size(override val value: String, @StringRes override val nameRes: Int) :
        SellerReviewSection {
        FITS("FITS", R.string.review_size_just_right),
        WIDE("WIDE", R.string.review_size_wide),
        NARROW("NARROW", R.string.review_size_narrow)
    }
}
