package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.core.pref.AppLanguage
import com.google.gson.annotations.SerializedName

/**
 * A reason from the server's lists (return reasons, reject reasons, refund conditions): a numeric
 * code, a name in each language, and whether the seller has it switched on (active).
 */
data class ReasonReturn(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("vn_name")
    var vnName: String? = null,
    @SerializedName("en_name")
    var enName: String? = null,
    @SerializedName("ko_name")
    var koName: String? = null,
    @SerializedName("active")
    var active: Boolean? = null
) : Parcelable {

    /**
     * The name in the app language; Vietnamese for any language other than Korean and English.
     * A missing translation falls back to name.
     */
    fun getName(appLanguage: AppLanguage): String = when (appLanguage) {
        AppLanguage.KOREAN -> koName
        AppLanguage.ENGLISH -> enName
        else -> vnName
    } ?: name.orEmpty()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    // Nullable values are written as a 0/1 presence flag followed by the value, in constructor
    // order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        code?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(vnName)
        parcel.writeString(enName)
        parcel.writeString(koName)
        active?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReasonReturn> {
        override fun createFromParcel(parcel: Parcel): ReasonReturn = ReasonReturn(parcel)

        override fun newArray(size: Int): Array<ReasonReturn?> = arrayOfNulls(size)
    }
}
