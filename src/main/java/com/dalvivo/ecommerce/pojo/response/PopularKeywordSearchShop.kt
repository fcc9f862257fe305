/*
 * Holds the keyword strings from the JSON key top_keyword_shop, declared non-null.
 */
package com.dalvivo.ecommerce.pojo.response

import com.google.gson.annotations.SerializedName

data class PopularKeywordSearchShop(
    @SerializedName("top_keyword_shop")
    val topKeywordShop: List<String>
)
