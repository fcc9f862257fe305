package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The page of a home banner: its title, the HTML header shown above the products, and how its
 * products are classified ("none": the banner has no product list).
 */
class BannerDetail(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("header_banner")
    val headerBanner: String? = null,
    @SerializedName("child_classify")
    val childClassify: String? = null
)
