/*
 * Turns seller product operations into calls on the injected ProductService and unwraps each
 * response for callers. Create, update and their draft forms flatten a CreateProductParameters
 * into a map keyed by request field names. The other methods pass plain arguments, or a small map,
 * straight to the service. Each method returns the service's Observable with one map step that
 * pulls out the response's data or success field, so subscribers get models or flags rather than
 * response wrappers. The repository keeps no state of its own between calls besides the service
 * reference.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.common.ext.toStringValue
import com.dalvivo.seller.pojo.model.DetailSize
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.ShapeProduct
import com.dalvivo.seller.pojo.repository.paramaters.CreateProductParameters
import com.dalvivo.seller.pojo.repository.paramaters.SellerSearchParameters
import com.dalvivo.seller.pojo.response.PopularKeywordSearchSystem
import com.dalvivo.seller.pojo.service.ProductService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Every public method here makes exactly one ProductService call and adds one RxJava map step.
 * Nothing is cached, retried or combined, so threading, errors and subscription timing come from
 * the service's Observable.
 */
class ProductRepository @Inject constructor(
    private val productService: ProductService
) :
    BaseRepository() {

    /**
     * Builds the request body for a new product and emits the Product found in the response's data
     * field.
     */
    fun createProduct(
        productParameters: CreateProductParameters
    ): Observable<Product> {
        // The map is built when createProduct is called, not when the Observable is subscribed.
        // Reassigning a property of productParameters afterwards therefore does not change this
        // request. The keys are the request field names, and several differ from the property
        // names: authenticImages is sent as authen_images and categoryIds as list_category_id.
        // Values go in unconverted, so a null property still appears as a key holding null.
        val createProductParameters =
            mapOf(
                "user_id" to productParameters.userId,
                "name" to productParameters.name,
                "description" to productParameters.description,
                "friendly_url" to productParameters.friendlyUrl,
                "short_description" to productParameters.shortDescription,
                "weight" to productParameters.weight,
                "height" to productParameters.height,
                "width" to productParameters.width,
                "length" to productParameters.length,
                "category_id" to productParameters.categoryId,
                "list_category_id" to productParameters.categoryIds,
                "product_detail_infos" to productParameters.productDetailInfos,
                "images" to productParameters.images,
                "description_images" to productParameters.descriptionImages,
                "price" to productParameters.price,
                "quantity_ware_house" to productParameters.quantityWareHouse,
                "option_types" to productParameters.optionTypes,
                "variants" to productParameters.variants,
                "allow_to_sell" to productParameters.allowToSell,
                "shipping_information" to productParameters.shippingInformation,
                "delivery_instruction" to productParameters.deliveryInstruction,
                "exchange_information" to productParameters.exchangeInformation,
                "delivery_information" to productParameters.deliveryInformation,
                "detail_size" to productParameters.detailSize,
                "allow_refund" to productParameters.allowRefund,
                "duration_refund" to productParameters.durationRefund,
                "active_refund_conditions" to productParameters.activeRefundConditions,
                "custom_images" to productParameters.customImages,
                "is_guaranteed_item" to productParameters.isGuaranteedItem,
                "is_genuine_item" to productParameters.isGenuineItem,
                "authen_images" to productParameters.authenticImages,
                "is_sold_out" to productParameters.isSoldOut,
                "size_chart_id" to productParameters.sizeChartId,
                "is_update_size_chart" to productParameters.isUpdateSizeChart,
            )


        // RxJava's map does not allow its function to return null. If the response's data is null,
        // the stream ends with a NullPointerException error instead of emitting a Product.
        return productService.createProduct(createProductParameters)
            .map { it.data }
    }

    /**
     * Sends the same fields as createProduct, plus the two update flags, for the product whose id
     * is passed separately from the body.
     */
    fun updateProduct(
        id: String,
        productParameters: CreateProductParameters
    ): Observable<Product> {
        // This map matches createProduct's key for key. It adds is_updating_images and
        // is_updating_variants, taken from productParameters, so a change to the shared fields
        // must be made in all four builders.
        val updateProductParameters =
            mapOf(
                "user_id" to productParameters.userId,
                "name" to productParameters.name,
                "description" to productParameters.description,
                "friendly_url" to productParameters.friendlyUrl,
                "short_description" to productParameters.shortDescription,
                "weight" to productParameters.weight,
                "height" to productParameters.height,
                "width" to productParameters.width,
                "length" to productParameters.length,
                "category_id" to productParameters.categoryId,
                "list_category_id" to productParameters.categoryIds,
                "product_detail_infos" to productParameters.productDetailInfos,
                "images" to productParameters.images,
                "description_images" to productParameters.descriptionImages,
                "price" to productParameters.price,
                "quantity_ware_house" to productParameters.quantityWareHouse,
                "option_types" to productParameters.optionTypes,
                "variants" to productParameters.variants,
                "allow_to_sell" to productParameters.allowToSell,
                "shipping_information" to productParameters.shippingInformation,
                "delivery_instruction" to productParameters.deliveryInstruction,
                "exchange_information" to productParameters.exchangeInformation,
                "delivery_information" to productParameters.deliveryInformation,
                "detail_size" to productParameters.detailSize,
                "allow_refund" to productParameters.allowRefund,
                "duration_refund" to productParameters.durationRefund,
                "active_refund_conditions" to productParameters.activeRefundConditions,
                "custom_images" to productParameters.customImages,
                "is_guaranteed_item" to productParameters.isGuaranteedItem,
                "is_genuine_item" to productParameters.isGenuineItem,
                "authen_images" to productParameters.authenticImages,
                "is_sold_out" to productParameters.isSoldOut,
                "is_updating_images" to productParameters.isUpdatingImages,
                "is_updating_variants" to productParameters.isUpdatingVariants,
                "size_chart_id" to productParameters.sizeChartId,
                "is_update_size_chart" to productParameters.isUpdateSizeChart,
            )

        // The id goes to the service as its own argument, apart from the body. It is never placed
        // inside updateProductParameters.
        return productService.updateProduct(id, updateProductParameters)
            .map { it.data }
    }

    /**
     * Lists products for one filter value, with page and limit passed through unchanged. Either
     * may be null, and the repository supplies no default.
     */
    fun getProductsByStatus(
        filterType: String,
        page: Int?,
        limit: Int?
    ): Observable<List<Product>> {
        return productService.getProductsByStatus(
            filterType = filterType,
            page = page,
            limit = limit
        )
            .map { it.data }
    }

    /**
     * Fetches a page of products with an optional hasAllowSell filter. All three arguments are
     * nullable Ints forwarded as given, and the list is read from data.
     */
    fun getProductsValid(
        page: Int?, limit: Int?, hasAllowSell: Int?
    ): Observable<List<Product>> {
        return productService.getProductsValid(
            page = page,
            limit = limit,
            hasAllowSell = hasAllowSell
        )
            .map { it.data }
    }

    /**
     * Looks up a single product by id and emits the Product from the response's data.
     */
    fun getProductById(
        token: String,
        id: String
    ): Observable<Product> {
        return productService.getProductById(
            id = id
        )
            .map { it.data }
    }

    /**
     * Emits the response's success flag, so a reply that reaches the app yields true or false. A
     * failed call still arrives as an Observable error, not as false.
     */
    fun removeProduct(
        token: String,
        id: String
    ): Observable<Boolean> {
        return productService.removeProduct(
            id = id
        ).map { it.success }
    }

    /**
     * The request body has one entry, allow_to_sell, the same field the full create and update
     * maps fill from allowToSell. Changing visibility therefore changes that flag alone. For
     * example, isVisible = false sends {allow_to_sell: false}, and the result is the response's
     * success value.
     */
    fun changeProductVisibility(
        token: String,
        id: String,
        isVisible: Boolean
    ): Observable<Boolean> {
        return productService.changeProductVisibility(
            id = id,
            request = mapOf("allow_to_sell" to isVisible)
        ).map { it.success }
    }

    /**
     * Sends the category and the list of size labels together in one map. The service returns a
     * DetailSize list, which is emitted from data.
     */
    fun getDetailSize(
        categoryId: String,
        sizes: List<String>
    ): Observable<List<DetailSize>> {
        return productService.getDetailSize(
            json = mapOf(
                "category_id" to categoryId,
                "array_size" to sizes
            )
        ).map { it.data }
    }

    /**
     * Takes no arguments and emits the return-reason list held in the response's data.
     */
    fun getReasonReturn(): Observable<List<ReasonReturn>> {
        return productService.getReasonReturn()
            .map { it.data }
    }

    /**
     * Fetches the ShapeProduct for the given category id, unwrapped from data.
     */
    fun getShapeHistory(categoryId: String): Observable<ShapeProduct> {
        return productService.getShapeHistory(categoryId)
            .map { it.data }
    }

    /**
     * The two branches differ only in the keyword argument. A null or empty keyword is sent as
     * null, so the service never receives an empty string. Otherwise the keyword's text is sent.
     * Categories always pass through toStringValue, and shopId always goes through toString,
     * whichever branch runs.
     */
    fun searchProduct(
        page: Int,
        limit: Int,
        searchParameters: SellerSearchParameters
    ): Observable<List<Product>> =
        if (searchParameters.keyword.isNullOrEmpty())
            /**
             * Example: keyword "" and keyword null both take this branch and call the service with
             * keyword = null. Keyword "shoe" takes the else branch and sends "shoe". page and
             * limit are non-null Ints here, unlike the listing methods above.
             */
            productService.searchProduct(
                page = page,
                limit = limit,
                keyword = null,
                categories = searchParameters.categories.toStringValue(),
                shopId = searchParameters.shopId.toString()
            ).map { it.data }
        else
            productService.searchProduct(
                page = page,
                limit = limit,
                keyword = searchParameters.keyword.toString(),
                categories = searchParameters.categories.toStringValue(),
                shopId = searchParameters.shopId.toString()
            ).map { it.data }

    /**
     * Builds exactly the same keys as createProduct but calls the draft endpoint. It emits the
     * saved draft Product from data, under the same null-data rule as createProduct.
     */
    fun createDraftProduct(
        productParameters: CreateProductParameters
    ): Observable<Product> {
        // Like the other builders, this map reads every property at call time. A null value is
        // kept as an entry holding null, not dropped from the map.
        val createDraftProductParameters =
            mapOf(
                "user_id" to productParameters.userId,
                "name" to productParameters.name,
                "description" to productParameters.description,
                "friendly_url" to productParameters.friendlyUrl,
                "short_description" to productParameters.shortDescription,
                "weight" to productParameters.weight,
                "height" to productParameters.height,
                "width" to productParameters.width,
                "length" to productParameters.length,
                "category_id" to productParameters.categoryId,
                "list_category_id" to productParameters.categoryIds,
                "product_detail_infos" to productParameters.productDetailInfos,
                "images" to productParameters.images,
                "description_images" to productParameters.descriptionImages,
                "price" to productParameters.price,
                "quantity_ware_house" to productParameters.quantityWareHouse,
                "option_types" to productParameters.optionTypes,
                "variants" to productParameters.variants,
                "allow_to_sell" to productParameters.allowToSell,
                "shipping_information" to productParameters.shippingInformation,
                "delivery_instruction" to productParameters.deliveryInstruction,
                "exchange_information" to productParameters.exchangeInformation,
                "delivery_information" to productParameters.deliveryInformation,
                "detail_size" to productParameters.detailSize,
                "allow_refund" to productParameters.allowRefund,
                "duration_refund" to productParameters.durationRefund,
                "active_refund_conditions" to productParameters.activeRefundConditions,
                "custom_images" to productParameters.customImages,
                "is_guaranteed_item" to productParameters.isGuaranteedItem,
                "is_genuine_item" to productParameters.isGenuineItem,
                "authen_images" to productParameters.authenticImages,
                "is_sold_out" to productParameters.isSoldOut,
                "size_chart_id" to productParameters.sizeChartId,
                "is_update_size_chart" to productParameters.isUpdateSizeChart,
            )


        // Only the service method differs from createProduct. The body is identical, so draft and
        // final creation accept the same fields.
        return productService.createDraftProduct(createDraftProductParameters)
            .map { it.data }
    }

    /**
     * Updates an existing draft by id. It uses the full update key set, including
     * is_updating_images and is_updating_variants.
     */
    fun updateDraftProduct(
        id: String,
        productParameters: CreateProductParameters
    ): Observable<Product> {
        // This map matches the one in updateProduct exactly. Any field added to one update builder
        // must also be added here, or drafts and published products will be sent different bodies.
        val updateDraftProductParameters =
            mapOf(
                "user_id" to productParameters.userId,
                "name" to productParameters.name,
                "description" to productParameters.description,
                "friendly_url" to productParameters.friendlyUrl,
                "short_description" to productParameters.shortDescription,
                "weight" to productParameters.weight,
                "height" to productParameters.height,
                "width" to productParameters.width,
                "length" to productParameters.length,
                "category_id" to productParameters.categoryId,
                "list_category_id" to productParameters.categoryIds,
                "product_detail_infos" to productParameters.productDetailInfos,
                "images" to productParameters.images,
                "description_images" to productParameters.descriptionImages,
                "price" to productParameters.price,
                "quantity_ware_house" to productParameters.quantityWareHouse,
                "option_types" to productParameters.optionTypes,
                "variants" to productParameters.variants,
                "allow_to_sell" to productParameters.allowToSell,
                "shipping_information" to productParameters.shippingInformation,
                "delivery_instruction" to productParameters.deliveryInstruction,
                "exchange_information" to productParameters.exchangeInformation,
                "delivery_information" to productParameters.deliveryInformation,
                "detail_size" to productParameters.detailSize,
                "allow_refund" to productParameters.allowRefund,
                "duration_refund" to productParameters.durationRefund,
                "active_refund_conditions" to productParameters.activeRefundConditions,
                "custom_images" to productParameters.customImages,
                "is_guaranteed_item" to productParameters.isGuaranteedItem,
                "is_genuine_item" to productParameters.isGenuineItem,
                "authen_images" to productParameters.authenticImages,
                "is_sold_out" to productParameters.isSoldOut,
                "is_updating_images" to productParameters.isUpdatingImages,
                "is_updating_variants" to productParameters.isUpdatingVariants,
                "size_chart_id" to productParameters.sizeChartId,
                "is_update_size_chart" to productParameters.isUpdateSizeChart,
            )

        // As in updateProduct, the id is a separate argument and the map is the body. The emitted
        // Product comes from data.
        return productService.updateDraftProduct(
            id,
            updateDraftProductParameters
        )
            .map { it.data }
    }

    /**
     * Takes no arguments and emits the PopularKeywordSearchSystem object unwrapped from data. A
     * null data field makes the stream end with an error, as in every other method here that maps
     * to data.
     */
    fun getKeywordPopularSearchSystem(): Observable<PopularKeywordSearchSystem> {
        return productService.getKeywordPopularSearchSystem()
            .map { it.data }
    }
}
