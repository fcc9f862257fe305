/*
 * Builds PaymentMethodViewModel instances from eight providers held by the factory. create()
 * captures the providers. get() pulls one value from each and passes them to newInstance(), which
 * calls the constructor. The argument order is the same in the fields, in get() and in
 * newInstance(), and it must match the ViewModel constructor's parameter order. The factory keeps
 * no instance between calls.
 */
package com.dalvivo.ecommerce.module.payment.method;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.payment.AddVNPayCardUseCase;
import com.dalvivo.ecommerce.usecase.payment.GetPaymentMethodUseCase;
import com.dalvivo.ecommerce.usecase.payment.RemoveVNPayCardUseCase;
import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  // Supplies the state handle that get() passes first to the ViewModel constructor.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetPaymentMethodUseCase> getPaymentMethodUseCaseProvider;

  private final Provider<AddVNPayCardUseCase> addVNPayCardUseCaseProvider;

  private final Provider<RemoveVNPayCardUseCase> removeVNPayCardUseCaseProvider;

  // Only stores the providers. No provider is called until get() runs, so building the factory
  // does not create any dependency.
  public PaymentMethodViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetPaymentMethodUseCase> getPaymentMethodUseCaseProvider,
      Provider<AddVNPayCardUseCase> addVNPayCardUseCaseProvider,
      Provider<RemoveVNPayCardUseCase> removeVNPayCardUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getPaymentMethodUseCaseProvider = getPaymentMethodUseCaseProvider;
    this.addVNPayCardUseCaseProvider = addVNPayCardUseCaseProvider;
    this.removeVNPayCardUseCaseProvider = removeVNPayCardUseCaseProvider;
  }

  // Every call asks all eight providers anew and returns a fresh PaymentMethodViewModel, so two
  // calls never share a ViewModel through this factory. Whether the dependencies themselves are
  // shared depends on the providers passed in.
  @Override
  public PaymentMethodViewModel get() {
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), getPaymentMethodUseCaseProvider.get(), addVNPayCardUseCaseProvider.get(), removeVNPayCardUseCaseProvider.get());
  }

  // Same as the constructor, exposed as a static entry point for the code that wires the graph.
  public static PaymentMethodViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetPaymentMethodUseCase> getPaymentMethodUseCaseProvider,
      Provider<AddVNPayCardUseCase> addVNPayCardUseCaseProvider,
      Provider<RemoveVNPayCardUseCase> removeVNPayCardUseCaseProvider) {
    return new PaymentMethodViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, getPaymentMethodUseCaseProvider, addVNPayCardUseCaseProvider, removeVNPayCardUseCaseProvider);
  }

  // Builds the ViewModel straight from ready values, with no providers involved. It can be used
  // where the dependencies are already in hand, for example in a test. Adding a constructor
  // parameter to PaymentMethodViewModel means adding it here, in get() and in create().
  public static PaymentMethodViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, AppPref appPref, ErrorUtils errorUtils,
      GetPaymentMethodUseCase getPaymentMethodUseCase, AddVNPayCardUseCase addVNPayCardUseCase,
      RemoveVNPayCardUseCase removeVNPayCardUseCase) {
    return new PaymentMethodViewModel(savedStateHandle, appResources, userPref, appPref, errorUtils, getPaymentMethodUseCase, addVNPayCardUseCase, removeVNPayCardUseCase);
  }
}
