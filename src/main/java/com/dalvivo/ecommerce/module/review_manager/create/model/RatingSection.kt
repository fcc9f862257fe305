/*
 * Defines the fixed answer choices for a review form. Four enums implement the sealed interface,
 * and each one pairs a string code in value with a string resource in nameRes, so a choice can be
 * sent by its code and shown by its label. In every constant, value is the same as the constant's
 * own name. SuggestNote is nested inside the interface but does not implement it, so it has a
 * label resource and no value.
 */
package com.dalvivo.ecommerce.module.review_manager.create.model

import androidx.annotation.StringRes
import com.dalvivo.common.R

/**
 * Because the interface is sealed, a when over RatingSection can cover Size, Material, Color and
 * Delivery without an else branch. SuggestNote is not one of its subtypes.
 */
sealed interface RatingSection{
    val value: String

    /**
     * The get: target puts the annotation on the generated getter, so the Int that callers read is
     * marked as a string resource id.
     */
    @get:StringRes
    val nameRes: Int

    enum class Size(
        override val value: String,
        override val nameRes: Int,
    ) : RatingSection {
        // Value name: FITS, WIDE, NARROW
        FITS(
            value = "FITS",
            nameRes = R.string.review_size_just_right,
        ),
        WIDE(
            value = "WIDE",
            nameRes = R.string.review_size_wide,
        ),
        NARROW(
            value = "NARROW",
            nameRes = R.string.review_size_narrow,
        )
    }

    enum class Material(
        override val value: String,
        override val nameRes: Int,
    ) : RatingSection {
        //Value name: AS_DESCRIBED, NOT_AS_DESCRIBED, FAKED
        AS_DESCRIBED(
            value = "AS_DESCRIBED",
            nameRes = R.string.review_material_as_described,
        ),
        NOT_AS_DESCRIBED(
            value = "NOT_AS_DESCRIBED",
            nameRes = R.string.review_material_not_as_described,
        ),
        FAKED(
            value = "FAKED",
            nameRes = R.string.review_material_fake,
        )
    }

    enum class Color(
        override val value: String,
        override val nameRes: Int,
    ) : RatingSection {
        //Value name: AS_PICTURED, BRIGHTER, DARKER
        AS_PICTURED(
            value = "AS_PICTURED",
            nameRes = R.string.review_color_as_pictured,
        ),
        BRIGHTER(
            value = "BRIGHTER",
            nameRes = R.string.review_color_brighter,
        ),
        DARKER(
            value = "DARKER",
            nameRes = R.string.review_color_darker,
        )
    }

    enum class Delivery(
        override val value: String,
        override val nameRes: Int,
    ) : RatingSection {
        //Value name: ON_SCHEDULE, DELAYED, DAMAGED
        ON_SCHEDULE(
            value = "ON_SCHEDULE",
            nameRes = R.string.review_delivery_on_schedule,
        ),
        DELAYED(
            value = "DELAYED",
            nameRes = R.string.review_delivery_delayed,
        ),
        DAMAGED(
            value = "DAMAGED",
            nameRes = R.string.review_delivery_damaged,
        )
    }

    /**
     * Unlike the enums above, these constants carry no value code, so only their enum name or
     * label tells them apart.
     */
    enum class SuggestNote(@StringRes val nameRes: Int) {
        GOOD_QUALITY(R.string.good_quality),
        GOOD_PACKAGE(R.string.good_package),
        GOOD_SERVICE(R.string.good_service),
        GOOD_SHIP_TIME(R.string.good_ship_time)
    }
}
