/*
 * Holds one block of products parsed from JSON by Gson: a per-language title, a type string
 * matched against a fixed set of kinds, and a product list. It is passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must stay in step. Both handle, in order,
 * a flagged title, the type string, and then a flagged, size-prefixed product list.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.core.pref.AppLanguage

data class OverviewProducts(
    @SerializedName("title")
    var title: TitleOverviewProducts? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("data")
    var data: List<Product>? = null
) : Parcelable {

    enum class OverviewProductsType(val value: String) {
        FLASH_SALE("flash_sale"),
        HOT_DEAL("hot_deal"),
        BEST_SELL("best_sell"),
        NEWEST("newest")
    }

    /**
     * Scans the four kinds for one whose value equals the raw type string, so "hot_deal" gives
     * HOT_DEAL, while a null or unknown type gives null.
     */
    fun getOverviewProductsType(): OverviewProductsType? {
        for (overviewProductsType in OverviewProductsType.values()) {
            if (overviewProductsType.value == type) return overviewProductsType
        }
        return null
    }

    data class TitleOverviewProducts(
        @SerializedName("vi")
        var vi: String? = null,
        @SerializedName("en")
        var en: String? = null,
        @SerializedName("ko")
        var ko: String? = null
    ) : Parcelable {

        /**
         * Any language other than Korean or English falls back to vi, and the result is null when
         * that field was missing.
         */
        fun getTitleOverviewProducts(appLanguage: AppLanguage): String? = when (appLanguage) {
            AppLanguage.KOREAN -> ko
            AppLanguage.ENGLISH -> en
            else -> vi
        }

        /**
         * The order vi, en, ko is read back by position in createFromParcel, so changing one side
         * alone would swap the languages.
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
                return TitleOverviewProducts(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TitleOverviewProducts?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val title = title
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This count tells createFromParcel how many Product entries to read, so each Product
            // must read exactly what it writes.
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverviewProducts> {
        override fun createFromParcel(parcel: Parcel): OverviewProducts {
            // Arguments are evaluated left to right, which reads the title, the type and then the
            // list in the order they were written.
            return OverviewProducts(
                if (parcel.readInt() == 0) null else TitleOverviewProducts.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.run {
                    val exist = this.readInt()
                    // An empty list was written as flag 1 and size 0, so it comes back as an empty
                    // list, not null.
                    if (exist != 0) {
                        arrayListOf<Product>().run {
                            repeat(parcel.readInt()) {
                                this.add(Product.CREATOR.createFromParcel(parcel))
                            }
                            this
                        }
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<OverviewProducts?> {
            return arrayOfNulls(size)
        }
    }
}
