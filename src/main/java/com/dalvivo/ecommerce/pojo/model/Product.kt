/*
 * Models a product from the commerce API, read by Gson through the SerializedName keys, plus
 * top-level helpers that read vouchers, media type and product fields without failing on a null
 * product. Bookmark state lives in the single nullable bookmark field, and the isBookmarked and
 * bookmarked properties and the isBookmarked/setBookmarked functions are all views onto it, so a
 * write through any one of them is seen by the others. The group-buy option list is derived again
 * on each read from groupBuy, variants and optionTypes together. Parcelling goes through Gson:
 * writeToParcel stores the JSON string and CREATOR parses it back, so both sides rely on that one
 * form.
 */
package com.dalvivo.ecommerce.pojo.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.ecommerce.module.product.ProductModel
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Checks the system, free-ship and shop voucher lists in turn and stops at the first that passes
 * isNotNullOrEmpty. On a null receiver every check is null, and what that yields is left to
 * getDefault.
 */
fun BestVoucher?.isNotEmpty(): Boolean {
    return this?.systemVouchers?.isNotNullOrEmpty().getDefault() || this?.freeShipVouchers?.isNotNullOrEmpty().getDefault() || this?.shopVouchers?.isNotNullOrEmpty().getDefault()
}

/**
 * The substrings are matched anywhere in the path and are case-sensitive, so "clip.mov" is a
 * video; any path matching neither counts as an image.
 */
fun getTypeMedia(path: String): MediaType {
    if (path.contains("mp4") || path.contains("mov"))
        return MediaType.TYPE_VIDEO
    return MediaType.TYPE_IMAGE
}

fun Product?.getProductId() = this?.id
fun Product?.getProductName() = this?.name
fun Product?.getProductCategory() = this?.category?.name
/**
 * Builds a new ProductModel on every call just to read its sale price; a null product gives null
 * without building one.
 */
fun Product?.getProductPrice() = this?.let { ProductModel(it).salePriceValue }

/**
 * A product as the commerce screens read it. Prices are in VND; variants carry their own prices
 * and stock, and a running group buy has its own groups and prices (see ProductModel).
 */
class Product(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("short_description")
    var shortDescription: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("description_images")
    var descriptionImage: List<ImageDescription>? = null,
    @SerializedName("images")
    var images: List<String>? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("category_ids")
    var categoryIds: List<String>? = null,
    @SerializedName("before_sale_price")
    var beforeSalePrice: Long? = null,
    @SerializedName("sale_price")
    var salePrice: Long? = null,
    @SerializedName("price_min_max")
    var priceMinMax: PriceMinMax? = null,
    @SerializedName("discount_percent")
    var discountPercent: Int? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("sold")
    var sold: Int? = null,
    @SerializedName("is_sold_out")
    var isSoldOut: Boolean? = null,
    @SerializedName("option_types")
    var optionTypes: List<OptionType>? = null,
    @SerializedName("variants")
    var variants: List<Variation>? = null,
    @SerializedName("variant")
    var variant: Variation? = null,
    @SerializedName("detail_size")
    var detailSize: List<DetailSize>? = null,
    @SerializedName("size_chart")
    var sizeChart: SizeChart? = null,
    @SerializedName("informations")
    var informations: List<ProductInfo>? = null,
    @SerializedName("info_more")
    var infoMore: InfoMore? = null,
    @SerializedName("group_buy")
    var groupBuy: GroupBuy? = null,
    @SerializedName("order_rooms")
    var orderRooms: List<OrderRoom>? = null,
    @SerializedName("group_buy_ref_link_user")
    var groupBuyRefLinkUser: String? = null,
    @SerializedName("shorten_link")
    var shortenLink: String? = null,
    @SerializedName("expected_shipping_fee")
    var expectedShippingFee: List<ExpectedShippingFee>? = null,
    @SerializedName("promotion_start_time")
    var promotionStartTime: String? = null,
    @SerializedName("promotion_end_time")
    var promotionEndTime: String? = null,
    @SerializedName("is_offline_7_day")
    var isOffline7Day: Boolean? = null,
    @SerializedName("has_freeship")
    var hasFreeship: Boolean = false,
    @SerializedName("has_voucher")
    var hasVoucher: Boolean = false,
    @SerializedName("is_guaranteed_item")
    var isGuaranteedItem: Boolean = false,
    @SerializedName("is_genuine_item")
    var isGenuineItem: Boolean = false,
    @SerializedName("bidu_air")
    var biduAir: Boolean = false,
    @SerializedName("is_bookmarked")
    var bookmark: Boolean? = null,
    @SerializedName("feedbacks")
    var feedbacks: List<Feedback>? = null,
    @SerializedName("avg_rating")
    var avgRating: Float? = null,
    @SerializedName("best_voucher")
    var bestVoucher: BestVoucher? = null,
    @SerializedName("allow_refund")
    var allowRefund: Boolean? = null,
    @SerializedName("duration_refund")
    var durationRefund: Int? = null,
    @SerializedName("avg_time_delivery")
    var avgTimeDelivery: Int? = null,
    @SerializedName("avg_time_prepare")
    var avgTimePrepare: Int? = null,
    @SerializedName("refund_conditions")
    var refundConditions: List<ReasonReturn>? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    /**
     * The light form the bookmark updates send around: an id and its bookmark state.
     */
    constructor(id: String?, isBookmarked: Boolean?) : this(id = id, bookmark = isBookmarked)

    /**
     * The bookmark state as the server sent it (null: unknown).
     */
    var isBookmarked: Boolean?
        @JvmName("getIsBookmarkedState")
        get() = bookmark
        // The JVM names are set by hand because the default accessors of a property named
        // isBookmarked would be isBookmarked() and setBookmarked(Boolean?), which clash with the
        // functions of those names below.
        @JvmName("setIsBookmarkedState")
        set(value) {
            bookmark = value
        }

    // A non-null view in which both null and false read as false; the setter writes straight
    // through to bookmark.
    var bookmarked: Boolean
        get() = bookmark == true
        // Renamed so that Java code sees this setter as setBookmarkedState, apart from the other
        // bookmark setters.
        @JvmName("setBookmarkedState")
        set(value) {
            bookmark = value
        }

    // A null informations list reads as an empty list, so callers never need a null check.
    val productInformation: List<ProductInfo>
        get() = informations.orEmpty()

    /**
     * The option types as a group buy offers them: each keeps only the values that some variant sold
     * in a group carries, and types left without values are dropped.
     */
    val optionTypesGroupBuy: List<OptionType>
        get() {
            // Example: if the groups list variant v1, and v1 carries the values Red and M, then
            // Color (Red, Blue) keeps only Red, Size (M, L) keeps only M, and a type with neither
            // value is dropped.
            val groupVariantIds = groupBuy?.groups.orEmpty()
                .flatMap { it.variants.orEmpty() }
                .mapNotNull { it.variantId }
                .toSet()
            // Values are matched by name rather than by id, so two types that share a value name
            // both keep that value.
            val valueNames = variants.orEmpty()
                .filter { it.id in groupVariantIds }
                .flatMap { it.optionValues.orEmpty() }
                .mapNotNull { it.name }
                .toSet()
            return optionTypes.orEmpty().mapNotNull { optionType ->
                val values = optionType.optionValues.orEmpty().filter { it.name in valueNames }
                // Builds new OptionType objects, so the stored optionTypes list is left untouched.
                if (values.isEmpty()) null else OptionType(optionType.id, optionType.name, values)
            }
        }

    /**
     * True only for an explicit true.
     */
    fun isBookmarked(): Boolean = bookmark == true

    // Passing null puts the bookmark state back to unknown.
    fun setBookmarked(isBookmarked: Boolean?) {
        bookmark = isBookmarked
    }

    // Returns 0 because the parcel holds only a string and no file descriptors.
    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field (including ones set after construction) survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Creates a new Gson on each write and ignores flags; nested types are written however
        // Gson's defaults handle them.
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // Reverses writeToParcel by reading the one JSON string and parsing it with a new
            // Gson.
            override fun createFromParcel(parcel: Parcel): Product =
                Gson().fromJson(parcel.readString(), Product::class.java)

            // Array slots start as null until the framework fills them.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
