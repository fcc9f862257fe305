/*
 * Holds one product section parsed by Gson from the keys title, type and data: a title in three
 * languages, a type string matched against a fixed set of section kinds, and a list of products.
 * Both classes implement Parcelable by hand. The nullable title and data are each written behind
 * an int flag, 1 when present and 0 when null. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage

data class OverviewProducts(
    @SerializedName("title") var title: TitleOverviewProducts? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("data") var data: List<Product>? = null
) :
    Parcelable {
    data class TitleOverviewProducts(
        @SerializedName("vi") var vi: String? = null,
        @SerializedName("en") var en: String? = null,
        @SerializedName("ko") var ko: String? = null
    ) :
        Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Korean returns ko and English returns en; any other AppLanguage value falls back to vi.
         * The result is null when that language's key was missing.
         */
        fun getTitleOverviewProducts(appLanguage: AppLanguage): String? {
            return when (appLanguage) {
                AppLanguage.KOREAN -> ko
                AppLanguage.ENGLISH -> en
                else -> vi
            }
        }

        /**
         * Writes the fields in the order the parcel constructor reads them. No presence flags are
         * needed because writeString and readString carry null themselves.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(vi)
            parcel.writeString(en)
            parcel.writeString(ko)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TitleOverviewProducts> {
            override fun createFromParcel(parcel: Parcel): TitleOverviewProducts {
                return TitleOverviewProducts(parcel)
            }

            override fun newArray(size: Int): Array<TitleOverviewProducts?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Each value is the exact string expected in the type field.
     */
    enum class OverviewProductsType(val value: String) {
        FLASH_SALE("flash_sale"),
        HOT_DEAL("hot_deal"),
        BEST_SELL("best_sell"),
        NEWEST("newest")
    }


    /**
     * Compares type with each entry's value, so "hot_deal" gives HOT_DEAL, and a null or unknown
     * type gives null.
     */
    fun getOverviewProductsType(): OverviewProductsType? {
        return OverviewProductsType.values().find { it.value == type }
    }

    /**
     * Reads the title flag, then the title's three strings inline, then type, then the data flag,
     * count and each product. A null title is just a single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            TitleOverviewProducts.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<Product>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(OverviewProducts::class.java.classLoader))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title?.let {
            parcel.writeInt(1)
            // The title is written inline without its own flag, which is why the constructor calls
            // TitleOverviewProducts.createFromParcel directly after reading the 1.
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(type)

        data?.let {
            // The layout is flag 1, then the size, then each product, matching the repeat loop in
            // the constructor; an empty list writes 1 and 0.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            repeat(it.size) { index ->
                parcel.writeParcelable(it[index], flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverviewProducts> {
        override fun createFromParcel(parcel: Parcel): OverviewProducts {
            return OverviewProducts(parcel)
        }

        override fun newArray(size: Int): Array<OverviewProducts?> {
            return arrayOfNulls(size)
        }
    }
}
