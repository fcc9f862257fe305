/*
 * Builds BasePaymentViewModel instances from five providers kept since construction: saved state,
 * user preferences, error handling, a payment manager and a payment-URL use case. get resolves
 * each provider on every call and forwards the results, in the constructor's parameter order, to
 * newInstance, which performs the construction. The static create only wraps the providers in a
 * new factory.
 */
package com.dalvivo.ecommerce.module.payment;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePaymentViewModel_Factory implements Factory<BasePaymentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  public BasePaymentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
  }

  @Override
  public BasePaymentViewModel get() {
    // Argument order follows newInstance's signature, where user preferences come before error
    // handling, unlike the shipping-info factory; no value is cached between calls.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get());
  }

  public static BasePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider) {
    return new BasePaymentViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, paymentManagerProvider, createPaymentURLUseCaseProvider);
  }

  /**
   * Static construction path for callers that already hold all five dependencies, with no provider
   * lookups.
   */
  public static BasePaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase) {
    return new BasePaymentViewModel(savedStateHandle, userPref, errorUtils, paymentManager, createPaymentURLUseCase);
  }
}
