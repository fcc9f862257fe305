/*
 * Holds the fields for creating or updating a product, mapped by Gson to snake_case JSON keys
 * through each field's @SerializedName, so renaming a Kotlin property leaves its JSON key
 * unchanged.
 */
package com.dalvivo.seller.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.DetailSize

/**
 * Only userId, name, description and descriptionImages are non-null with no default. All other
 * values may be null, and with Gson's default settings null fields are left out of the JSON. The
 * six Boolean flags default to false, so a caller that sets none of them still sends each one as
 * false rather than omitting it. Nested objects are product details, option types, variants,
 * custom images and detail sizes, serialized as JSON arrays. The name authenticImages is sent
 * under the key authen_images.
 */
data class CreateProductParameters(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("friendly_url")
    val friendlyUrl: String?=null,
    @SerializedName("description_images")
    val descriptionImages: List<String>,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("weight")
    val weight: Double?,
    @SerializedName("height")
    val height: Double?,
    @SerializedName("width")
    val width: Double?,
    @SerializedName("length")
    val length: Double?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("list_category_id")
    val categoryIds: List<String>?,
    @SerializedName("product_detail_infos")
    val productDetailInfos: List<ProductDetailObject>?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("price")
    val price: Long?,
    @SerializedName("quantity_ware_house")
    val quantityWareHouse: Int?,
    @SerializedName("option_types")
    val optionTypes: List<OptionTypeObject>?,
    @SerializedName("variants")
    val variants: List<VariantObject>?,
    @SerializedName("allow_to_sell")
    val allowToSell: Boolean?,
    @SerializedName("shipping_information")
    val shippingInformation: String?,
    @SerializedName("delivery_instruction")
    val deliveryInstruction: String?,
    @SerializedName("exchange_information")
    val exchangeInformation: String?,
    @SerializedName("delivery_information")
    val deliveryInformation: String?,
    @SerializedName("detail_size")
    val detailSize: List<DetailSize>?,
    @SerializedName("allow_refund")
    val allowRefund: Boolean?,
    @SerializedName("duration_refund")
    val durationRefund: Int?,
    @SerializedName("active_refund_conditions")
    val activeRefundConditions: List<Int>?,
    @SerializedName("custom_images")
    val customImages: List<CustomImageObject>?,
    @SerializedName("is_guaranteed_item")
    val isGuaranteedItem: Boolean = false,
    @SerializedName("is_genuine_item")
    val isGenuineItem: Boolean = false,
    @SerializedName("authen_images")
    val authenticImages: List<String>?=null,
    @SerializedName("is_sold_out")
    val isSoldOut: Boolean = false,
    @SerializedName("is_updating_images")
    val isUpdatingImages: Boolean = false,
    @SerializedName("is_updating_variants")
    val isUpdatingVariants: Boolean = false,
    @SerializedName("size_chart_id")
    val sizeChartId: String?=null,
    @SerializedName("is_update_size_chart")
    val isUpdateSizeChart: Boolean = false

)
