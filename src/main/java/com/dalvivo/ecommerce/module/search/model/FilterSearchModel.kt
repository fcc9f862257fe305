/*
 * Turns the selections held in a FilterSearchProductModel into one label model per filter kind:
 * style, gender, size, price or location. Each builder in the companion starts from a default
 * instance and sets all three fields. It picks a single item's name, a count-based string or the
 * kind's default string. Instances also pass through Parcel and are read back in the order
 * writeToParcel writes them.
 */
package com.dalvivo.ecommerce.module.search.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.systemcategory.FilterType

/**
 * With no arguments an instance is a RESET entry with no name and no value; the builders below
 * overwrite all three fields.
 */
class FilterSearchModel(
    var filterType: FilterType = FilterType.RESET,
    var filterName: String? = null,
    var isHaveValue: Boolean = false
) : Parcelable {

    /**
     * FilterType.valueOf throws if the stored name is not a FilterType constant; writeToParcel
     * stores the enum's name, so a parcel it wrote reads back to the same constant.
     */
    constructor(parcel: Parcel) : this(
        FilterType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterType.name)
        parcel.writeString(filterName)
        parcel.writeInt(if (isHaveValue) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSearchModel> {
            override fun createFromParcel(parcel: Parcel): FilterSearchModel = FilterSearchModel(parcel)

            override fun newArray(size: Int): Array<FilterSearchModel?> = arrayOfNulls(size)
        }

        /**
         * Precedence: with exactly one style, its name in the requested language; with several
         * styles, or one whose localized name is null, R.string._style filled with the count; with
         * none, the STYLE default string and isHaveValue false. Example: three styles give
         * getString(R.string._style, "3").
         */
        fun getStyleModelFromFilterModel(
            filterSearchProductModel: FilterSearchProductModel,
            context: Context,
            language: String?
        ): FilterSearchModel {
            val filterSearchModel = FilterSearchModel()
            if (isNotNullOrEmpty(filterSearchProductModel.styles)) {
                // The if yields null for more than one style, which lets the elvis fall through to
                // the count string.
                filterSearchModel.filterName =
                    (if (filterSearchProductModel.styles?.size == 1) filterSearchProductModel.styles?.firstOrNull()?.styleName?.let {
                        // Korean is the fallback for any language other than "vi" and "en"
                        when (language) {
                            "vi" -> it.vi
                            "en" -> it.en
                            else -> it.ko
                        }
                    } else null)
                        ?: context.getString(
                            R.string._style,
                            filterSearchProductModel.styles?.size.toString()
                        )
                filterSearchModel.isHaveValue = true
                filterSearchModel.filterType = FilterType.STYLE
            } else {
                // FilterType.STYLE.filterName is passed to getString, so it is a string resource
                // id, not display text.
                filterSearchModel.filterName = context.getString(FilterType.STYLE.filterName)
                filterSearchModel.isHaveValue = false
                filterSearchModel.filterType = FilterType.STYLE
            }
            return filterSearchModel
        }

        /**
         * Same precedence as the style builder, but genderName is used as it is, with no language
         * choice.
         */
        fun getGenderModelFromFilterModel(
            filterSearchProductModel: FilterSearchProductModel,
            context: Context
        ): FilterSearchModel {
            val filterSearchModel = FilterSearchModel()
            if (isNotNullOrEmpty(filterSearchProductModel.genders)) {
                filterSearchModel.filterName =
                    (if (filterSearchProductModel.genders?.size == 1) filterSearchProductModel.genders?.firstOrNull()?.genderName else null)
                        ?: context.getString(
                            R.string._gender,
                            filterSearchProductModel.genders?.size.toString()
                        )
                filterSearchModel.isHaveValue = true
                filterSearchModel.filterType = FilterType.GENDER
            } else {
                filterSearchModel.filterName = context.getString(FilterType.GENDER.filterName)
                filterSearchModel.isHaveValue = false
                filterSearchModel.filterType = FilterType.GENDER
            }
            return filterSearchModel
        }

        /**
         * Same precedence, using sizeName; two sizes give getString(R.string._size, "2").
         */
        fun getSizeModelFromFilterModel(
            filterSearchProductModel: FilterSearchProductModel,
            context: Context
        ): FilterSearchModel {
            val filterSearchModel = FilterSearchModel()
            if (isNotNullOrEmpty(filterSearchProductModel.sizes)) {
                filterSearchModel.filterName =
                    (if (filterSearchProductModel.sizes?.size == 1) filterSearchProductModel.sizes?.firstOrNull()?.sizeName else null)
                        ?: context.getString(
                            R.string._size,
                            filterSearchProductModel.sizes?.size.toString()
                        )
                filterSearchModel.isHaveValue = true
                filterSearchModel.filterType = FilterType.SIZE
            } else {
                filterSearchModel.filterName = context.getString(FilterType.SIZE.filterName)
                filterSearchModel.isHaveValue = false
                filterSearchModel.filterType = FilterType.SIZE
            }
            return filterSearchModel
        }

        /**
         * Both bounds are needed: if either minPrice or maxPrice is null, the default PRICE string
         * is shown and isHaveValue is false, even when the other bound is set.
         */
        fun getPriceModelFromFilterModel(
            filterSearchProductModel: FilterSearchProductModel,
            context: Context
        ): FilterSearchModel {
            val filterSearchModel = FilterSearchModel()
            if (filterSearchProductModel.maxPrice != null && filterSearchProductModel.minPrice != null) {
                // The min bound is the first format argument and the max the second, each
                // formatted by PriceUtils.convertLongToPrice; nothing here checks that min is
                // below max.
                filterSearchModel.filterName = context.getString(
                    R.string._s_s,
                    PriceUtils.convertLongToPrice(filterSearchProductModel.minPrice ?: 0L),
                    PriceUtils.convertLongToPrice(filterSearchProductModel.maxPrice ?: 0L)
                )
                filterSearchModel.isHaveValue = true
                filterSearchModel.filterType = FilterType.PRICE
            } else {
                filterSearchModel.filterName = context.getString(FilterType.PRICE.filterName)
                filterSearchModel.isHaveValue = false
                filterSearchModel.filterType = FilterType.PRICE
            }
            return filterSearchModel
        }

        /**
         * The single-item name comes from the nested location's name, so a null location or a null
         * name falls back to the count string.
         */
        fun getLocationModelFromFilterModel(
            filterSearchProductModel: FilterSearchProductModel,
            context: Context
        ): FilterSearchModel {
            val filterSearchModel = FilterSearchModel()
            if (isNotNullOrEmpty(filterSearchProductModel.locations)) {
                filterSearchModel.filterName = (if (filterSearchProductModel.locations?.size == 1)
                    filterSearchProductModel.locations?.firstOrNull()?.location?.name else null)
                    ?: context.getString(
                        R.string._location,
                        filterSearchProductModel.locations?.size.toString()
                    )
                filterSearchModel.isHaveValue = true
                filterSearchModel.filterType = FilterType.LOCATION
            } else {
                filterSearchModel.filterName = context.getString(FilterType.LOCATION.filterName)
                filterSearchModel.isHaveValue = false
                filterSearchModel.filterType = FilterType.LOCATION
            }
            return filterSearchModel
        }
    }
}
