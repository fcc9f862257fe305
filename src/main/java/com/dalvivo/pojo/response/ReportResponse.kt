/*
 * Describes a created report as it comes back from the report endpoint, with every field nullable
 * so partial payloads still map.
 */
package com.dalvivo.pojo.response

import com.google.gson.annotations.SerializedName

data class ReportResponse(
        @SerializedName("_id")
        var _id: String? = null,
        var reasons: List<String>? = null,
        var isSolved: Int? = null,
        var isActive: Boolean? = null,
        var type: String? = null,
        var createdBy: String? = null,
        var content: String? = null,
        var reportTo: String? = null,
        var createdAt: String? = null,
        var updatedAt: String? = null)
