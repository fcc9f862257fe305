/*
 * Holds a block record that Gson reads from JSON keys such as "_id", and that can be passed as a
 * Parcelable; each field is nullable and defaults to null.
 */
package com.dalvivo.shared.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBlock(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("reportTo")
        var reportTo: ReportTo? = null,
        @SerializedName("createdAt")
        val createdAt: String? = null

) : Parcelable {
        companion object {
                /**
                 * Leaves id, type and createdAt null and sets only reportTo, which is a var so it
                 * can be set after construction.
                 */
                fun create(userId: String): UserBlock? {
                        val result = UserBlock()
                        result.reportTo = ReportTo(userId)
                        return result
                }
        }
}
