/*
 * Adds live-stream products to the cart and reports the outcome to the screen as one-shot states.
 * onAddToCart posts Loading, runs the add-to-cart use case through applyBackgroundStream, and then
 * posts Success or Failed with a message. A successful add also sends a tracking event, but only
 * for an authenticated user, and that event's result is only logged. Both subscriptions are
 * registered on the view model through addTo.
 */
package com.dalvivo.ecommerce.module.live_stream.product

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.repository.TrackingProductActionType
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase
import timber.log.Timber
import javax.inject.Inject

class LiveStreamProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val trackingProductUseCase: TrackingProductUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Loading is posted before the request starts, so the screen sees it whatever the outcome. A
     * product without an id is sent with an empty id, and a missing variation sends a null
     * variation id.
     */
    fun onAddToCart(product: Product, quantity: Int, variation: Variation? = null) {
        _addProductToCartObs.postValue(AddProductToCartState.Loading)
        val param = AddProductToCartParam(product.id ?: "", quantity, variation?.id)
        addProductToCartUseCase.execute(param)
            .applyBackgroundStream()
            .subscribe({
                _addProductToCartObs.postValue(AddProductToCartState.Success)
                // Tracking runs only after the cart call succeeds, so a failed add never records
                // an ADD_CART_IN_STREAM event.
                onTrackingProduct(
                    product.id ?: "",
                    TrackingProductActionType.ADD_CART_IN_STREAM
                )
            }, {
                // The throwable is passed through ErrorHandler.getError as an AppError, and its
                // provideErrorMessage text becomes the Failed message shown to the user.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _addProductToCartObs.postValue(
                    AddProductToCartState.Failed(
                        error
                            .provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    private fun onTrackingProduct(productId: String, actionType: TrackingProductActionType) {
        // Unauthenticated users skip tracking entirely. Errors here are only logged and never
        // reach the cart state, so a tracking failure cannot undo a Success that was already
        // posted.
        if (onCheckAuthentication()) {
            trackingProductUseCase.execute(productId, actionType.value)
                .applyBackgroundStream()
                .subscribe({
                    Timber.d("/// TrackingProductSuccess: action=$actionType")
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.d("/// TrackingProductError: error=${error.provideErrorMessage()}")
                }).addTo(this)
        }
    }

    /**
     * SingleLiveEvent delivers each state once, so an observer that attaches later does not
     * receive it again.
     */
    private val _addProductToCartObs = SingleLiveEvent<AddProductToCartState>()
    val addProductToCartObs: LiveData<AddProductToCartState> = _addProductToCartObs

    /**
     * Product results go through SingleLiveEvent, like the cart state.
     */
    private val _getProductsObs = SingleLiveEvent<GetProductState>()
    val getProductsObs: LiveData<GetProductState> = _getProductsObs

    /**
     * The three states a product load can report: loading, a successful product list, or a failure
     * message.
     */
    sealed class GetProductState {
        object Loading : GetProductState()
        class Successful(val product: List<Product>) : GetProductState()
        class Failed(val message: String) : GetProductState()
    }

    /**
     * The add-to-cart states, posted in the order Loading, then either Success or Failed.
     */
    sealed class AddProductToCartState {
        object Loading : AddProductToCartState()
        object Success : AddProductToCartState()
        class Failed(val message: String) : AddProductToCartState()
    }
}
