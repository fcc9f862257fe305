/*
 * Builds PaymentViewModel instances from six providers captured at construction: saved state, user
 * preferences, error handling, a payment manager, a payment-URL use case and a VNPay payment-check
 * use case. Each get call resolves all six providers afresh and passes them, in the constructor's
 * parameter order, to newInstance. The static create builds a factory around the same providers.
 * The dependencies match the base payment factory, with the VNPay check added as the last
 * argument.
 */
package com.dalvivo.ecommerce.module.payment;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.payment.CheckPaymentVNPayUseCase;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  /**
   * The only dependency absent from the base payment factory; it is resolved last in get.
   */
  private final Provider<CheckPaymentVNPayUseCase> checkPaymentVNPayUseCaseProvider;

  public PaymentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<CheckPaymentVNPayUseCase> checkPaymentVNPayUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
    this.checkPaymentVNPayUseCaseProvider = checkPaymentVNPayUseCaseProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Nothing is cached between calls, so each call builds a new view model and each dependency
    // comes from its provider's own scoping.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get(), checkPaymentVNPayUseCaseProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<CheckPaymentVNPayUseCase> checkPaymentVNPayUseCaseProvider) {
    return new PaymentViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, paymentManagerProvider, createPaymentURLUseCaseProvider, checkPaymentVNPayUseCaseProvider);
  }

  /**
   * Static construction path for callers that already hold all six dependencies; it does no
   * provider lookups.
   */
  public static PaymentViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase,
      CheckPaymentVNPayUseCase checkPaymentVNPayUseCase) {
    return new PaymentViewModel(savedStateHandle, userPref, errorUtils, paymentManager, createPaymentURLUseCase, checkPaymentVNPayUseCase);
  }
}
