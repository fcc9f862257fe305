/*
 * Pairs TopKeyword entries from top_keyword with SystemCategory entries from system_category; both
 * lists are declared non-null, and the class is not Parcelable.
 */
package com.dalvivo.ecommerce.pojo.response

import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.SystemCategory
import com.dalvivo.ecommerce.pojo.model.TopKeyword

data class PopularKeywordSearchSystem(
    @SerializedName("top_keyword")
    val topKeyword: List<TopKeyword>,
    @SerializedName("system_category")
    val systemCategory: List<SystemCategory>
)
