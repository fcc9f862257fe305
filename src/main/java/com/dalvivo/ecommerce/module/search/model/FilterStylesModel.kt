/*
 * Holds the style filters for search together with a show-more flag. The two getters return either
 * the full list or its first six entries, and both turn a null list into an empty one. In a
 * parcel, a presence int comes first, then the size and each entry, then the flag.
 * createFromParcel reads them back in that same order.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterStylesModel( var filterStyleModels: List<FilterStyleModel>? = null,var showMore:Boolean = false) : Parcelable {

    fun getStyleListShowMore() = filterStyleModels?: emptyList()
    /**
     * take(6) returns every entry when there are fewer than six, so four styles give four.
     */
    fun getStyleListShowLess() = (filterStyleModels?.take(6))?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val models = filterStyleModels
        if(models==null)
            // A null list writes only the 0 marker, so reading restores null rather than an empty
            // list.
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(models.size)
            for (i in models){
                i.writeToParcel(parcel,flags)
            }
        }
        parcel.writeInt(if(showMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterStylesModel> {
        override fun createFromParcel(parcel: Parcel): FilterStylesModel {
            val hasList = parcel.readInt()
            var list: MutableList<FilterStyleModel>? = null
            if(hasList!=0){
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size){
                    list.add(FilterStyleModel.CREATOR.createFromParcel(parcel))
                }
            }
            val showMore = parcel.readInt()!=0
            return FilterStylesModel(list, showMore)
        }

        override fun newArray(size: Int): Array<FilterStylesModel?> {
            return arrayOfNulls(size)
        }
    }
}
