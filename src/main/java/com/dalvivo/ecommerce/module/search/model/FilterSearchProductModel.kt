/*
 * Holds a set of search filter selections, five optional lists plus an optional price range, and
 * flattens them to and from a Parcel. writeToParcel and the parcel constructor must agree field by
 * field in this order: locations, categories, genders, sizes, styles, minPrice, maxPrice. Each
 * list is written as a presence flag, an element count and then each element through its own
 * writeToParcel, and it is read back through that element type's CREATOR. toStringJson gives a
 * JSON form of the same data through Gson.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class FilterSearchProductModel(
    val locations: List<FilterLocationModel>? = null,
    val categories: List<FilterCategoryModel>? = null,
    val genders: List<FilterGenderModel>? = null,
    val sizes: List<FilterSizeModel>? = null,
    val styles: List<FilterStyleModel>? = null,
    var minPrice: Long? = null,
    var maxPrice: Long? = null
) : Parcelable {

    // Every nullable field is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else {
                // A list written as empty (flag 1, count 0) reads back as an empty list, not null,
                // so null and empty stay distinct after a round trip.
                val finalLocations = mutableListOf<FilterLocationModel>()
                // The count bounds the loop; each element must consume exactly what its own
                // writeToParcel produced, or every field read after it is shifted.
                repeat(parcel.readInt()) {
                    finalLocations.add(FilterLocationModel.CREATOR.createFromParcel(parcel))
                }
                finalLocations
            }
        },
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else {
                val finalCategories = mutableListOf<FilterCategoryModel>()
                repeat(parcel.readInt()) {
                    finalCategories.add(FilterCategoryModel.CREATOR.createFromParcel(parcel))
                }
                finalCategories
            }
        },
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else {
                val finalGenders = mutableListOf<FilterGenderModel>()
                repeat(parcel.readInt()) {
                    finalGenders.add(FilterGenderModel.CREATOR.createFromParcel(parcel))
                }
                finalGenders
            }
        },
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else {
                val finalSizes = mutableListOf<FilterSizeModel>()
                repeat(parcel.readInt()) {
                    finalSizes.add(FilterSizeModel.CREATOR.createFromParcel(parcel))
                }
                finalSizes
            }
        },
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else {
                val finalStyles = mutableListOf<FilterStyleModel>()
                repeat(parcel.readInt()) {
                    finalStyles.add(FilterStyleModel.CREATOR.createFromParcel(parcel))
                }
                finalStyles
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * The Parcel carries no field names, so any change to the order or shape of these writes must
     * be mirrored in the parcel constructor, and the reverse.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (locations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For locations [a, b] the stream holds 1, 2, then a's fields, then b's fields.
            parcel.writeInt(locations.size)
            locations.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (genders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(genders.size)
            genders.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (sizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizes.size)

            sizes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styles.size)

            styles.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // minPrice is a mutable property, so Kotlin does not smart-cast it after the null
            // check; the elvis only supplies the non-null Long that writeLong needs.
            parcel.writeLong(minPrice ?: 0L)
        }

        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(maxPrice ?: 0L)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val MIN_PRICE_FILTER = 50000L
        const val MAX_PRICE_FILTER = 50000000L
        
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSearchProductModel> {
            override fun createFromParcel(parcel: Parcel): FilterSearchProductModel = FilterSearchProductModel(parcel)

            override fun newArray(size: Int): Array<FilterSearchProductModel?> = arrayOfNulls(size)
        }

        /**
         * Gson serializes the fields by reflection, and by default leaves out null ones. Because
         * it is declared in the companion, callers reach it through the class name.
         */
        fun toStringJson(filter: FilterSearchProductModel): String = Gson().toJson(filter)
    }
}
