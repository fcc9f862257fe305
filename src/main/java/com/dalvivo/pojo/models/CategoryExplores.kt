/*
 * Groups nullable banners, feed posts and a category that Gson reads from the JSON key
 * "categoryExplores".
 */
package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategoryExplores : Serializable {
    var banners: List<Banner>? = null
    @SerializedName("categoryExplores")
    var category: Category? = null
    var posts: List<Feed>? = null
}
