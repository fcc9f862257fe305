/*
 * Holds the home page's banner and category lists from JSON and parcels them by hand. Each list is
 * written as a presence int, followed by its size and each element's own record when present. The
 * Parcel constructor reads them back in that exact order, banners before categories.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HomePage(
    @SerializedName(value = "system_banner") var systemBanner: List<BannerSystem>? = null,
    @SerializedName(value = "system_category") var systemCategory: List<SystemCategory>? = null) : Parcelable {
    
    /**
     * The first readInt is the presence flag, and the next int is read as the count only when the
     * flag is nonzero. A null list therefore consumes one int, and an empty list consumes two.
     */
    constructor(p: Parcel) : this(p.readInt().run {
        if (this == 0) null else ArrayList<BannerSystem>().apply {
            (0 until p.readInt()).forEach { _ ->
                add(BannerSystem.CREATOR.createFromParcel(p))
            }
        }
    }, p.readInt().run { if (this == 0) null else ArrayList<SystemCategory>().apply {
        (0 until p.readInt()).forEach { _ ->
            add(SystemCategory.CREATOR.createFromParcel(p))
        }
    } })
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomePage> = object : Parcelable.Creator<HomePage> {
            override fun createFromParcel(parcel: Parcel): HomePage = HomePage(parcel)
    
            override fun newArray(size: Int): Array<HomePage?> = arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int  = 0
    
    override fun writeToParcel(p: Parcel, flags: Int) {
        if (systemBanner == null) p.writeInt(0);
        else p.writeInt(1).run { p.writeInt(systemBanner!!.size)
            systemBanner!!.forEach { pr ->
                pr.writeToParcel(p, flags)
            }
        }
    
        if (systemCategory == null) p.writeInt(0)
        else p.writeInt(1).run { p.writeInt(systemCategory!!.size)
            systemCategory!!.forEach { pr ->
                pr.writeToParcel(p, flags)
            }
        }
    }
}
