/*
 * Loads the user's payment methods and keeps them in one cached list, whose selection and
 * expansion flags are changed in place and republished through three LiveData streams.
 * getPaymentMethods fetches the list on a background stream, replaces the cache and then picks a
 * default selection through onSelectionPaymentMethod. reUpdatePaymentMethods repeats that fetch
 * with the groupBuyRequest flag saved by the last getPaymentMethods call, so it should follow one.
 * Adding and removing VNPay cards go through their own use cases and streams, and every
 * subscription is registered with the view model through addTo.
 */
package com.dalvivo.ecommerce.module.payment.method

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.AddVNPayCard
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.getPaymentType
import com.dalvivo.ecommerce.pojo.model.jsonToObjectCardInfo
import com.dalvivo.ecommerce.usecase.payment.AddVNPayCardUseCase
import com.dalvivo.ecommerce.usecase.payment.GetPaymentMethodUseCase
import com.dalvivo.ecommerce.usecase.payment.RemoveVNPayCardUseCase
import com.dalvivo.shared.AppPref
import javax.inject.Inject

class PaymentMethodViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val errorUtils: ErrorUtils,
    private val getPaymentMethodUseCase: GetPaymentMethodUseCase,
    private val addVNPayCardUseCase: AddVNPayCardUseCase,
    private val removeVNPayCardUseCase: RemoveVNPayCardUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Saved by getPaymentMethods so reUpdatePaymentMethods fetches the same kind of list; it stays
     * false until getPaymentMethods has run.
     */
    private var groupBuyRequest: Boolean = false

    /**
     * Each Success state carries this same list instance, not a copy, so later in-place flag
     * changes also reach any holder of an earlier state.
     */
    private val paymentMethods: MutableList<PaymentMethod> = mutableListOf()

    private val _getPaymentMethodsObs: MutableLiveData<GetPaymentMethodState> =
        MutableLiveData<GetPaymentMethodState>()
    val getPaymentMethodsObs: LiveData<GetPaymentMethodState> = _getPaymentMethodsObs

    private val _addVNPayCardObs: MutableLiveData<AddVNPayCardState> =
        MutableLiveData<AddVNPayCardState>()
    val addVNPayCardObs: LiveData<AddVNPayCardState> = _addVNPayCardObs

    private val _removeVNPayCardObs: MutableLiveData<RemoveVNPayCardState> =
        MutableLiveData<RemoveVNPayCardState>()
    val removeVNPayCardObs: LiveData<RemoveVNPayCardState> = _removeVNPayCardObs

    fun getPaymentMethods(
        _groupBuyRequest: Boolean = false,
        paymentMethodDefault: PaymentMethod? = null,
        bankPaymentInfo: CardInfo? = null
    ) {
        groupBuyRequest = _groupBuyRequest
        // Loading is posted before the request starts, so observers see it even if the fetch fails
        // at once.
        _getPaymentMethodsObs.postValue(GetPaymentMethodState.Loading)
        getPaymentMethodUseCase.execute(groupBuyRequest)
            .applyBackgroundStream()
            .subscribe({ list ->
                paymentMethods.clear()
                paymentMethods.addAll(list)
                // An empty result is reported as an error with a generic message, never as an
                // empty Success.
                if (paymentMethods.isEmpty()) _getPaymentMethodsObs.postValue(
                    GetPaymentMethodState.Error(
                        appResources.getString(R.string.error_data)
                    )
                ) else {
                    // The caller's default wins, otherwise the first method is used; the Success
                    // state is posted by onSelectionPaymentMethod, and initialized = true lets a
                    // card method with a selected card open expanded.
                    onSelectionPaymentMethod(
                        paymentMethod = paymentMethodDefault
                            ?: paymentMethods.first(),
                        cardInfo = bankPaymentInfo,
                        initialized = true
                    )
                }
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getPaymentMethodsObs.postValue(GetPaymentMethodState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun reUpdatePaymentMethods(
        newBankCardId: String
    ) {
        _getPaymentMethodsObs.postValue(GetPaymentMethodState.Loading)
        getPaymentMethodUseCase.execute(groupBuyRequest)
            .applyBackgroundStream()
            .subscribe({ list ->
                paymentMethods.clear()
                paymentMethods.addAll(list)
                if (paymentMethods.isEmpty()) _getPaymentMethodsObs.postValue(
                    GetPaymentMethodState.Error(
                        appResources.getString(R.string.error_data)
                    )
                ) else {
                    // Selects and expands only the methods whose card list holds newBankCardId.
                    // For example, with a BANK_CARD method holding cards "a" and "b" and
                    // newBankCardId "b", that method is selected and expanded and only card "b" is
                    // selected. Other methods are deselected and collapsed but keep their cards'
                    // flags, and if no card matches, nothing stays selected.
                    paymentMethods.forEach { method ->
                        if (method.cardList?.any { it.id == newBankCardId } == true) {
                            method.isSelected = true
                            method.isExpanded = true
                            method.cardList?.forEach { it.isSelected = it.id == newBankCardId }
                        } else {
                            method.isSelected = false
                            method.isExpanded = false
                        }
                    }
                    _getPaymentMethodsObs.postValue(
                        GetPaymentMethodState.Success(
                            paymentMethods
                        )
                    )
                }
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getPaymentMethodsObs.postValue(GetPaymentMethodState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Applies a single selection across the cached list, then posts it as Success.
     */
    fun onSelectionPaymentMethod(
        paymentMethod: PaymentMethod,
        cardInfo: CardInfo? = null,
        initialized: Boolean = false
    ) {
        paymentMethods.forEach { method ->
            when (method.getPaymentType()) {
                TypePaymentMethod.CASH,
                TypePaymentMethod.MOMO,
                TypePaymentMethod.VNPAY -> {
                    // Plain methods are matched by id only.
                    method.isSelected = method.id == paymentMethod.id
                }

                TypePaymentMethod.BANK_CARD,
                TypePaymentMethod.MASTERCARD_VISA -> {
                    method.cardList?.forEach {
                        // Card methods are never matched by method id. A card method counts as
                        // selected only when one of its cards has cardInfo's id, so passing a card
                        // method with a null cardInfo leaves it unselected. Methods of any other
                        // type keep their previous flags.
                        it.isSelected = cardInfo != null && it.id == cardInfo.id
                    }
                    method.isSelected = method.cardList?.filter { it.isSelected }
                        .isNotNullOrEmpty()
                    // Expansion is forced open only on the initial load. A later user selection
                    // neither opens nor closes the method.
                    if (method.isSelected && initialized) {
                        method.isExpanded = true
                    }
                }

                else -> {}
            }
        }
        _getPaymentMethodsObs.postValue(GetPaymentMethodState.Success(paymentMethods))
    }

    /**
     * Returns the first selected method in list order, or null when none is selected.
     */
    val paymentMethodSelected: PaymentMethod? get() {
        return paymentMethods.firstOrNull {
            it.isSelected
        }
    }

    fun onAddItemBankCard(paymentMethod: PaymentMethod) {
        // Only payment types that map to a VNPay card type start a request. For other types the
        // call posts nothing, not even Loading.
        paymentMethod.getPaymentType().vnPayCardType?.let { vnPayCardType ->
            _addVNPayCardObs.postValue(AddVNPayCardState.Loading)
            addVNPayCardUseCase.execute(vnPayCardType)
                .applyBackgroundStream()
                .subscribe({ res ->
                    _addVNPayCardObs.postValue(AddVNPayCardState.Success(res))
                }, { e ->
                    val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                    _addVNPayCardObs.postValue(AddVNPayCardState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    /**
     * Flips the expansion of the method with a matching id and leaves every other method as it
     * was.
     */
    fun onExpandItemBankCard(paymentMethod: PaymentMethod) {
        paymentMethods.forEach { method ->
            if (method.id == paymentMethod.id) {
                method.isExpanded = !method.isExpanded
            }
        }
        _getPaymentMethodsObs.postValue(GetPaymentMethodState.Success(paymentMethods))
    }

    fun onRemoveItemBankCard(
        paymentMethodRemove: PaymentMethod,
        bankCardRemove: CardInfo?
    ) {
        // A null card or card id makes the call a no-op with no Loading state.
        bankCardRemove?.id?.let { cardId ->
            _removeVNPayCardObs.postValue(RemoveVNPayCardState.Loading)
            removeVNPayCardUseCase.execute(cardId)
                .applyBackgroundStream()
                .subscribe({
                    // Clears the stored latest bank card when it is the one just removed, so it
                    // can't be offered again.
                    if (appPref.paymentBankCardLatest.jsonToObjectCardInfo()?.id == bankCardRemove?.id)
                        appPref.paymentBankCardLatest = null
                    paymentMethods.forEach { method ->
                        if (method.id == paymentMethodRemove.id) {
                            // The card list is copied into a mutable list, filtered by id and
                            // assigned back, because it may not be mutable itself.
                            val bankCardList = method.cardList?.toMutableList()
                            bankCardList?.removeIf {
                                it.id == bankCardRemove?.id
                            }
                            method.cardList = bankCardList
                            // If the removed card was the selected one, no selected card is left
                            // and the method is deselected. A method with another card still
                            // selected stays selected.
                            if (method.isSelected) {
                                method.cardList?.firstOrNull { it.isSelected }
                                    ?: run { method.isSelected = false }
                            }
                        }
                    }
                    // The updated list is posted on the remove stream, not on
                    // getPaymentMethodsObs, so observers of the remove result must refresh the
                    // list themselves.
                    _removeVNPayCardObs.postValue(RemoveVNPayCardState.Success(paymentMethods))
                }, { e ->
                    val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                    _removeVNPayCardObs.postValue(RemoveVNPayCardState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    /**
     * Load states for the payment method list. Success is also posted after each selection or
     * expansion change, not only after a fetch.
     */
    sealed class GetPaymentMethodState {
        object Loading : GetPaymentMethodState()
        class Success(val paymentMethods: List<PaymentMethod>) : GetPaymentMethodState()
        class Error(val message: String) : GetPaymentMethodState()
    }

    /**
     * States of a card-add request. Success carries the use case's AddVNPayCard response
     * unchanged.
     */
    sealed class AddVNPayCardState {
        object Loading : AddVNPayCardState()
        class Success(val res: AddVNPayCard) : AddVNPayCardState()
        class Error(val message: String) : AddVNPayCardState()
    }

    /**
     * States of a card removal. Success carries the cached list after the card has been removed
     * from it.
     */
    sealed class RemoveVNPayCardState {
        object Loading : RemoveVNPayCardState()
        class Success(val paymentMethods: List<PaymentMethod>) : RemoveVNPayCardState()
        class Error(val message: String) : RemoveVNPayCardState()
    }

}
