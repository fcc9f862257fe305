/*
 * Holds one named tracking parameter, with a non-null name and value, for Gson.
 */
package com.dalvivo.models.params

import com.google.gson.annotations.SerializedName

data class AppsFlyerTrackingParam(
        @SerializedName("params_name")
        val paramsName: String,
        @SerializedName("params_value")
        val paramsValue: String
)
