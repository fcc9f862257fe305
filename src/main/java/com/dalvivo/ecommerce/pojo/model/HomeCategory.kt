/*
 * Groups a category list with two paged product lists. Paginate keeps limit, page and totals as
 * nullable strings mapped from JSON, and none of these classes is Parcelable.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

class HomeCategory(
    var categories: List<Category>? = null,
    var products: CategoryProducts? = null,
    var topProduct: CategoryProducts? = null
) {

    class CategoryProducts(val data: List<Product>? = null, val paginate: Paginate? = null)

    class Paginate(
        @SerializedName("limit") var limit: String? = null,
        @SerializedName("total_page") var totalPage: String? = null,
        @SerializedName("page") var page: String? = null,
        @SerializedName("total_record") var totalRecord: String? = null
    )
}
