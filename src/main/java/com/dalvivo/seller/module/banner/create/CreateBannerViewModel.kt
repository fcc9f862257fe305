/*
 * Holds the draft banner for the create/edit screen and reports each step to the UI through
 * one-shot observables. The banner starts empty, in create mode, and switches to update mode once
 * an existing banner is loaded or assigned. Field edits change the draft in place. Image uploads
 * and detail loads run as Rx streams whose results are posted back as sealed states. Submitting
 * validates the draft, builds CreateBannerParameters, calls either the create or the update use
 * case, and passes the result to the observables shared through BannerStageChangeObs.
 */
package com.dalvivo.seller.module.banner.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.banner.manager.BannerStageChangeObs
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Banner
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.paramaters.CreateBannerParameters
import com.dalvivo.seller.usecase.banner.CreateBannerUseCase
import com.dalvivo.seller.usecase.banner.GetBannerDetailUseCase
import com.dalvivo.seller.usecase.banner.UpdateBannerUseCase
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import java.io.File
import javax.inject.Inject

class CreateBannerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val createBannerUseCase: CreateBannerUseCase,
    private val updateBannerUseCase: UpdateBannerUseCase,
    private val getBannerDetailUseCase: GetBannerDetailUseCase,
    private val bannerStageChangeObs: BannerStageChangeObs
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Picks the use case in submitCreateBanner. It is true until the banner setter receives a
     * non-null value and is never set back to true.
     */
    private var isCreateState = true

    private val _getBannerDetailObs = SingleLiveEvent<GetBannerDetailState>()
    val getBannerDetailObs: LiveData<GetBannerDetailState> = _getBannerDetailObs

    private val _createBannerObs = SingleLiveEvent<CreateBannerState>()
    val createBannerObs: LiveData<CreateBannerState> = _createBannerObs

    private val _updateUIBannerObs = SingleLiveEvent<Banner>()
    val updateUIBannerObs: LiveData<Banner> = _updateUIBannerObs

    private val _updateImageBannerObs = SingleLiveEvent<UpdateImageBannerState>()
    val updateImageBannerObs: LiveData<UpdateImageBannerState> = _updateImageBannerObs

    private val _productsObs = SingleLiveEvent<ProductsState>()
    val productsObs: LiveData<ProductsState> = _productsObs

    private val _validateObs = SingleLiveEvent<String>()
    val validateObs: LiveData<String> = _validateObs

    /**
     * Create and update results are posted here as well as to createBannerObs, so anything
     * observing BannerStageChangeObs gets the saved banner.
     */
    private val createBannerStateLocalObs = bannerStageChangeObs.createBannerObs
    private val updateBannerStateLocalObs = bannerStageChangeObs.updateBannerObs

    // Assigning an existing banner switches the screen into update mode
    var banner: Banner? = Banner()
        set(value) {
            // A null assignment is ignored, so the draft and the mode stay as they were.
            if (value != null) {
                field = value
                isCreateState = false
                _updateUIBannerObs.postValue(value)
            }
        }

    /**
     * Stores the selection, then posts listProduct (or an empty list if it is null) so the UI
     * rebuilds the whole product list.
     */
    fun setProductSelected(products: List<Product>) {
        banner?.productList = products
        _productsObs.postValue(ProductsState.Products(banner?.listProduct.orEmpty()))
    }

    /**
     * Works on a copy and matches with indexOf (equals), so only the first equal product is
     * removed. For example, [A, B, C] minus B becomes [A, C] and posts RemoveProduct(1) so the UI
     * can drop that one row. A product that is not present posts nothing.
     */
    fun removeProduct(product: Product) {
        val products = ArrayList<Product>()
        banner?.listProduct?.let { products.addAll(it) }
        val index = products.indexOf(product)
        if (index != -1) {
            products.removeAt(index)
            banner?.productList = products
            _productsObs.postValue(ProductsState.RemoveProduct(index))
        }
    }

    fun onChangeName(value: String) {
        banner?.name = value
    }

    fun onChangePromoLink(value: String) {
        banner?.promoLink = value
    }

    fun onChangeStartDate(value: Long) {
        banner?.startTime = value
    }

    fun onChangeEndDate(value: Long) {
        banner?.endTime = value
    }

    /**
     * isCollection is true only for COLLECTION. Any type change clears the selected products,
     * which also posts an empty Products state.
     */
    fun onChangeType(value: Banner.Type) {
        banner?.isCollection = value == Banner.Type.COLLECTION
        setProductSelected(emptyList())
    }

    /**
     * Posting the banner lets the UI redraw without an image. validateData will then reject
     * submission until a new image is uploaded.
     */
    fun removeImageBanner() {
        banner?.image = null
        _updateUIBannerObs.postValue(banner)
    }

    /**
     * Loading is posted before the request. On success the assignment goes through the banner
     * setter, which switches the view model into update mode.
     */
    fun fetchBannerDetail(id: String) {
        _getBannerDetailObs.postValue(GetBannerDetailState.Loading)
        getBannerDetailUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
                banner = it
                _getBannerDetailObs.postValue(GetBannerDetailState.Success)
                _updateUIBannerObs.postValue(it)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBannerDetailObs.postValue(GetBannerDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Success is posted for any upload result, but the banner image is replaced only when the
     * result is non-empty. An empty result leaves the previous image in place.
     */
    fun updateImageBanner(file: File) {
        _updateImageBannerObs.postValue(UpdateImageBannerState.Loading)
        uploadMediaUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({
                _updateImageBannerObs.postValue(UpdateImageBannerState.Success)
                if (it.isNotEmpty()) {
                    banner?.image = it
                    _updateUIBannerObs.postValue(banner)
                }
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _updateImageBannerObs.postValue(UpdateImageBannerState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Nothing is sent when validation fails. In that case validateData has already posted the
     * reason on validateObs.
     */
    fun submitCreateBanner() {
        if (validateData()) {
            _createBannerObs.postValue(CreateBannerState.Loading)
            // An empty promo link is sent as null, and a product without an id contributes an
            // empty string. A missing collection flag defaults to false.
            val params = CreateBannerParameters(
                name = banner?.name,
                image = banner?.image,
                promo_link = banner?.promoLink?.takeIf { it.isNotEmpty() },
                start_time = banner?.startTime,
                end_time = banner?.endTime,
                products = banner?.listProduct?.map { it.id.orEmpty() },
                isCollection = banner?.isCollection ?: false
            )
            // isCreateState chooses the call. Both branches report through createBannerObs, with
            // distinct success states so the UI can tell create from update.
            if (isCreateState) {
                createBannerUseCase.execute(params)
                    .applyBackgroundStream()
                    .subscribe({
                        _createBannerObs.postValue(CreateBannerState.CreateBannerSuccess)
                        createBannerStateLocalObs.postValue(it)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _createBannerObs.postValue(CreateBannerState.Error(error.provideErrorMessage()))
                    }).addTo(this)
            } else {
                // Update takes the banner id followed by the parameters
                updateBannerUseCase.execute(*arrayOf(banner?.id.orEmpty(), params))
                    .applyBackgroundStream()
                    .subscribe({
                        _createBannerObs.postValue(CreateBannerState.UpdateBannerSuccess)
                        updateBannerStateLocalObs.postValue(it)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _createBannerObs.postValue(CreateBannerState.Error(error.provideErrorMessage()))
                    }).addTo(this)
            }
        }
    }

    /**
     * Checks run in a fixed order (image, name, start time, end time), and only the first failing
     * check posts its message. A name made only of whitespace fails. The end time is not compared
     * with the start time.
     */
    private fun validateData(): Boolean {
        if (banner?.image.isNullOrEmpty()) {
            _validateObs.postValue(appResources.getString(R.string.please_select_image_banner))
            return false
        }
        if (banner?.name?.trim().isNullOrEmpty()) {
            _validateObs.postValue(appResources.getString(R.string.please_input_title_banner))
            return false
        }
        if (banner?.startTime == null) {
            _validateObs.postValue(appResources.getString(R.string.please_enter_date_start_banner))
            return false
        }
        if (banner?.endTime == null) {
            _validateObs.postValue(appResources.getString(R.string.please_enter_date_end_banner))
            return false
        }
        return true
    }

    /**
     * Products carries the full list to show, while RemoveProduct carries only the position of the
     * removed item.
     */
    sealed class ProductsState {
        class Products(val products: List<Product>) : ProductsState()

        class RemoveProduct(val index: Int) : ProductsState()
    }

    /**
     * Emitted by fetchBannerDetail. Error carries a message already resolved through ErrorHandler.
     */
    sealed class GetBannerDetailState {
        object Loading : GetBannerDetailState()
        object Success : GetBannerDetailState()
        class Error(val message: String) : GetBannerDetailState()
    }

    /**
     * Shared by the create and update paths of submitCreateBanner.
     */
    sealed class CreateBannerState {
        object Loading : CreateBannerState()
        class Error(val message: String) : CreateBannerState()
        object CreateBannerSuccess : CreateBannerState()
        object UpdateBannerSuccess : CreateBannerState()
    }

    /**
     * Emitted by updateImageBanner. Success does not guarantee that the image changed.
     */
    sealed class UpdateImageBannerState {
        object Loading : UpdateImageBannerState()
        class Error(val message: String) : UpdateImageBannerState()
        object Success : UpdateImageBannerState()
    }
}
