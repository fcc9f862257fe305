/*
 * Holds the draft of a promotion being created or edited and reports each outcome through
 * LiveData. getPromotionDetail loads an existing promotion into the shared promotion field.
 * updateProducts and removeProduct change its product list. createPromotion validates that draft,
 * builds the request, and calls either the create or the update use case depending on
 * isCreatePromotion. To edit, the caller sets isCreatePromotion to false and loads the detail
 * first, since the update sends the draft's id. Each subscription is added to this view model with
 * addTo.
 */
package com.dalvivo.seller.module.promotion.create

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Group
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.pojo.repository.paramaters.CreatePromotionParam
import com.dalvivo.seller.usecase.promotion.CreatePromotionUseCase
import com.dalvivo.seller.usecase.promotion.GetPromotionDetailUseCase
import com.dalvivo.seller.usecase.promotion.UpdatePromotionUseCase
import java.util.Date
import javax.inject.Inject

class CreatePromotionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val createPromotionUseCase: CreatePromotionUseCase,
    private val getPromotionDetailUseCase: GetPromotionDetailUseCase,
    private val updatePromotionUseCase: UpdatePromotionUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Decides which use case createPromotion calls. It starts true, so an edit screen must set it
     * to false before saving.
     */
    var isCreatePromotion: Boolean = true

    private val _getPromotionDetailObs = MutableLiveData<GetPromotionDetailState>()
    val getPromotionDetailObs: LiveData<GetPromotionDetailState>
        get() = _getPromotionDetailObs

    private val _createPromotionObs = MutableLiveData<CreatePromotionState>()
    val createPromotionObs: LiveData<CreatePromotionState>
        get() = _createPromotionObs

    /**
     * Carries the current product list after each change. removeProduct posts nothing when there
     * is no list to edit.
     */
    private val _updateProductsObs = MutableLiveData<List<Product>>()
    val updateProductsObs: LiveData<List<Product>>
        get() = _updateProductsObs

    /**
     * Carries only the message for the first failed check. Nothing is posted when validation
     * passes.
     */
    private val _validateObs = MutableLiveData<String>()
    val validateObs: LiveData<String>
        get() = _validateObs

    /**
     * Starts as an empty Promotion rather than null, so the screen can fill fields before any
     * load. getPromotionDetail replaces it with the loaded one.
     */
    var promotion: Promotion? = Promotion()
    var staticPriceDiscountGroups: List<Group> = mutableListOf()
    var percentageDiscountGroups: List<Group> = mutableListOf()

    /**
     * Loading is posted before the request. On success the field is overwritten before Success is
     * posted, so observers that read promotion see the loaded data.
     */
    fun getPromotionDetail(id: String) {
        _getPromotionDetailObs.postValue(GetPromotionDetailState.Loading)
        getPromotionDetailUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
                promotion = it
                _getPromotionDetailObs.postValue(GetPromotionDetailState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getPromotionDetailObs.postValue(GetPromotionDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun createPromotion() {
        if (validateData()) {
            // Both times are re-formatted with the "GMT" argument into the request layout.
            // Products are sent as ids, and a null id is sent as an empty string.
            val param = CreatePromotionParam(
                name = promotion?.name.orEmpty(),
                startTime = DateTimeUtils.convertGMTToDateString(
                    promotion?.startTime.orEmpty(), "yyyy-MM-dd HH:mm", "GMT"
                ),
                endTime = DateTimeUtils.convertGMTToDateString(
                    promotion?.endTime.orEmpty(), "yyyy-MM-dd HH:mm", "GMT"
                ),
                discount = promotion?.discount.getDefault(),
                limitQuantity = promotion?.limitQuantity.getDefault(),
                products = promotion?.products.orEmpty().map { it.id.orEmpty() }
            )

            // Loading is posted only after validation passes, so a failed check leaves this state
            // untouched.
            _createPromotionObs.postValue(CreatePromotionState.Loading)
            // Both branches post to the same stream. CreateSuccess and UpdateSuccess tell the
            // screen which call finished.
            if (isCreatePromotion) {
                createPromotionUseCase.execute(param).applyBackgroundStream()
                    .subscribe({
                        _createPromotionObs.postValue(CreatePromotionState.CreateSuccess)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _createPromotionObs.postValue(CreatePromotionState.Error(error.provideErrorMessage()))
                    }).addTo(this)
            } else {
                // Update takes the promotion id followed by the request body
                updatePromotionUseCase.execute(promotion?.id.orEmpty(), param)
                    .applyBackgroundStream()
                    .subscribe({
                        _createPromotionObs.postValue(CreatePromotionState.UpdateSuccess)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _createPromotionObs.postValue(CreatePromotionState.Error(error.provideErrorMessage()))
                    }).addTo(this)
            }
        }
    }

    fun updateProducts(products: List<Product>) {
        // If promotion is null the list is not stored but is still posted.
        promotion?.products = products
        _updateProductsObs.postValue(products)
    }

    fun removeProduct(product: Product) {
        // The stored list is copied before removal. List.remove drops only the first element equal
        // to product, so [A, B, A] minus A gives [B, A].
        val currentProducts = promotion?.products?.toMutableList()
        currentProducts?.remove(product)
        promotion?.products = currentProducts
        currentProducts?.let { _updateProductsObs.postValue(it) }
    }

    /**
     * Null when there is no promotion or no start time, so a picker can fall back to its own
     * default.
     */
    val startTimePromotion: Date?
        get() = promotion?.startTime?.let { DateTimeUtils.getDateFromTimeUTC(it) }

    val endTimePromotion: Date?
        get() = promotion?.endTime?.let { DateTimeUtils.getDateFromTimeUTC(it) }

    // Posts the first missing-field message and returns false when the form is incomplete
    private fun validateData(): Boolean {
        // The checks run in order and the first failure wins. A name of only spaces trims to empty
        // and is reported even if products are also missing. A null limitQuantity counts as 0 and
        // fails. Discount is checked only for null, so a value of 0 passes.
        when {
            promotion?.name?.trim().isNullOrEmpty() -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_name_promotion))
                return false
            }
            promotion?.startTime.isNullOrEmpty() -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_start_time))
                return false
            }
            promotion?.endTime.isNullOrEmpty() -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_end_time))
                return false
            }
            promotion?.discount == null -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_discount))
                return false
            }
            (promotion?.limitQuantity ?: 0) <= 0 -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_order_limit))
                return false
            }
            promotion?.products.isNullOrEmpty() -> {
                _validateObs.postValue(appResources.getString(R.string.please_add_products))
                return false
            }
            else -> return true
        }
    }

    /**
     * One state stream serves both create and update, so the screen observes a single source.
     */
    sealed class CreatePromotionState {
        object Loading : CreatePromotionState()
        class Error(val message: String) : CreatePromotionState()
        object CreateSuccess : CreatePromotionState()
        object UpdateSuccess : CreatePromotionState()
    }

    /**
     * Success carries the loaded promotion, which is also stored in the promotion field.
     */
    sealed class GetPromotionDetailState {
        object Loading : GetPromotionDetailState()
        class Error(val message: String) : GetPromotionDetailState()
        class Success(val promotion: Promotion) : GetPromotionDetailState()
    }
}
