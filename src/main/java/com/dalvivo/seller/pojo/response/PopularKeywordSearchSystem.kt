package com.dalvivo.seller.pojo.response

import com.dalvivo.seller.pojo.model.SystemCategory
import com.dalvivo.seller.pojo.model.TopKeyword
import com.google.gson.annotations.SerializedName

/**
 * The popular searches of the whole system: top keywords and system categories. A missing list
 * reads as empty.
 */
class PopularKeywordSearchSystem(
    @SerializedName("top_keyword")
    private val topKeyword: List<TopKeyword>? = null,
    @SerializedName("system_category")
    private val systemCategory: List<SystemCategory>? = null
) {
    fun getTopKeyword(): List<TopKeyword> = topKeyword.orEmpty()

    fun getSystemCategory(): List<SystemCategory> = systemCategory.orEmpty()
}
