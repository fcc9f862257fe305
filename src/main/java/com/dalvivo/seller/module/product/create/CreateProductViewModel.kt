/*
 * Holds the state of a seller's product form, which can create a new product, edit an existing
 * one, or save a draft locally or on the server. A single mutable product object is the shared
 * state. The field-change methods write into it and run the matching validator, and each validator
 * posts a message, or null when the field passes, to its own LiveData. Media uploads, category
 * options, size details and the address check run as streams from the use cases, and their results
 * are merged into the product and posted as sealed states. Before a submit or draft call, the
 * caller is expected to record the old avatar, description image and variant lists, because the
 * change flags sent with each request are computed against them.
 */
package com.dalvivo.seller.module.product.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.formatIntegerToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.localized.onCheckLocalizedSize
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionModel
import com.dalvivo.seller.module.product.manager.ProductStateChangeObs
import com.dalvivo.seller.module.product.toObjectProduct
import com.dalvivo.seller.module.product.toStringJson
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.CategoryInfo
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.model.CustomImage
import com.dalvivo.seller.pojo.model.DetailSize
import com.dalvivo.seller.pojo.model.ImageDescription
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.ProductInfo
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.UpdatePriceExtra
import com.dalvivo.seller.pojo.model.Variation
import com.dalvivo.seller.pojo.repository.paramaters.CreateProductParameters
import com.dalvivo.seller.pojo.repository.paramaters.CustomImageObject
import com.dalvivo.seller.pojo.repository.paramaters.OptionTypeObject
import com.dalvivo.seller.pojo.repository.paramaters.OptionValueObject
import com.dalvivo.seller.pojo.repository.paramaters.OptionValuesVariantObject
import com.dalvivo.seller.pojo.repository.paramaters.ProductDetailObject
import com.dalvivo.seller.pojo.repository.paramaters.VariantObject
import com.dalvivo.seller.usecase.address.GetDefaultAddressUseCase
import com.dalvivo.seller.usecase.category.GetCategoriesInfoHistoryUseCase
import com.dalvivo.seller.usecase.category.GetCategoriesInfoUseCase
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import com.dalvivo.seller.usecase.media.UploadMediasUseCase
import com.dalvivo.seller.usecase.product.CreateDraftProductUseCase
import com.dalvivo.seller.usecase.product.CreateProductUseCase
import com.dalvivo.seller.usecase.product.GetDetailSizeProductUseCase
import com.dalvivo.seller.usecase.product.GetProductDetailUseCase
import com.dalvivo.seller.usecase.product.RemoveProductUseCase
import com.dalvivo.seller.usecase.product.UpdateDraftProductUseCase
import com.dalvivo.seller.usecase.product.UpdateProductUseCase
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.BadWordsFilterManager
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Every server call goes through an injected use case. UserPref supplies the logged-in user's id
 * and shop, and it stores the local create draft. The SavedStateHandle is only passed on to the
 * base class.
 */
class CreateProductViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val appPref: AppPref,
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val uploadMediasUseCase: UploadMediasUseCase,
    private val createProductUseCase: CreateProductUseCase,
    private val updateProductUseCase: UpdateProductUseCase,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getCategoriesInfoUseCase: GetCategoriesInfoUseCase,
    private val getCategoriesInfoHistoryUseCase: GetCategoriesInfoHistoryUseCase,
    private val getDefaultAddressUseCase: GetDefaultAddressUseCase,
    private val getDetailSizeProductUseCase: GetDetailSizeProductUseCase,
    private val badWordsFilterManager: BadWordsFilterManager,
    private val createDraftProductUseCase: CreateDraftProductUseCase,
    private val updateDraftProductUseCase: UpdateDraftProductUseCase,
    private val removeProductUseCase: RemoveProductUseCase,
    private val productStateChangeObs: ProductStateChangeObs
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Chooses between createProductUseCase and updateProductUseCase in submitCreateProduct, and
     * gates isNeedSaveProductDraftCreate. It starts in create mode until a caller sets it to
     * false.
     */
    var isCreateProduct: Boolean = true

    /**
     * Kotlin assigns the initial Product() straight to the backing field, so the setter does not
     * run at construction. The setter drops null, so product is never null after construction and
     * every product?. chain in this class reaches the object. Each non-null assignment reloads the
     * category options without the history pass and re-derives the delivery information state.
     */
    var product: Product? = Product()
        set(value) {
            if (value == null) return
            field = value
            // False keeps the option values that came with the assigned product, instead of
            // filling empty options from the seller's history.
            getOptionsCategory(false)
            handleDeliveryInformation()
        }
    /**
     * Used only by removeProduct and onUpdateDraftProduct. It is set through onChangeProductId and
     * is not read from product.id.
     */
    private var productId = ""

    /**
     * One-shot results of a submit: Loading first, then CreateSuccess, UpdateSuccess, or Failed
     * with a message from ErrorHandler.
     */
    private val _stateObs = SingleLiveEvent<State>()
    val stateObs: LiveData<State>
        get() = _stateObs

    private val _getProductDetailObs = SingleLiveEvent<GetProductDetailState>()
    val getProductDetailObs: LiveData<GetProductDetailState>
        get() = _getProductDetailObs

    private val _draftProductObs = SingleLiveEvent<DraftProductState>()
    val draftProductObs: LiveData<DraftProductState>
        get() = _draftProductObs

    private val _uploadImageObs = SingleLiveEvent<UploadImageState>()
    val uploadImageObs: LiveData<UploadImageState>
        get() = _uploadImageObs

    private val _uploadImageDescriptionObs = SingleLiveEvent<UploadImageState>()
    val uploadDescriptionImageObs: LiveData<UploadImageState>
        get() = _uploadImageDescriptionObs

    private val _uploadImageAuthenticObs = SingleLiveEvent<UploadImageState>()
    val uploadImageAuthenticObs: LiveData<UploadImageState>
        get() = _uploadImageAuthenticObs

    private val _imagesObs = SingleLiveEvent<ImagesState>()
    val imagesObs: LiveData<ImagesState>
        get() = _imagesObs

    private val _imagesDescriptionObs = SingleLiveEvent<ImagesDescriptionState>()
    val imagesDescriptionObs: LiveData<ImagesDescriptionState>
        get() = _imagesDescriptionObs

    private val _imagesAuthenticObs = SingleLiveEvent<ImagesAuthenticState>()
    val imagesAuthenticObs: LiveData<ImagesAuthenticState>
        get() = _imagesAuthenticObs

    private val _getCategoryOptionObs = SingleLiveEvent<GetCategoryOptionState>()
    val getCategoryOptionObs: LiveData<GetCategoryOptionState>
        get() = _getCategoryOptionObs

    private val _getHistoryValueCategoryOptionObs = SingleLiveEvent<GetCategoryOptionState>()
    val getHistoryValueCategoryOptionObs: LiveData<GetCategoryOptionState>
        get() = _getHistoryValueCategoryOptionObs

    private val _categoryObs = SingleLiveEvent<CategoryState>()
    val categoryObs: LiveData<CategoryState>
        get() = _categoryObs

    /**
     * The formatted price or price range of the variants, or null when there are none. Only
     * displayVariation posts it.
     */
    private val _priceObs = SingleLiveEvent<String>()
    val priceObs: LiveData<String>
        get() = _priceObs

    /**
     * Total stock across all variants as formatted text, or null when the product has no variants.
     */
    private val _quantityObs = SingleLiveEvent<String>()
    val quantityObs: LiveData<String>
        get() = _quantityObs
    private val _productAuthenticGuaranteedObs = SingleLiveEvent<ProductAuthenticGuaranteed>()
    val productAuthenticGuaranteedObs: LiveData<ProductAuthenticGuaranteed>
        get() = _productAuthenticGuaranteedObs
    private val _productSoldOutObs = SingleLiveEvent<Boolean>()
    val productSoldOutObs: LiveData<Boolean>
        get() = _productSoldOutObs

    /**
     * Text listing every variant combination built in displayVariation, or null when none can be
     * built.
     */
    private val _variationObs = SingleLiveEvent<String>()
    val variationObs: LiveData<String>
        get() = _variationObs

    private val _removeProductObs = SingleLiveEvent<RemoveProductState>()
    val removeProductObs: LiveData<RemoveProductState>
        get() = _removeProductObs

    private val _createDraftProductObs = SingleLiveEvent<CreateDraftProductState>()
    val createDraftProductObs: LiveData<CreateDraftProductState>
        get() = _createDraftProductObs

    private val _updateDraftProductObs = SingleLiveEvent<UpdateDraftProductState>()
    val updateDraftProductObs: LiveData<UpdateDraftProductState>
        get() = _updateDraftProductObs

    var addedCategoryIds = arrayListOf<String>()

    /**
     * Validation messages use MutableLiveData, so the last message or null stays stored and is
     * delivered again to a new observer. A null value means the field passed.
     */
    private val _validateImageObs = MutableLiveData<String>()
    val validateImageObs: LiveData<String>
        get() = _validateImageObs

    private val _validateNameObs = MutableLiveData<String>()
    val validateNameObs: LiveData<String>
        get() = _validateNameObs

    private val _validateDescriptionObs = MutableLiveData<String>()
    val validateDescriptionObs: LiveData<String>
        get() = _validateDescriptionObs

    private val _validateCategoryObs = MutableLiveData<String>()
    val validateCategoryObs: LiveData<String>
        get() = _validateCategoryObs

    private val _validateCategoryOptionObs = MutableLiveData<String>()
    val validateCategoryOptionObs: LiveData<String>
        get() = _validateCategoryOptionObs

    private val _validatePriceObs = MutableLiveData<String>()
    val validatePriceObs: LiveData<String>
        get() = _validatePriceObs

    private val _validateStockObs = MutableLiveData<String>()
    val validateStockObs: LiveData<String>
        get() = _validateStockObs

    private val _validateSizeObs = MutableLiveData<String?>()
    val validateSizeObs: LiveData<String?>
        get() = _validateSizeObs

    private val _validateReturnTypeObs = MutableLiveData<String?>()
    val validateReturnTypeObs: LiveData<String?>
        get() = _validateReturnTypeObs

    private val _validateImagesAuthenticObs = MutableLiveData<String?>()
    val validateImagesAuthenticObs: LiveData<String?>
        get() = _validateImagesAuthenticObs

    /**
     * True when a non-Korean shop has a pickup default address. Nothing is posted for Korean
     * shops.
     */
    private val _onCheckDefaultAddressUserObs = MutableLiveData<Boolean>()
    val onCheckDefaultAddressUserObs: LiveData<Boolean>
        get() = _onCheckDefaultAddressUserObs

    private val _getDetailSizeObs = MutableLiveData<GetDetailSizeState>()
    val getDetailSizeObs: LiveData<GetDetailSizeState>
        get() = _getDetailSizeObs

    /**
     * first is true when the state comes from loading or resetting the product, and false when the
     * seller toggles the switch. second is the allow flag, and third is the text to show.
     */
    private val _deliveryInformationObs = MutableLiveData<Triple<Boolean, Boolean, String>>()
    val deliveryInformationObs: LiveData<Triple<Boolean, Boolean, String>>
        get() = _deliveryInformationObs

    /**
     * The chosen size chart. Only its id is sent, with create, update and draft requests alike.
     */
    private var _selectedSizeChart: SizeChartModel? = null
    val selectedSizeChart: SizeChartModel?
        get() = _selectedSizeChart

    /**
     * Sets isUpdateSizeChart even when called with null, so clearing the chart is also reported as
     * a size-chart change in the next request.
     */
    fun onChangeSizeChart(sizeChartModel: SizeChartModel? = null) {
        _selectedSizeChart = sizeChartModel
        isUpdateSizeChart = true
    }

    /**
     * Falls back to the Vietnam type when the user, the shop or the location type is missing. An
     * unknown shop therefore gets the stricter name and description rules.
     */
    private fun getShopCountry(): Shop.ShopLocationType =
        userPref.userInfo?.shop?.shopLocationType ?: Shop.ShopLocationType.TYPE_VIETNAM

    /**
     * Korean shops get relaxed name and description checks, skip the default address check, and
     * get their own default delivery text.
     */
    private fun isShopCountryKorea(): Boolean =
        getShopCountry() == Shop.ShopLocationType.TYPE_KOREA

    /**
     * Builds three display values from the variant setup. The variation text is the cross product
     * of the values of the first two option types; any further option type is not read. Example:
     * colours Red and Blue with sizes S and M give Red S, Red M, Blue S, Blue M. With only one
     * option type, each value stands alone.
     */
    private fun displayVariation() {
        // If optionTypes is null, nothing is posted to variationObs. An empty list, by contrast,
        // posts null.
        product?.optionTypes?.also { optionTypes ->
            if (optionTypes.isNotEmpty()) {
                val variation = arrayListOf<String>()
                val firstOption = optionTypes.getOrNull(0)
                val lastOption = optionTypes.getOrNull(1)
                firstOption?.optionValues?.forEach { optionValueOne ->
                    lastOption?.optionValues?.also { listOptionValue ->
                        listOptionValue.forEach { optionValueLast ->
                            variation.add("${optionValueOne.name} ${optionValueLast.name}")
                        }
                    } ?: run {
                        variation.add("${optionValueOne.name}")
                    }
                }
                if (variation.isNotEmpty()) {
                    _variationObs.postValue(variation.toStringValue())
                } else {
                    _variationObs.postValue(null)
                }
            } else {
                _variationObs.postValue(null)
            }
        }

        product?.variants.orEmpty().also { variations ->
            if (variations.isNotEmpty()) {
                // A variant with no price counts as 0 and so pulls the minimum down to 0. Example:
                // prices 100000 and 150000 post a min - max range, while prices that are all
                // 100000 post one formatted value.
                val listPrice = variations.map { it.beforeSalePrice ?: 0L }
                val minPrice = listPrice.minOrNull() ?: 0L
                val maxPrice = listPrice.maxOrNull() ?: 0L
                val resultPrice = if (minPrice == maxPrice) {
                    PriceUtils.convertLongToPrice(minPrice)
                } else {
                    "${PriceUtils.convertLongToPrice(minPrice)} - ${
                        PriceUtils.convertLongToPrice(
                            maxPrice
                        )
                    }"
                }
                _priceObs.postValue(resultPrice)
            } else {
                _priceObs.postValue(null)
            }
        }

        product?.variants.orEmpty().also { variations ->
            if (variations.isNotEmpty()) {
                // Null quantities count as 0, so quantities 3, 5 and null give a total of 8.
                val resultStock = variations.sumOf { it.quantity ?: 0 }
                _quantityObs.postValue(resultStock.formatIntegerToString())
            } else {
                _quantityObs.postValue(null)
            }
        }
    }

    /**
     * A null category posts nothing, so the category shown before stays on screen.
     */
    private fun displayCategory(category: Category?) {
        category?.also {
            _categoryObs.postValue(CategoryState.SelectedCategory(category))
        }
    }

    // region Avatar
    fun onAddImages(files: List<File>) {
        // Avatar images go through the multi-file upload. The product changes only after the
        // upload returns paths.
        onUploadImages(files)
    }

    /**
     * Keeps images (plain urls) and customImages (urls with offsets) in step by removing the entry
     * with the same url from each list. A null url is compared as an empty string. Both lists are
     * copies that are written back to the product at the end. The image rule is then re-checked,
     * so removing the last image shows the error at once.
     */
    fun onRemoveImage(customImage: CustomImage) {
        val images = getImagesProduct()
        val indexImage = images.indexOfLast {
            it == (customImage.url ?: "")
        }
        if (indexImage != -1) {
            images.remove(customImage.url ?: "")
        }

        val newCustomImages = getCustomImagesProduct()
        val positionRemove = newCustomImages.indexOfLast {
            (it.url ?: "") == (customImage.url ?: "")
        }
        if (positionRemove != -1) {
            newCustomImages.removeAt(positionRemove)
        }

        product?.images = images
        product?.customImages = newCustomImages
        _imagesObs.postValue(ImagesState.RemoveImage(customImage))
        validateImages()
        Timber.d("/// removeImageCustom: position=$positionRemove")
    }

    /**
     * Entries are matched by url, so the url string in images stays the same. The change that
     * matters is replacing the CustomImage entry, which carries the new x and y percent offsets.
     * Nothing changes when no entry has that url.
     */
    fun onUpdateImage(customImage: CustomImage) {
        val images = getImagesProduct()
        val indexImage = images.indexOfLast {
            it == (customImage.url ?: "")
        }
        if (indexImage != -1) {
            images[indexImage] = customImage.url ?: ""
        }

        val newCustomImages = getCustomImagesProduct()
        val positionCustomImage = newCustomImages.indexOfLast {
            (it.url ?: "") == (customImage.url ?: "")
        }
        if (positionCustomImage != -1) {
            newCustomImages[positionCustomImage] = customImage
        }

        product?.images = images
        product?.customImages = newCustomImages
        _imagesObs.postValue(ImagesState.UpdateImage(customImage))
        validateImages()
        Timber.d("/// updateImageCustom: position=$positionCustomImage")
    }

    /**
     * Appends the new urls to both lists. Each new custom image gets only a url and whatever
     * offsets CustomImage has by default. The AddImages state carries only the new entries, not
     * the full list.
     */
    private fun addImagesToProduct(images: List<String>) {
        val productImages = getImagesProduct()
        productImages.addAll(images)
        product?.images = productImages

        val customImages = getCustomImagesProduct()
        val newCustomImages = images.map {
            CustomImage(url = it)
        }
        customImages.addAll(newCustomImages)
        product?.customImages = customImages
        _imagesObs.postValue(ImagesState.AddImages(newCustomImages))
    }

    /**
     * Returns a fresh mutable copy, so callers can edit it and affect the product only when they
     * assign it back. The copy is empty when the product has no images.
     */
    private fun getImagesProduct(): MutableList<String> {
        val images: MutableList<String> = arrayListOf()
        product?.images?.also {
            images.addAll(it)
        }
        return images
    }

    /**
     * Same copy rule as getImagesProduct, applied to the custom image entries.
     */
    private fun getCustomImagesProduct(): MutableList<CustomImage> {
        val customImages: MutableList<CustomImage> = arrayListOf()
        product?.customImages?.also {
            customImages.addAll(it)
        }
        return customImages
    }
    // endregion

    // region Image Description
    fun onAddImagesDescription(files: List<File>) {
        // Description images use the same multi-file use case, but they update only
        // descriptionImages and their own observables.
        uploadImagesDescription(files)
    }

    /**
     * Removes the first entry whose url equals path, then rebuilds the list as ImageDescription
     * objects holding only a url. No validation runs, because no validator checks description
     * images.
     */
    fun onRemoveImageDescription(path: String) {
        val images = getImagesDescriptionProduct()
        images.remove(path)
        product?.descriptionImages = images.map { ImageDescription(url = it) }
        _imagesDescriptionObs.postValue(ImagesDescriptionState.RemoveImage(path))
    }

    /**
     * Null urls become empty strings in the copy.
     */
    private fun getImagesDescriptionProduct(): MutableList<String> {
        val images: MutableList<String> = arrayListOf()
        product?.descriptionImages.orEmpty().also {
            images.addAll(it.map { imgDescription -> imgDescription.url ?: "" })
        }
        return images
    }
    // endregion

    // region Image Authentic
    fun onAddImagesAuthentic(files: List<File>) {
        uploadImagesAuthentic(files)
    }

    /**
     * Removing an authentic photo re-checks the rule that genuine items need at least one invoice
     * photo.
     */
    fun onRemoveImageAuthentic(path: String) {
        val images = getImagesAuthenticProduct()
        images.remove(path)
        product?.authenticImages = images
        _imagesAuthenticObs.postValue(ImagesAuthenticState.RemoveImage(path))
        validateImagesAuthentic()
    }

    /**
     * Only the newly added urls go into the AddImages state.
     */
    private fun addImagesAuthenticToProduct(images: List<String>) {
        val productImages = getImagesAuthenticProduct()
        productImages.addAll(images)
        product?.authenticImages = productImages
        _imagesAuthenticObs.postValue(ImagesAuthenticState.AddImages(images))
    }

    private fun getImagesAuthenticProduct(): MutableList<String> {
        val images: MutableList<String> = arrayListOf()
        product?.authenticImages.orEmpty().also {
            images.addAll(it)
        }
        return images
    }
    // endregion

    // region Content, Price
    fun onChangeProductName(value: String) {
        // Each edit is validated at once, so the error text follows the seller's typing.
        product?.name = value
        validateName()
    }

    fun onChangeDescription(value: String) {
        product?.description = value
        validateDescription()
    }

    /**
     * The link, shipping, delivery instruction and exchange fields are stored without any
     * validation.
     */
    fun onChangeLinkProduct(value: String) {
        product?.friendlyUrl = value
    }

    fun onChangeShippingInfo(value: String) {
        product?.shippingInformation = value
    }

    fun onChangeDeliveryInstruction(value: String) {
        product?.deliveryInstruction = value
    }

    fun onChangeExchangeInformation(value: String) {
        product?.exchangeInformation = value
    }

    /**
     * Price is only checked while the product has no variants. Once variants exist, each variant's
     * own price is sent instead.
     */
    fun onChangePrice(value: Long) {
        product?.beforeSalePrice = value
        validatePrice()
    }

    fun onChangeQuantity(value: Int) {
        product?.quantity = value
        validateStock()
    }
    // endregion

    private var allowToSell = true
    /**
     * Kept apart from the product and sent as allowToSell with every create, update and draft
     * request. It starts as true.
     */
    fun onChangeAllowToSell(value: Boolean) {
        allowToSell = value
    }

    /**
     * Stores the ids of the whole chosen category path, with the last category as the product's
     * own categoryId. A null id becomes an empty string in categoryIds. A null list changes
     * nothing. An empty list clears categoryIds but keeps the old categoryId, since there is no
     * last entry. Validation runs in every case, and only a non-null last category triggers a
     * reload of its options.
     */
    fun setCategoriesSelected(categories: List<Category>?) {
        categories?.also {
            product?.categoryIds = categories.map { category -> category.id ?: "" }
            categories.lastOrNull()?.also { category ->
                product?.categoryId = category.id
                product?.lastCategory = category
                displayCategory(category)
                getOptionsCategory()
            }
        }
        validateCategory()
        validateCategoryOption()
    }

    // region Information
    private val optionsCategory = mutableListOf<CategoryOptionModel>()
    /**
     * Loads the option definitions for the current category and, when asked, then fills empty
     * options from the seller's history. The history request is chained inside the success
     * callback because it merges into optionsCategory, which must already hold the fresh options.
     * Nothing happens while categoryId is null or empty.
     */
    private fun getOptionsCategory(isLoadCategoryHistory: Boolean = true) {
        if (!product?.categoryId.isNullOrEmpty()) {
            _getCategoryOptionObs.postValue(GetCategoryOptionState.Loading)
            getCategoriesInfoUseCase.execute(product?.categoryId ?: "")
                .applyBackgroundStream()
                .subscribe({ categoryOptions ->
                    setOptionsCategoryValue(categoryOptions)
                    _getCategoryOptionObs.postValue(
                        GetCategoryOptionState.Success(optionsCategory)
                    )
                    if (isLoadCategoryHistory) getOptionsCategoryHistory()
                }) {
                    // On failure, optionsCategory keeps its previous contents and history is not
                    // requested.
                    _getCategoryOptionObs.postValue(
                        GetCategoryOptionState.Failed(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                .provideErrorMessage()
                        )
                    )
                }.addTo(this)
        }
    }

    /**
     * Posts Success with the same shared optionsCategory list, which now carries the history
     * values.
     */
    private fun getOptionsCategoryHistory() {
        if (!product?.categoryId.isNullOrEmpty()) {
            _getHistoryValueCategoryOptionObs.postValue(GetCategoryOptionState.Loading)
            getCategoriesInfoHistoryUseCase.execute(product?.categoryId ?: "")
                .applyBackgroundStream()
                .subscribe({ categoryOptions ->
                    setOptionsCategoryValueHistory(categoryOptions)
                    _getHistoryValueCategoryOptionObs.postValue(
                        GetCategoryOptionState.Success(optionsCategory)
                    )
                }) {
                    _getHistoryValueCategoryOptionObs.postValue(
                        GetCategoryOptionState.Failed(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                .provideErrorMessage()
                        )
                    )
                }.addTo(this)
        }
    }

    /**
     * Rebuilds the option list from the server result, then restores values the product already
     * had by matching each ProductInfo id to an option id. Information for options the category no
     * longer offers is dropped when informations is rewritten. The detail size is cleared if no
     * option is of the detail-size type, and then the required options are re-checked.
     */
    private fun setOptionsCategoryValue(categoryOptions: List<CategoryOption>) {
        optionsCategory.clear()
        optionsCategory.addAll(categoryOptions.map { CategoryOptionModel(it) })
        product?.informations.orEmpty().forEach { productInfo ->
            optionsCategory.filter { it.categoryOption?.id == productInfo.id }.forEach {
                it.values = productInfo.values
            }
        }
        setOptionsCategoryToProduct()
        checkClearProductSizeDetail()
        validateCategoryOption()
    }

    /**
     * History values only fill options that are still empty, so values the seller chose or that
     * came with the product are never overwritten. Example: an option holding Cotton keeps Cotton
     * even if history says Linen, while an empty option takes Linen.
     */
    private fun setOptionsCategoryValueHistory(categoryOptions: List<CategoryOption>) {
        categoryOptions.forEach { categoryOption ->
            if (categoryOption.values.isNullOrEmpty().not()) {
                optionsCategory
                    .filter { it.categoryOption?.id == categoryOption.id }
                    .forEach { categoryOptionModel ->
                        if (categoryOptionModel.values.isNullOrEmpty()) {
                            categoryOptionModel.values =
                                categoryOption.values.orEmpty().filterNotNull()
                        }
                    }
            }
        }
        setOptionsCategoryToProduct()
        validateCategoryOption()
    }

    /**
     * Keeps detailSize only when the current category offers a detail-size option.
     */
    private fun checkClearProductSizeDetail() {
        val isHaveSize = optionsCategory.any {
            it.typeOptionCategory == CategoryOptionModel.TypeOptionCategory.TYPE_DETAIL_SIZE
        }
        if (!isHaveSize) product?.detailSize = null
    }

    /**
     * Copies the chosen values onto every option with the same id, writes the list back to the
     * product, and posts the whole option list for redrawing.
     */
    fun setOptionCategorySelected(categoryOptionModel: CategoryOptionModel) {
        optionsCategory
            .filter { it.categoryOption?.id == categoryOptionModel.categoryOption?.id }
            .forEach {
                it.values = categoryOptionModel.values
            }
        setOptionsCategoryToProduct()
        validateCategoryOption()
        _categoryObs.postValue(CategoryState.DisplayOptionCategory(optionsCategory))
    }

    /**
     * Turns the working option list into the product's informations. The option name and required
     * flag go into CategoryInfo because validateCategoryOption reads isRequired from there.
     */
    private fun setOptionsCategoryToProduct() {
        product?.also {
            product?.informations = optionsCategory.map { model ->
                ProductInfo(
                    id = model.categoryOption?.id,
                    values = model.values,
                    categoryInfo = CategoryInfo(
                        name = model.categoryOption?.name,
                        isRequired = model.categoryOption?.isRequired
                    )
                )
            }
        }
    }
    // endregion

    // region Variation
    fun setOptionsTypeSelected(optionsType: List<OptionType>) {
        // Changing the option types or the variants refreshes the variation summary and reloads
        // the category options with the history pass.
        product?.optionTypes = optionsType
        displayVariation()
        getOptionsCategory()
    }

    fun setVariationsSelected(variations: List<Variation>) {
        product?.variants = variations
        displayVariation()
        getOptionsCategory()
    }
    // endregion

    fun getProductDetail(id: String) {
        // Assigning product runs its setter, so the category options and delivery state start
        // reloading before Success is posted with the same object.
        _getProductDetailObs.postValue(GetProductDetailState.Loading)
        getProductDetailUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
                product = it
                _getProductDetailObs.postValue(GetProductDetailState.Success(it))
            }) {
                _getProductDetailObs.postValue(
                    GetProductDetailState.Failed(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    // region Product Draft Create
    fun isNeedSaveProductDraftCreate(): Boolean {
        // True only in create mode, when the serialized product differs from that of a fresh
        // Product(); in edit mode it is always false. Because whole JSON strings are compared, any
        // field that differs from the default counts as a change.
        return isCreateProduct && product?.toStringJson() != Product().toStringJson()
    }

    /**
     * A stored draft that is absent, empty or unparsable is ignored. A parsed draft goes through
     * the product setter, so options and delivery state load as they do for a product from the
     * server.
     */
    fun getProductDraftCreate() {
        userPref.getDraftCreateProduct()?.also { strProductDraft ->
            if (strProductDraft.isNotEmpty()) {
                strProductDraft.toObjectProduct()?.also { productDraft ->
                    product = productDraft
                    _draftProductObs.postValue(
                        DraftProductState.GetDraftCreate(product = product)
                    )
                }
            }
        }
    }

    /**
     * The failure branch is reached only when toStringJson yields null, since product itself is
     * never null.
     */
    fun saveProductDraftCreateToLocal() {
        product?.toStringJson()?.also { strProductDraft ->
            userPref.setDraftCreateProductValue(strProductDraft)
            _draftProductObs.postValue(DraftProductState.SaveDraftCreate(isSuccess = true))
        } ?: run {
            _draftProductObs.postValue(DraftProductState.SaveDraftCreate(isSuccess = false))
        }
    }

    /**
     * Always reports success, without checking whether a draft existed.
     */
    fun removeProductDraftCreateToLocal() {
        userPref.clearDraftCreateProductValue()
        _draftProductObs.postValue(DraftProductState.RemoveDraftCreate(isSuccess = true))
    }
    // endregion

    // region Upload Image
    private fun onUploadImages(files: List<File>) {
        // Success is posted whenever the call completes, even with an empty list. Only a non-empty
        // list is added to the product and re-validated.
        _uploadImageObs.postValue(UploadImageState.Loading)
        uploadMediasUseCase.execute(files)
            .applyBackgroundStream()
            .subscribe({ imagePathList ->
                _uploadImageObs.postValue(UploadImageState.Success)
                if (imagePathList.isNotEmpty()) {
                    addImagesToProduct(images = imagePathList)
                    validateImages()
                }
            }) {
                _uploadImageObs.postValue(
                    UploadImageState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    /**
     * A video goes through the single-file use case and is stored as one more entry in the avatar
     * image lists.
     */
    fun onUploadVideo(file: File) {
        _uploadImageObs.postValue(UploadImageState.Loading)
        uploadMediaUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({ videoPath ->
                _uploadImageObs.postValue(UploadImageState.Success)
                if (videoPath.isNotEmpty()) addImagesToProduct(images = listOf(videoPath))
            }) {
                _uploadImageObs.postValue(
                    UploadImageState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    private fun uploadImagesDescription(files: List<File>) {
        _uploadImageDescriptionObs.postValue(UploadImageState.Loading)
        uploadMediasUseCase.execute(files)
            .applyBackgroundStream()
            .subscribe({ imagePathList ->
                _uploadImageDescriptionObs.postValue(UploadImageState.Success)
                if (imagePathList.isNotEmpty()) {
                    val images = getImagesDescriptionProduct()
                    images.addAll(imagePathList)
                    product?.descriptionImages = images.map { ImageDescription(url = it) }
                    _imagesDescriptionObs.postValue(
                        ImagesDescriptionState.AddImages(images = imagePathList)
                    )
                }
            }) {
                _uploadImageDescriptionObs.postValue(
                    UploadImageState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    /**
     * Authentic photos follow the same upload pattern. The photo rule is re-checked only when
     * paths come back.
     */
    private fun uploadImagesAuthentic(files: List<File>) {
        _uploadImageAuthenticObs.postValue(UploadImageState.Loading)
        uploadMediasUseCase.execute(files)
            .applyBackgroundStream()
            .subscribe({ imagePathList ->
                _uploadImageAuthenticObs.postValue(UploadImageState.Success)
                if (imagePathList.isNotEmpty()) {
                    addImagesAuthenticToProduct(images = imagePathList)
                    validateImagesAuthentic()
                }
            }) {
                _uploadImageAuthenticObs.postValue(
                    UploadImageState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }
    // endregion

    // Old value for update product
    private var oldVariants: List<Variation> = emptyList()
    /**
     * These three lists are snapshots of the variants, description images and avatar urls as the
     * product was loaded for editing. They are set through the onChangeOld methods and compared
     * with the current product to fill isUpdatingImages and isUpdatingVariants.
     */
    private var oldImageDescription: List<ImageDescription> = emptyList()
    private var oldAvatar: List<String> = emptyList()

    /**
     * These flags are only ever set to true in this class. Once a submit or draft call finds a
     * change, later calls from the same view model also report it.
     */
    private var isChangeImage: Boolean = false
    private var isChangeVariant: Boolean = false
    /**
     * Set by onChangeSizeChart and sent unchanged with each request.
     */
    private var isUpdateSizeChart: Boolean = false

    // region Create or Update Product
    fun submitCreateProduct() {
        // Nothing is sent when any validator fails, and by then each validator has already posted
        // its own message.
        if (validateData()) {
            _stateObs.postValue(State.Loading)
            val productImages = product?.images.orEmpty()
            // An avatar url that is absent from oldAvatar marks the images as changed. The loop
            // looks only at the current urls against the snapshot.
            productImages.forEach {
                if (oldAvatar.contains(it).not()) {
                    isChangeImage = true
                }
            }
            val variants = product?.variants
            // Variants count as changed when they are null, when their count differs from the
            // snapshot, or when any current id has no match in oldVariants. Example: two old
            // variants and three new ones differ by count; two and two with one new id differ by
            // id. Only the count and the ids are compared.
            if (variants == null || variants.size != oldVariants.size) {
                isChangeVariant = true
            } else {
                variants.forEach {
                    if (getVariantById(it.id) == null) {
                        isChangeVariant = true
                    }
                }
            }
            // ImageDescription objects are compared with their equals, against the snapshot from
            // onChangeOldImageDescription.
            product?.descriptionImages.orEmpty().forEach {
                if (oldImageDescription.contains(it).not()) {
                    isChangeImage = true
                }
            }
            // Builds the request from the product. Zero dimensions are sent as null. Price and
            // warehouse quantity are sent only when there are no variants; otherwise each variant
            // carries its own. Exchange text, delivery text and authentic images are sent only
            // while refunds, custom delivery information or the genuine flag are on. Only active
            // refund conditions are sent, as their codes.
            val products = CreateProductParameters(
                userId = userPref.userInfo?.id.orEmpty(),
                name = product?.name.orEmpty(),
                description = product?.description.orEmpty(),
                descriptionImages = product?.descriptionImages.orEmpty().map {
                    it.url ?: ""
                },
                friendlyUrl = product?.friendlyUrl,
                customImages = product?.customImages.orEmpty().map {
                    CustomImageObject(
                        url = it.url,
                        xPercentOffset = it.xPercentOffset,
                        yPercentOffset = it.yPercentOffset
                    )
                },
                weight = product?.weight.takeIf {
                    it != 0.0
                },
                height = product?.height.takeIf {
                    it != 0.0
                },
                width = product?.width.takeIf {
                    it != 0.0
                },
                length = product?.length.takeIf {
                    it != 0.0
                },
                categoryId = product?.categoryId.orEmpty(),
                categoryIds = product?.categoryIds.orEmpty(),
                productDetailInfos = product?.informations?.map {
                    ProductDetailObject(
                        categoryInfoId = it.id.orEmpty(),
                        values = it.values.orEmpty()
                    )
                },
                images = productImages,
                price = if (product?.variants.isNullOrEmpty()) {
                    product?.beforeSalePrice.getDefault()
                } else {
                    null
                },
                quantityWareHouse = if (product?.variants.isNullOrEmpty()) {
                    product?.quantity.getDefault()
                } else {
                    null
                },
                optionTypes = product?.optionTypes?.map {
                    OptionTypeObject(
                        name = it.name.orEmpty(),
                        optionValues = it.optionValues.orEmpty().map { optionValue ->
                            OptionValueObject(
                                name = optionValue.name.orEmpty(),
                                image = optionValue.image
                            )
                        }.toMutableList()
                    )
                },
                variants = product?.variants?.map {
                    VariantObject(
                        option_values = it.optionValues.orEmpty().map { optionValue ->
                            OptionValuesVariantObject(name = optionValue.name.orEmpty())
                        },
                        quantity = it.quantity.getDefault(),
                        price = it.beforeSalePrice.getDefault()
                    )
                },
                allowToSell = allowToSell,
                shippingInformation = product?.shippingInformation,
                deliveryInstruction = product?.deliveryInstruction,
                exchangeInformation = if (product?.allowRefund == true) {
                    product?.exchangeInformation
                } else {
                    null
                },
                deliveryInformation = if (allowDeliveryInformation) {
                    product?.deliveryInformation
                } else {
                    null
                },
                detailSize = product?.detailSize,
                allowRefund = product?.allowRefund,
                durationRefund = product?.durationRefund,
                activeRefundConditions = product?.refundConditions.orEmpty().filter {
                    it.active == true
                }.map { refundCondition ->
                    refundCondition.code.getDefault()
                },
                isGuaranteedItem = product?.isGuaranteedItem.getDefault(),
                isGenuineItem = product?.isGenuineItem.getDefault(),
                authenticImages = if (product?.isGenuineItem.getDefault()) {
                    product?.authenticImages.orEmpty()
                } else {
                    null
                },
                isSoldOut = product?.isSoldOut.getDefault(),
                isUpdatingImages = isChangeImage,
                isUpdatingVariants = isChangeVariant,
                sizeChartId = _selectedSizeChart?.id,
                isUpdateSizeChart = isUpdateSizeChart
            )
            // After a successful create, the local draft is cleared, so a later
            // getProductDraftCreate finds nothing to restore.
            if (isCreateProduct) {
                createProductUseCase.execute(products)
                    .applyBackgroundStream()
                    .subscribe({
                        userPref.clearDraftCreateProductValue()
                        _stateObs.postValue(State.CreateSuccess)
                    }) {
                        _stateObs.postValue(
                            State.Failed(
                                ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                    .provideErrorMessage()
                            )
                        )
                    }.addTo(this)
            } else {
                // The update uses the product's own id, and a missing id is sent as an empty
                // string.
                updateProductUseCase.execute(product?.id ?: "", products)
                    .applyBackgroundStream()
                    .subscribe({
                        _stateObs.postValue(State.UpdateSuccess)
                    }) {
                        _stateObs.postValue(
                            State.Failed(
                                ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                    .provideErrorMessage()
                            )
                        )
                    }.addTo(this)
            }
        }
    }

    /**
     * A null argument leaves its stored dimension unchanged, so callers can update one field at a
     * time. Only the weight is validated afterwards.
     */
    fun setProductSize(weight: Double?, width: Double?, length: Double?, height: Double?) {
        weight?.also {
            product?.weight = weight
        }
        width?.also {
            product?.width = width
        }
        length?.also {
            product?.length = length
        }
        height?.also {
            product?.height = height
        }
        validateSize()
    }
    // endregion

    // region Validate
    private fun validateData(): Boolean {
        // All validators run before their results are combined, so every field posts its message
        // in one pass. Chaining the calls with && would stop at the first failure and leave later
        // errors unposted.
        val validateImage = validateImages()
        val validateName = validateName()
        val validateDescription = validateDescription()
        val validateCategory = validateCategory()
        val validateCategoryOption = validateCategoryOption()
        val validateImagesAuthentic = validateImagesAuthentic()
        val validatePrice = validatePrice()
        val validateStock = validateStock()
        val validateSize = validateSize()
        val validateReturnType = validateReturnType()
        return validateImage && validateName && validateDescription && validateCategory &&
            validateImagesAuthentic && validateCategoryOption && validatePrice &&
            validateStock && validateSize && validateReturnType
    }

    /**
     * Requires at least one entry in images, which also holds uploaded video urls.
     */
    private fun validateImages(): Boolean {
        var textValidate: String? = null
        if (product?.images.isNullOrEmpty()) {
            textValidate = appResources.getString(R.string.please_post_min_1_image_of_product)
        }
        _validateImageObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Korean shops only need a non-blank name. Other shops need at least 10 characters after
     * trimming and no banned keyword. Example: a trimmed name of 7 characters asks for 3 more. The
     * banned-word check runs only once the length passes.
     */
    private fun validateName(): Boolean {
        var textValidate: String? = null
        val name = product?.name?.trim().orEmpty()
        if (isShopCountryKorea()) {
            if (name.isEmpty()) textValidate =
                appResources.getString(R.string.please_enter_name_product)
            _validateNameObs.postValue(textValidate)
            return textValidate == null
        }
        if (name.isEmpty()) {
            textValidate = appResources.getString(R.string.please_enter_name_product)
        } else if (name.length < 10) {
            textValidate =
                appResources.getString(R.string.please_enter_add_d_characters, 10 - name.length)
        } else if (badWordsFilterManager.isHaveBannedKeyword(name)) {
            textValidate = appResources.getString(R.string.inappropriate_content_product)
        }
        _validateNameObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * The draft rule only requires a non-blank name. It posts to the same observable as
     * validateName, so it can replace a stricter message with null.
     */
    private fun validateNameToCreateDraft(): Boolean {
        var textValidate: String? = null
        val name = product?.name?.trim().orEmpty()
        if (name.isEmpty()) {
            textValidate = appResources.getString(R.string.please_enter_name_product)
        }
        _validateNameObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Follows the same shape as validateName, with a 100-character minimum for non-Korean shops.
     * Example: a 60-character description asks for 40 more.
     */
    private fun validateDescription(): Boolean {
        var textValidate: String? = null
        val description = product?.description?.trim().orEmpty()
        if (isShopCountryKorea()) {
            if (description.isEmpty()) {
                textValidate = appResources.getString(R.string.please_enter_description_product)
            }
            _validateDescriptionObs.postValue(textValidate)
            return textValidate == null
        }
        if (description.isEmpty()) {
            textValidate = appResources.getString(R.string.please_enter_description_product)
        } else if (description.length < 100) {
            textValidate =
                appResources.getString(
                    R.string.please_enter_add_d_characters,
                    100 - description.length
                )
        } else if (badWordsFilterManager.isHaveBannedKeyword(description)) {
            textValidate = appResources.getString(R.string.inappropriate_content_product)
        }
        _validateDescriptionObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Checks only the final categoryId, not the list of category ids.
     */
    private fun validateCategory(): Boolean {
        var textValidate: String? = null
        if (product?.categoryId.isNullOrEmpty()) {
            textValidate = appResources.getString(R.string.please_select_category_)
        }
        _validateCategoryObs.postValue(textValidate)
        return textValidate == null
    }

    private fun onCheckValidateCategory(): Boolean {
        return !product?.categoryId.isNullOrEmpty()
    }

    /**
     * With no category, it returns false without posting, leaving the category message to
     * validateCategory. Otherwise, any required information with null or empty values sets the
     * message. The loop keeps going after a gap, but the text is the same for one gap or many.
     */
    private fun validateCategoryOption(): Boolean {
        if (onCheckValidateCategory()) {
            var textValidate: String? = null
            for (it in product?.informations.orEmpty()) {
                if (it.categoryInfo?.isRequired == true && it.values.isNullOrEmpty()) {
                    textValidate =
                        appResources.getString(R.string.please_enter_full_product_information)
                }
            }
            _validateCategoryOptionObs.postValue(textValidate)
            return textValidate == null
        }
        return false
    }

    /**
     * A price of 0 or none asks for a price. Any other value outside 1000 to 120000000 inclusive,
     * negatives included, shows the range message. Example: 500 gets the range message and 1000
     * passes.
     */
    private fun validatePrice(): Boolean {
        var textValidate: String? = null
        if (product?.variants.isNullOrEmpty()) {
            val price = product?.beforeSalePrice ?: 0L
            if (price == 0L) {
                textValidate = appResources.getString(R.string.please_enter_price)
            } else if (price !in 1000..120000000) {
                textValidate = appResources.getString(R.string.range_limit_price)
            }
        }
        _validatePriceObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Null stock asks for a value, while 0 is allowed; valid stock runs from 0 to 999999
     * inclusive. The check is skipped when variants exist.
     */
    private fun validateStock(): Boolean {
        var textValidate: String? = null
        if (product?.variants.isNullOrEmpty()) {
            val quantity = product?.quantity
            if (quantity == null) {
                textValidate = appResources.getString(R.string.please_enter_stock)
            } else if (quantity !in (0..999999)) {
                textValidate = appResources.getString(R.string.range_limit_stock)
            }
        }
        _validateStockObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Only weight is required; a null or 0.0 weight fails. Width, length and height are not
     * checked.
     */
    private fun validateSize(): Boolean {
        var textValidate: String? = null
        if ((product?.weight ?: 0.0) == 0.0) {
            textValidate = appResources.getString(R.string.please_enter_weight_product)
        }
        _validateSizeObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Only checked while refunds are allowed, when a duration at or below 0 after getDefault
     * fails. With refunds off, it posts null and clears any earlier message.
     */
    private fun validateReturnType(): Boolean {
        var textValidate: String? = null
        if (product?.allowRefund == true) {
            if (product?.durationRefund.getDefault() <= 0) {
                textValidate = appResources.getString(R.string.please_time_refund_order)
            }
        }
        _validateReturnTypeObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Genuine items need at least one invoice photo. For any other item, it always posts null.
     */
    private fun validateImagesAuthentic(): Boolean {
        var textValidate: String? = null
        if (product?.isGenuineItem.getDefault() && product?.authenticImages.isNullOrEmpty()) {
            textValidate =
                appResources.getString(R.string.please_include_photos_of_the_invoice_of_the_authentic_product)
        }
        _validateImagesAuthenticObs.postValue(textValidate)
        return textValidate == null
    }

    /**
     * Korean shops skip the check and nothing is posted. An error counts as having no default
     * address and is logged.
     */
    fun onCheckDefaultAddressUser() {
        if (!isShopCountryKorea()) {
            getDefaultAddressUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _onCheckDefaultAddressUserObs.postValue(it.pickAddressDefault != null)
                }) {
                    _onCheckDefaultAddressUserObs.postValue(false)
                    Timber.e("/// ${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
                }.addTo(this)
        }
    }
    // endregion

    fun getOptionTypeSize(): List<String> =
        mutableListOf<String>().also { listOptionNames ->
            product?.optionTypes.orEmpty().forEach {
                // Collects every value name of the option types whose name onCheckLocalizedSize
                // accepts, with null names turned into empty strings. These are the names
                // requestUpdateSizeDetail sends.
                if (onCheckLocalizedSize(it.name)) {
                    listOptionNames.addAll(
                        it.optionValues.orEmpty().map { option ->
                            option.name ?: ""
                        }
                    )
                }
            }
        }

    /**
     * Fetches the size template for the category and for the size values of the variants. When the
     * product already has size details, min, max and unit are copied into the fresh template
     * wherever typeSize and the size info name match, so entered measurements survive. Unmatched
     * entries keep the template values, and old entries absent from the template are dropped.
     * fashionProductSize is passed through unchanged to Success.
     */
    fun requestUpdateSizeDetail(fashionProductSize: Int) {
        _getDetailSizeObs.postValue(GetDetailSizeState.Loading)
        getDetailSizeProductUseCase.execute(
            product?.categoryId.orEmpty(),
            getOptionTypeSize()
        )
            .applyBackgroundStream()
            .subscribe({ resultProductSizeDetail ->
                if (product?.detailSize != null) {
                    resultProductSizeDetail.forEach { detailSize ->
                        product?.also {
                            it.detailSize?.forEach { productDetailSize ->
                                if (detailSize.typeSize == productDetailSize.typeSize) {
                                    detailSize.sizeInfos?.forEach { sizeInfo ->
                                        productDetailSize.sizeInfos?.forEach { productSizeInfo ->
                                            if (sizeInfo.name == productSizeInfo.name) {
                                                // Mutates objects of the new result in place, before
                                                // that result replaces the old list.
                                                sizeInfo.min = productSizeInfo.min
                                                sizeInfo.max = productSizeInfo.max
                                                sizeInfo.unit = productSizeInfo.unit
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The merged result replaces the product's details even when the product had none
                // before.
                product?.detailSize = resultProductSizeDetail
                _getDetailSizeObs.postValue(
                    GetDetailSizeState.Success(
                        product?.detailSize,
                        fashionProductSize
                    )
                )
            }) {
                _getDetailSizeObs.postValue(
                    GetDetailSizeState.Error(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    /**
     * Stores the details as given, with no validation.
     */
    fun setSizeDetail(sizeDetails: List<DetailSize>) {
        product?.detailSize = sizeDetails
    }

    /**
     * Guaranteed and genuine are kept exclusive: this call always clears the genuine flag if it
     * was set, even when isGuaranteed is false. Example: with genuine on,
     * onChangeProductGuaranteed(false) leaves both flags off. The re-check then clears any
     * authentic-photo message.
     */
    fun onChangeProductGuaranteed(isGuaranteed: Boolean) {
        product?.isGuaranteedItem = isGuaranteed
        if (product?.isGenuineItem.getDefault()) product?.isGenuineItem = false
        _productAuthenticGuaranteedObs.postValue(
            ProductAuthenticGuaranteed(
                isAuthentic = product?.isGenuineItem.getDefault(),
                isGuaranteed = product?.isGuaranteedItem.getDefault()
            )
        )
        if (!product?.isGenuineItem.getDefault()) validateImagesAuthentic()
    }

    /**
     * Mirrors onChangeProductGuaranteed by clearing the guaranteed flag if it was set. The photo
     * rule is re-checked only when genuine ends up off, so turning genuine on shows no error
     * before any photo is added.
     */
    fun onChangeProductAuthentic(isAuthentic: Boolean) {
        product?.isGenuineItem = isAuthentic
        if (product?.isGuaranteedItem.getDefault()) product?.isGuaranteedItem = false
        _productAuthenticGuaranteedObs.postValue(
            ProductAuthenticGuaranteed(
                isAuthentic = product?.isGenuineItem.getDefault(),
                isGuaranteed = product?.isGuaranteedItem.getDefault()
            )
        )
        if (!product?.isGenuineItem.getDefault()) validateImagesAuthentic()
    }

    /**
     * The value passed in is both stored on the product and posted.
     */
    fun onChangeProductSoldOut(isSoldOut: Boolean) {
        product?.isSoldOut = isSoldOut
        _productSoldOutObs.postValue(isSoldOut)
    }

    /**
     * Validation runs only when refunds are turned off; it then posts null and removes any
     * duration message.
     */
    fun onChangeAllowRefund(allowReturnAndRefund: Boolean) {
        product?.allowRefund = allowReturnAndRefund
        if (allowReturnAndRefund.not()) validateReturnType()
    }

    fun onChangeRefundDuration(duration: Int) {
        product?.durationRefund = duration
        validateReturnType()
    }

    /**
     * Stores the whole list. Only entries with active true are sent, or returned by
     * getRefundConditionsActive.
     */
    fun onChangeRefundConditions(refundConditions: List<ReasonReturn>) {
        product?.refundConditions = refundConditions
    }

    val refundDuration: Int? get() = product?.durationRefund

    /**
     * Keeps only entries whose active equals true, so a null active counts as inactive.
     */
    fun getRefundConditionsActive(): List<ReasonReturn> =
        product?.refundConditions.orEmpty().filter { it.active == true }

    /**
     * Localized default text chosen by shop country, and read again on each access.
     */
    val deliveryInformationDefault: String
        get() = if (isShopCountryKorea()) {
            appResources.getString(R.string.txt_delivery_information_korea)
        } else {
            appResources.getString(R.string.txt_delivery_information_viet_nam)
        }

    /**
     * Decides whether deliveryInformation is sent at all. The text itself stays on the product
     * while this flag is false.
     */
    private var allowDeliveryInformation: Boolean = false

    /**
     * Runs on every product assignment. The allow flag is on only when the product arrived with
     * its own non-empty text. Otherwise the default text is stored but the flag stays off, so the
     * text is not sent until the seller enables it. Example: a product whose delivery text is null
     * gets the default text, posted with second false.
     */
    private fun handleDeliveryInformation() {
        allowDeliveryInformation = product?.deliveryInformation.isNullOrEmpty().not()
        if (product?.deliveryInformation.isNullOrEmpty()) {
            product?.deliveryInformation = deliveryInformationDefault
        }
        _deliveryInformationObs.postValue(
            Triple(
                first = true,
                second = allowDeliveryInformation,
                third = product?.deliveryInformation.orEmpty()
            )
        )
    }

    /**
     * Fills in the default only when the text is null; an empty string is kept. first is false to
     * mark a user toggle.
     */
    fun onChangeAllowDeliveryInformation(isAllow: Boolean) {
        allowDeliveryInformation = isAllow
        if (isAllow) {
            if (product?.deliveryInformation == null) {
                product?.deliveryInformation = deliveryInformationDefault
            }
        }
        _deliveryInformationObs.postValue(
            Triple(
                first = false,
                second = allowDeliveryInformation,
                third = product?.deliveryInformation.orEmpty()
            )
        )
    }

    /**
     * Stores the text as typed, even while the allow flag is off.
     */
    fun onChangeDeliveryInformation(value: String) {
        product?.deliveryInformation = value
    }

    /**
     * Puts the default delivery text back. Posted as loaded state (first true), so the offer to
     * change it is not made again.
     */
    fun onChangeDeliveryInformationDefault() {
        product?.deliveryInformation = deliveryInformationDefault
        _deliveryInformationObs.postValue(
            Triple(
                first = true,
                second = allowDeliveryInformation,
                third = deliveryInformationDefault
            )
        )
    }

    /**
     * Price-update rules apply only to a product that has an id.
     */
    val updatePriceState: UpdatePriceExtra?
        get() = if (product?.id != null) product?.updatePriceExtra else null

    /**
     * With no such rules, price editing is enabled.
     */
    val isEnableUpdatePrice get() = updatePriceState?.isEnableUpdate ?: true

    /**
     * Looks the id up in the snapshot. A null id matches an old variant whose id is also null.
     */
    fun getVariantById(id: String?) = oldVariants.find { it.id == id }

    /**
     * A null snapshot becomes an empty list, so a product loaded without variants is compared
     * against nothing.
     */
    fun onChangeOldVariant(variants: List<Variation>?) {
        oldVariants = variants ?: emptyList()
    }

    fun onChangeOldImageDescription(imageDescription: List<ImageDescription>?) {
        oldImageDescription = imageDescription ?: emptyList()
    }

    fun onChangeOldImageAvatar(images: List<String>?) {
        oldAvatar = images ?: emptyList()
    }

    /**
     * Goes through the product setter, so options and delivery state reload as they do for a
     * loaded product.
     */
    fun onChangeProduct(product: Product) {
        this.product = product
    }

    fun onChangeProductId(productId: String) {
        this.productId = productId
    }

    /**
     * Deletes by productId, not product.id. The failure message is the throwable's own message, or
     * an empty string.
     */
    fun removeProduct() {
        removeProductUseCase.execute(productId)
            .applyBackgroundStream()
            .subscribe({
                _removeProductObs.postValue(RemoveProductState.Successful(it))
            }) {
                _removeProductObs.postValue(RemoveProductState.Failed(it.message ?: ""))
            }.addTo(this)
    }

    // region Draft Product
    fun validateCreateDraftProduct(): Boolean {
        // Drafts need only at least one image and a non-blank name, far less than validateData
        // requires.
        val validateImage = validateImages()
        val validateName = validateNameToCreateDraft()
        return validateImage && validateName
    }

    val isDraftProduct: Boolean
        get() {
            // Wraps the product in ProductModel to read its status, and falls back to false for a
            // null product.
            return product?.let { productModel ->
                ProductModel(productModel).typeProductStatus == ProductModel.ProductStatus.TYPE_DRAFT
            } ?: false
        }

    // Create Draft Product
    fun onCreateDraftProduct() {
        // Draft creation runs no validation here, so callers decide whether to call
        // validateCreateDraftProduct first. The change flags are computed the same way as in
        // submitCreateProduct.
        _createDraftProductObs.postValue(CreateDraftProductState.Loading)

        val productImages = product?.images.orEmpty()
        productImages.forEach {
            if (oldAvatar.contains(it).not()) {
                isChangeImage = true
            }
        }
        val variants = product?.variants
        if (variants == null || variants.size != oldVariants.size) {
            isChangeVariant = true
        } else {
            variants.forEach {
                if (getVariantById(it.id) == null) {
                    isChangeVariant = true
                }
            }
        }
        product?.descriptionImages.orEmpty().forEach {
            if (oldImageDescription.contains(it).not()) {
                isChangeImage = true
            }
        }

        val products = CreateProductParameters(
            userId = userPref.userInfo?.id.orEmpty(),
            name = product?.name.orEmpty(),
            description = product?.description.orEmpty(),
            descriptionImages = product?.descriptionImages.orEmpty().map {
                it.url ?: ""
            },
            friendlyUrl = product?.friendlyUrl,
            customImages = product?.customImages.orEmpty().map {
                CustomImageObject(
                    url = it.url,
                    xPercentOffset = it.xPercentOffset,
                    yPercentOffset = it.yPercentOffset
                )
            },
            weight = product?.weight,
            height = product?.height,
            width = product?.width,
            length = product?.length,
            categoryId = product?.categoryId.orEmpty(),
            categoryIds = product?.categoryIds.orEmpty(),
            productDetailInfos = product?.informations?.map {
                ProductDetailObject(
                    categoryInfoId = it.id.orEmpty(),
                    values = it.values.orEmpty()
                )
            },
            images = productImages,
            price = if (product?.variants.isNullOrEmpty()) {
                product?.beforeSalePrice.getDefault()
            } else {
                null
            },
            quantityWareHouse = if (product?.variants.isNullOrEmpty()) {
                product?.quantity.getDefault()
            } else {
                null
            },
            optionTypes = product?.optionTypes?.map {
                OptionTypeObject(
                    name = it.name.orEmpty(),
                    optionValues = it.optionValues.orEmpty().map { optionValue ->
                        OptionValueObject(
                            name = optionValue.name.orEmpty(),
                            image = optionValue.image
                        )
                    }.toMutableList()
                )
            },
            variants = product?.variants?.map {
                VariantObject(
                    option_values = it.optionValues.orEmpty().map { optionValue ->
                        OptionValuesVariantObject(name = optionValue.name.orEmpty())
                    },
                    quantity = it.quantity.getDefault(),
                    price = it.beforeSalePrice.getDefault()
                )
            },
            allowToSell = allowToSell,
            shippingInformation = product?.shippingInformation,
            deliveryInstruction = product?.deliveryInstruction,
            exchangeInformation = if (product?.allowRefund == true) {
                product?.exchangeInformation
            } else {
                null
            },
            deliveryInformation = if (allowDeliveryInformation) {
                product?.deliveryInformation
            } else {
                null
            },
            detailSize = product?.detailSize,
            allowRefund = product?.allowRefund,
            durationRefund = product?.durationRefund,
            activeRefundConditions = product?.refundConditions.orEmpty().filter {
                it.active == true
            }.map { refundCondition ->
                refundCondition.code.getDefault()
            },
            isGuaranteedItem = product?.isGuaranteedItem.getDefault(),
            isGenuineItem = product?.isGenuineItem.getDefault(),
            authenticImages = if (product?.isGenuineItem.getDefault()) {
                product?.authenticImages.orEmpty()
            } else {
                null
            },
            isSoldOut = product?.isSoldOut.getDefault(),
            isUpdatingImages = isChangeImage,
            isUpdatingVariants = isChangeVariant,
            sizeChartId = _selectedSizeChart?.id,
            isUpdateSizeChart = isUpdateSizeChart
        )
        // Success carries the product the server returned for the new draft.
        createDraftProductUseCase.execute(products)
            .applyBackgroundStream()
            .subscribe({ product ->
                _createDraftProductObs.postValue(CreateDraftProductState.Success(product))
            }) {
                _createDraftProductObs.postValue(
                    CreateDraftProductState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }

    // region update draft product
    fun onUpdateDraftProduct() {
        // Updates the draft identified by productId. Unlike draft creation, empty or zero values
        // are sent as null: an empty link, category, category ids, information, option types or
        // variants, zero dimensions, and a zero price.
        _updateDraftProductObs.postValue(UpdateDraftProductState.Loading)

        val productImages = product?.images.orEmpty()
        productImages.forEach {
            if (oldAvatar.contains(it).not()) {
                isChangeImage = true
            }
        }
        val variants = product?.variants
        if (variants == null || variants.size != oldVariants.size) {
            isChangeVariant = true
        } else {
            variants.forEach {
                if (getVariantById(it.id) == null) {
                    isChangeVariant = true
                }
            }
        }
        product?.descriptionImages.orEmpty().forEach {
            if (oldImageDescription.contains(it).not()) {
                isChangeImage = true
            }
        }

        val products = CreateProductParameters(
            userId = userPref.userInfo?.id.orEmpty(),
            name = product?.name.orEmpty(),
            description = product?.description.orEmpty(),
            descriptionImages = product?.descriptionImages.orEmpty().map {
                it.url ?: ""
            },
            friendlyUrl = product?.friendlyUrl.takeIf {
                !it.isNullOrEmpty()
            },
            customImages = product?.customImages.orEmpty().map {
                CustomImageObject(
                    url = it.url,
                    xPercentOffset = it.xPercentOffset,
                    yPercentOffset = it.yPercentOffset
                )
            },
            weight = product?.weight.takeIf {
                it != 0.0
            },
            height = product?.height.takeIf {
                it != 0.0
            },
            width = product?.width.takeIf {
                it != 0.0
            },
            length = product?.length.takeIf {
                it != 0.0
            },
            categoryId = product?.categoryId.takeIf {
                !it.isNullOrEmpty()
            },
            categoryIds = product?.categoryIds.takeIf {
                !it.isNullOrEmpty()
            },
            productDetailInfos = product?.informations?.map {
                ProductDetailObject(
                    categoryInfoId = it.id.orEmpty(),
                    values = it.values.orEmpty()
                )
            }.takeIf { !it.isNullOrEmpty() },
            images = productImages,
            price = (if (product?.variants.isNullOrEmpty()) {
                // The takeIf wraps the whole if expression, so both a zero price and the null used
                // when variants exist end up as null.
                product?.beforeSalePrice.getDefault()
            } else {
                null
            }).takeIf { it != 0L },
            quantityWareHouse = if (product?.variants.isNullOrEmpty()) {
                // Quantity has no zero check, so a stock of 0 is still sent for a product without
                // variants.
                product?.quantity.getDefault()
            } else {
                null
            },
            optionTypes = product?.optionTypes?.map {
                OptionTypeObject(
                    name = it.name.orEmpty(),
                    optionValues = it.optionValues.orEmpty().map { optionValue ->
                        OptionValueObject(
                            name = optionValue.name.orEmpty(),
                            image = optionValue.image
                        )
                    }.toMutableList()
                )
            }.takeIf { !it.isNullOrEmpty() },
            variants = product?.variants?.map {
                VariantObject(
                    option_values = it.optionValues.orEmpty().map { optionValue ->
                        OptionValuesVariantObject(name = optionValue.name.orEmpty())
                    },
                    quantity = it.quantity.getDefault(),
                    price = it.beforeSalePrice.getDefault()
                )
            }.takeIf { !it.isNullOrEmpty() },
            allowToSell = allowToSell,
            shippingInformation = product?.shippingInformation,
            deliveryInstruction = product?.deliveryInstruction,
            exchangeInformation = if (product?.allowRefund == true) {
                product?.exchangeInformation
            } else {
                null
            },
            deliveryInformation = if (allowDeliveryInformation) {
                product?.deliveryInformation
            } else {
                null
            },
            detailSize = product?.detailSize,
            allowRefund = product?.allowRefund,
            durationRefund = product?.durationRefund,
            activeRefundConditions = product?.refundConditions.orEmpty().filter {
                it.active == true
            }.map { refundCondition ->
                refundCondition.code.getDefault()
            },
            isGuaranteedItem = product?.isGuaranteedItem.getDefault(),
            isGenuineItem = product?.isGenuineItem.getDefault(),
            authenticImages = if (product?.isGenuineItem.getDefault()) {
                product?.authenticImages.orEmpty()
            } else {
                null
            },
            isSoldOut = product?.isSoldOut.getDefault(),
            isUpdatingImages = isChangeImage,
            isUpdatingVariants = isChangeVariant,
            sizeChartId = _selectedSizeChart?.id,
            isUpdateSizeChart = isUpdateSizeChart
        )
        // Uses the productId set by onChangeProductId, whereas the update path in
        // submitCreateProduct uses product.id.
        updateDraftProductUseCase.execute(productId, products)
            .applyBackgroundStream()
            .subscribe({ response ->
                _updateDraftProductObs.postValue(UpdateDraftProductState.Success(response))
            }) {
                _updateDraftProductObs.postValue(
                    UpdateDraftProductState.Failed(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }.addTo(this)
    }
    // endregion
    // endregion

    sealed class State {
        /**
         * Loading is posted before the request. CreateSuccess or UpdateSuccess follows, depending
         * on isCreateProduct.
         */
        object Loading : State()
        object CreateSuccess : State()
        object UpdateSuccess : State()
        class Failed(val message: String) : State()
    }

    sealed class GetProductDetailState {
        object Loading : GetProductDetailState()
        /**
         * Carries the same object that was assigned to product.
         */
        class Success(val product: Product) : GetProductDetailState()
        class Failed(val message: String) : GetProductDetailState()
    }

    sealed class DraftProductState {
        /**
         * GetDraftCreate carries the restored product; the save and remove states report success
         * flags.
         */
        class GetDraftCreate(val product: Product? = null) : DraftProductState()
        class SaveDraftCreate(val isSuccess: Boolean = false) : DraftProductState()
        class RemoveDraftCreate(val isSuccess: Boolean = false) : DraftProductState()
    }

    sealed class UploadImageState {
        object Loading : UploadImageState()
        object Success : UploadImageState()
        class Failed(val message: String) : UploadImageState()
    }

    sealed class ImagesState {
        class AddImage(val image: CustomImage) : ImagesState()
        class UpdateImage(val image: CustomImage) : ImagesState()
        class RemoveImage(val image: CustomImage) : ImagesState()
        /**
         * AddImages lists only the newly added entries, not the full list.
         */
        class AddImages(val images: List<CustomImage>) : ImagesState()
        class DisplayImages(val images: List<CustomImage>) : ImagesState()
    }

    sealed class ImagesDescriptionState {
        class AddImage(val image: String) : ImagesDescriptionState()
        class RemoveImage(val image: String) : ImagesDescriptionState()
        class AddImages(val images: List<String>) : ImagesDescriptionState()
        class DisplayImages(val images: List<String>) : ImagesDescriptionState()
    }

    sealed class ImagesAuthenticState {
        class AddImage(val image: String) : ImagesAuthenticState()
        class RemoveImage(val image: String) : ImagesAuthenticState()
        class AddImages(val images: List<String>) : ImagesAuthenticState()
        class DisplayImages(val images: List<String>) : ImagesAuthenticState()
    }

    sealed class GetCategoryOptionState {
        object Loading : GetCategoryOptionState()
        /**
         * Both the option observable and the history observable post this with the shared
         * optionsCategory list, so both see the same instance.
         */
        class Success(val options: List<CategoryOptionModel>) : GetCategoryOptionState()
        class Failed(val message: String) : GetCategoryOptionState()
    }

    sealed class CategoryState {
        class SelectedCategory(val category: Category) : CategoryState()
        /**
         * DisplayOptionCategory is posted after option values are chosen through
         * setOptionCategorySelected.
         */
        class DisplayOptionCategory(val options: List<CategoryOptionModel>) : CategoryState()
    }

    /**
     * Both flags as they stand after one of them was changed.
     */
    class ProductAuthenticGuaranteed(val isAuthentic: Boolean, val isGuaranteed: Boolean)

    // region Draft Product
    sealed class CreateDraftProductState {
        object Loading : CreateDraftProductState()
        /**
         * Carries the product the server returned for the new draft.
         */
        class Success(val product: Product) : CreateDraftProductState()
        class Failed(val message: String) : CreateDraftProductState()
    }

    sealed class UpdateDraftProductState {
        object Loading : UpdateDraftProductState()
        class Success(val product: Product) : UpdateDraftProductState()
        class Failed(val message: String) : UpdateDraftProductState()
    }

    sealed class RemoveProductState {
        /**
         * Successful wraps the boolean emitted by the remove use case.
         */
        class Successful(val isSuccess: Boolean) : RemoveProductState()

        class Failed(val message: String) : RemoveProductState()

        class Loading(val isLoading: Boolean) : RemoveProductState()
    }
    // endregion

    sealed class GetDetailSizeState {
        object Loading : GetDetailSizeState()
        class Error(val message: String) : GetDetailSizeState()
        /**
         * fashionType echoes the value passed to requestUpdateSizeDetail.
         */
        class Success(
            val sizeDetails: List<DetailSize>?,
            val fashionType: Int
        ) : GetDetailSizeState()
    }
}
