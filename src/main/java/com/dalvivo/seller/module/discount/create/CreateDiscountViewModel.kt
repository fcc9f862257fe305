/*
 * Holds the state for creating or editing a discount and forwards the draft to the create and
 * update use cases. Screens fill in `discountTemp`. `createDiscount` or `updateDiscount` then run
 * `validate`, send the draft, and post a success or failure state. On success they also push the
 * returned `Discount` into the shared `DiscountStageChangeObs` streams. `getProducts` pages
 * through valid products 20 at a time; `page` and `isLoading` carry the paging state between
 * calls. Events go out through `SingleLiveEvent` observables exposed as read-only `LiveData`.
 */
package com.dalvivo.seller.module.discount.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.discount.DiscountStageChangeObs
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.model.DiscountType
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.discount.CreateDiscountUseCase
import com.dalvivo.seller.usecase.discount.UpdateDiscountUseCase
import com.dalvivo.seller.usecase.product.GetProductsValidUseCase
import javax.inject.Inject

/**
 * Receives the `SavedStateHandle` and the use cases by injection and passes the handle up to
 * `BaseBiDuViewModel`.
 */
class CreateDiscountViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val getProductsValidUseCase: GetProductsValidUseCase,
    private val createDiscountUseCase: CreateDiscountUseCase,
    private val updateDiscountUseCase: UpdateDiscountUseCase,
    private val discountStageChangeObs: DiscountStageChangeObs

) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set while a product page request is in flight, so `getProducts` drops any call made before
     * that request finishes.
     */
    private var isLoading: Boolean = false

    /**
     * A mutable draft shared by the screens of the flow; both `createDiscount` and
     * `updateDiscount` validate and send this same instance.
     */
    var discountTemp = Discount()
    private val _getDiscountTypeObs = SingleLiveEvent<GetDiscountTypeState>()
    val getDiscountTypeObs: LiveData<GetDiscountTypeState> get() = _getDiscountTypeObs
    private val _navigateObs = SingleLiveEvent<NavigateScreen>()
    val navigateObs: LiveData<NavigateScreen> get() = _navigateObs

    private val _getProductsObs = SingleLiveEvent<GetProductsByStatusState>()
    val getProductsObs: LiveData<GetProductsByStatusState> get() = _getProductsObs


    private val _createDiscountStateObs = SingleLiveEvent<CreateDiscountState>()
    val createDiscountStateObs: LiveData<CreateDiscountState> get() = _createDiscountStateObs

    private val _updateDiscountStateObs = SingleLiveEvent<UpdateDiscountState>()
    val updateDiscountStateObs: LiveData<UpdateDiscountState> get() = _updateDiscountStateObs


    /**
     * These are the `DiscountStageChangeObs` streams themselves, not copies, so a value posted
     * here reaches every observer of that object.
     */
    private val localUpdateDiscountStateObs = discountStageChangeObs.updateDiscountObs
    fun getLocalUpdateDiscountStateObs(): MutableLiveData<Discount> = localUpdateDiscountStateObs

    private val localCreateDiscountStateObs = discountStageChangeObs.createDiscountObs
    fun getLocalCreateDiscountStateObs(): MutableLiveData<Discount> = localCreateDiscountStateObs

    /**
     * Receives the message for the first field that fails `validate`.
     */
    private val validateMessageObs = SingleLiveEvent<String>()


    /**
     * The next page number to request; it starts at 1, is reset to 1 by a forced refresh, and
     * advances only after a non-empty page.
     */
    private var page = 1
    fun getValidateMessageObs(): SingleLiveEvent<String> = validateMessageObs

    fun navigateTo(screen: NavigateScreen) {
        _navigateObs.postValue(screen)
    }

    /**
     * Returns without a request or any create state when validation fails; in that case only
     * `validateMessageObs` is posted.
     */
    fun createDiscount() {
        if (!validate()) return
        val disposable = createDiscountUseCase.execute(discountTemp)
            .applyBackgroundStream()
            .subscribe({
                // The screen's result state is posted first, then the `Discount` returned by the
                // server goes to the shared create stream.
                _createDiscountStateObs.postValue(CreateDiscountState.Successful())
                localCreateDiscountStateObs.postValue(it)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _createDiscountStateObs.postValue(CreateDiscountState.Failed(error.provideErrorMessage()))

            })
        disposable.addTo(this)
    }
    /**
     * Works like `createDiscount` but calls the update use case, and posts to the update
     * observables on both success and failure.
     */
    fun updateDiscount() {
        if (!validate()) return
        val disposable = updateDiscountUseCase.execute(discountTemp)
            .applyBackgroundStream()
            .subscribe({
                _updateDiscountStateObs.postValue(UpdateDiscountState.Successful())
                localUpdateDiscountStateObs.postValue(it)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _updateDiscountStateObs.postValue(UpdateDiscountState.Failed(error.provideErrorMessage()))
            })
        disposable.addTo(this)
    }
    /**
     * Builds the two choices locally with no request; "shop" and "product" are the keys, and the
     * labels come from string resources.
     */
    fun getDiscountType(){
        _getDiscountTypeObs.postValue(
            GetDiscountTypeState.Successful(
                mutableListOf(
                    DiscountType("shop", appResources.getString(R.string.discount_for_shop)),
                    DiscountType("product", appResources.getString(R.string.discount_for_product))
                )
            )
        )
    }

    /**
     * A call made while `isLoading` is true is dropped, even when `forceUpdate` is true. A forced
     * call rewinds to page 1, and its `Successful` state carries the flag so the observer can
     * replace the list instead of appending.
     */
    fun getProducts(forceUpdate:Boolean=false) {
        if (isLoading) return
        if (forceUpdate) page=1

        isLoading = true
        val disposable = getProductsValidUseCase.execute(page, 20)
            .applyBackgroundStream()
            .subscribe({
                // An empty result leaves `page` unchanged, so the next call asks for the same page
                // again. For example, after pages 1 and 2 return 20 items each, `page` is 3. If
                // page 3 is empty, `page` stays 3.
                if(it.isNotEmpty()) page++
                _getProductsObs.postValue(GetProductsByStatusState.Successful(it,forceUpdate))
                // `isLoading` is cleared in both the success and the error branch; otherwise no
                // later `getProducts` call could run.
                isLoading = false
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getProductsObs.postValue(GetProductsByStatusState.Failed(error.provideErrorMessage()))
                isLoading = false
            })
        disposable.addTo(this)
    }


    /**
     * Destinations posted by `navigateTo` for the view layer to act on.
     */
    enum class NavigateScreen {
        CreateDiscount,
        DiscountTarget,
        DiscountType,
        DisplaySetting,
        AddProduct
    }

    sealed class GetDiscountTypeState {
        class Successful(val discount: List<DiscountType>) : GetDiscountTypeState()
        class Failed(val message: String) : GetDiscountTypeState()
        class Loading(val isLoading: Boolean) : GetDiscountTypeState()
    }

    sealed class GetProductsByStatusState {
        class Successful(val products: List<Product>,val forceUpdate:Boolean=false) : GetProductsByStatusState()
        class Failed(val message: String) : GetProductsByStatusState()
        class Loading(val isLoading: Boolean) : GetProductsByStatusState()
    }

    sealed class CreateDiscountState {
        class Successful : CreateDiscountState()
        class Failed(val message: String) : CreateDiscountState()
        class Loading(val isLoading: Boolean) : CreateDiscountState()
    }

    sealed class UpdateDiscountState {
        class Successful : UpdateDiscountState()
        class Failed(val message: String) : UpdateDiscountState()
        class Loading(val isLoading: Boolean) : UpdateDiscountState()
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, so each call posts at most
     * one message. For example, if both `name` and `code` are missing, only the program-name
     * message is posted. `isNullOrEmpty` rejects both null and "", but a blank string such as " "
     * passes.
     */
    private fun validate(): Boolean {
        when {
            discountTemp.target == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_discount_type))
                return false
            }
            discountTemp.name.isNullOrEmpty() -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_program_name))
                return false
            }
            discountTemp.code.isNullOrEmpty() -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_code))
                return false
            }
            discountTemp.saveQuantity == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_save_quantity))
                return false
            }

            discountTemp.useQuantity == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_use_quantity))
                return false
            }

            discountTemp.maxBudget == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_max_budget))
                return false
            }

            discountTemp.discountType == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_discount_price_type))
                return false
            }

            discountTemp.minOrderValue == null -> {
                validateMessageObs.postValue(appResources.getString(R.string.please_input_min_price))
                return false
            }
            else -> return true
        }
    }
}
