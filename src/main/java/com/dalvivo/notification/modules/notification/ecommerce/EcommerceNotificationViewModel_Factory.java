/*
 * Builds EcommerceNotificationViewModel instances from five providers: a SavedStateHandle,
 * ErrorUtils and three notification use cases. The constructor and create only store the
 * providers, and nothing is fetched until get(). get() pulls one value from each provider and
 * hands them to newInstance. newInstance is the single place that calls the view model
 * constructor, so it also works with ready-made objects. Its parameter order must match that
 * constructor.
 */
package com.dalvivo.notification.modules.notification.ecommerce;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.notification.usecase.notification.GetEcommerceNotificationsUseCase;
import com.dalvivo.notification.usecase.notification.MarkAllReadEcommerceUseCase;
import com.dalvivo.notification.usecase.notification.ReadNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EcommerceNotificationViewModel_Factory implements Factory<EcommerceNotificationViewModel> {
  // All five provider fields are final and set once in the constructor. The factory keeps no other
  // state, so one factory can serve any number of get() calls.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetEcommerceNotificationsUseCase> getEcommerceNotificationsUseCaseProvider;

  private final Provider<ReadNotificationUseCase> readNotificationUseCaseProvider;

  private final Provider<MarkAllReadEcommerceUseCase> markAllReadEcommerceUseCaseProvider;

  public EcommerceNotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetEcommerceNotificationsUseCase> getEcommerceNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<MarkAllReadEcommerceUseCase> markAllReadEcommerceUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getEcommerceNotificationsUseCaseProvider = getEcommerceNotificationsUseCaseProvider;
    this.readNotificationUseCaseProvider = readNotificationUseCaseProvider;
    this.markAllReadEcommerceUseCaseProvider = markAllReadEcommerceUseCaseProvider;
  }

  @Override
  public EcommerceNotificationViewModel get() {
    // Every call asks each provider anew in parameter order and constructs a fresh view model. If
    // any provider throws, the exception ends the call before the view model is constructed.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getEcommerceNotificationsUseCaseProvider.get(), readNotificationUseCaseProvider.get(), markAllReadEcommerceUseCaseProvider.get());
  }

  public static EcommerceNotificationViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetEcommerceNotificationsUseCase> getEcommerceNotificationsUseCaseProvider,
      Provider<ReadNotificationUseCase> readNotificationUseCaseProvider,
      Provider<MarkAllReadEcommerceUseCase> markAllReadEcommerceUseCaseProvider) {
    // A static alternative to the constructor with the same argument order. Because the five
    // provider types all differ, passing them in the wrong order does not compile.
    return new EcommerceNotificationViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getEcommerceNotificationsUseCaseProvider, readNotificationUseCaseProvider, markAllReadEcommerceUseCaseProvider);
  }

  public static EcommerceNotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils,
      GetEcommerceNotificationsUseCase getEcommerceNotificationsUseCase,
      ReadNotificationUseCase readNotificationUseCase,
      MarkAllReadEcommerceUseCase markAllReadEcommerceUseCase) {
    // Arguments pass straight through in declaration order; this line is the only link between the
    // factory and the view model's constructor signature.
    return new EcommerceNotificationViewModel(savedStateHandle, errorUtils, getEcommerceNotificationsUseCase, readNotificationUseCase, markAllReadEcommerceUseCase);
  }
}
