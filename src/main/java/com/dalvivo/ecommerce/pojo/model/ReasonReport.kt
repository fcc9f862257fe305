/*
 * Parcelable report reason pairing a fixed code with an editable name.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReasonReport(val code: String? = null,
                        var name: String? = null) : Parcelable
