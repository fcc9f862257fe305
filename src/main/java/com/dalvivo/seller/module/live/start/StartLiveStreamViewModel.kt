/*
 * Gathers the inputs for a new live stream (a name, a cover image uploaded through
 * UploadMediaUseCase, and a list of products) and then asks CreateLiveStreamUseCase to create it.
 * Each input change posts to its own SingleLiveEvent: product edits to productsObs, upload
 * progress to uploadImageCoverObs, and validation messages to validateNameStreamObs and
 * validateImageStreamObs, where null means no error. requestCreateStream checks the name and the
 * cover first. The network call is made only when both are valid, and it reports through
 * createStreamObs.
 */
package com.dalvivo.seller.module.live.start

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.repository.paramaters.CreateLiveStreamParameters
import com.dalvivo.seller.usecase.livestream.CreateLiveStreamUseCase
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import java.io.File
import javax.inject.Inject

class StartLiveStreamViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val createLiveStreamUseCase: CreateLiveStreamUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Only nameStream and imageCover are read by validation and creation; the other nullable
     * fields are never assigned here.
     */
    private var nameStream: String? = null
    private var imageCover: String? = null
    private var typeStream: String? = null
    private var typeOfViewer: String? = null
    private var timeWillStart: String? = null
    /**
     * Products picked for the stream. Each ProductsState emitted carries this same mutable list,
     * not a snapshot.
     */
    private val products = mutableListOf<Product>()

    private val _productsObs = SingleLiveEvent<ProductsState>()
    val productsObs: LiveData<ProductsState> = _productsObs

    /**
     * Sends the current picks so the selection screen can open with them already marked.
     */
    fun requestAddProduct() {
        _productsObs.postValue(ProductsState.RequestAddProduct(products))
    }

    /**
     * Replaces the whole selection rather than merging, so products left out of the new list are
     * dropped.
     */
    fun setProductSelected(products: List<Product>) {
        this.products.clear()
        this.products.addAll(products)
        _productsObs.postValue(ProductsState.Products(this.products))
    }

    /**
     * Looks the product up with Product's equals. The removed position is posted with the list so
     * the UI can drop just that row; a product that isn't found posts nothing.
     */
    fun removeProduct(product: Product) {
        val index = products.indexOf(product)
        if (index != -1) {
            products.removeAt(index)
            _productsObs.postValue(ProductsState.RemoveProduct(products, index))
        }
    }

    private val _uploadImageCoverObs = SingleLiveEvent<UploadCoverState>()
    val uploadImageCoverObs: LiveData<UploadCoverState> = _uploadImageCoverObs

    /**
     * The upload's result string becomes imageCover. An empty result posts no success event and
     * leaves imageCover unchanged.
     */
    fun updateImageCover(file: File) {
        _uploadImageCoverObs.postValue(UploadCoverState.Loading)
        uploadMediaUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    imageCover = it
                    _uploadImageCoverObs.postValue(UploadCoverState.UploadImageSuccess(it))
                    // Re-running validation posts a null message, which clears any earlier
                    // missing-cover error now that an image exists.
                    validateImageStream()
                }
            },{
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _uploadImageCoverObs.postValue(UploadCoverState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)

    }

    /**
     * Validates on every change, so the name error appears or clears as the user types.
     */
    fun onChangeNameStream(value: String) {
        nameStream = value
        validateNameStream()
    }

    private val _createStreamObs = SingleLiveEvent<CreateStreamState>()
    val createStreamObs: LiveData<CreateStreamState> = _createStreamObs

    /**
     * Nothing is posted to createStreamObs when validation fails; the user sees only the field
     * messages.
     */
    fun requestCreateStream() {
        if (validateData()) {
            _createStreamObs.postValue(CreateStreamState.Loading)
            // The name is trimmed before sending, and a product with a null id contributes an
            // empty string to productIds.
            val params = CreateLiveStreamParameters(
                name = (nameStream ?: "").trim(),
                image = imageCover,
                type = "LiveDemo",
                typeOfViewer = "public",
                productIds = products.map { it.id ?: "" },
                timeWillStart = "2021-04-02 16:14"
            )
            createLiveStreamUseCase.execute(params)
                .applyBackgroundStream()
                .subscribe({
                    _createStreamObs.postValue(CreateStreamState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createStreamObs.postValue(CreateStreamState.Failed(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    private val _validateNameStreamObs = SingleLiveEvent<String>()
    val validateNameStreamObs: LiveData<String> = _validateNameStreamObs

    private val _validateImageStreamObs = SingleLiveEvent<String>()
    val validateImageStreamObs: LiveData<String> = _validateImageStreamObs

    /**
     * Both checks run before the results are combined, so an empty name and a missing cover each
     * show their message together instead of stopping at the first failure.
     */
    private fun validateData(): Boolean {
        val isValidateNameStream = validateNameStream()
        val isValidateImageStream = validateImageStream()
        return isValidateNameStream && isValidateImageStream
    }

    /**
     * A blank or whitespace-only name, after trimming, yields the prompt string; otherwise null is
     * posted to clear the error. Returns true only when no message was produced.
     */
    private fun validateNameStream(): Boolean {
        val message = when {
            (nameStream ?: "").trim().isNotEmptySpace().not() -> {
                appResources.getString(R.string.please_enter_name_live_stream)
            }
            else -> null
        }
        _validateNameStreamObs.postValue(message)
        return message == null
    }


    /**
     * A null or empty imageCover, for example before any upload has returned a non-empty result,
     * yields the add-image prompt.
     */
    private fun validateImageStream(): Boolean {
        val message = when {
            imageCover.isNullOrEmpty() -> {
                appResources.getString(R.string.please_add_image_live_stream)
            }
            else -> null
        }
        _validateImageStreamObs.postValue(message)
        return message == null
    }

    sealed class ProductsState {
        class Products(val products: List<Product>) : ProductsState()
        class RequestAddProduct(val selectedProducts: List<Product>) : ProductsState()
        /**
         * indexRemove is the position the product held before removal, which matches the index
         * passed to removeAt.
         */
        class RemoveProduct(val products: List<Product>, val indexRemove: Int) : ProductsState()
    }

    sealed class UploadCoverState {
        class UploadImageSuccess(val path: String) : UploadCoverState()
        class Failed(val message: String) : UploadCoverState()
        object Loading : UploadCoverState()
    }

    sealed class TitleStreamState {
        class DisplayTitleStream(val title: String?) : TitleStreamState()
        class RequestChangeTitleStream(val title: String?) : TitleStreamState()
    }

    sealed class CreateStreamState {
        class Failed(val message: String) : CreateStreamState()
        class Success(val streamSessions: StreamSessions) : CreateStreamState()
        object Loading : CreateStreamState()
    }

}
