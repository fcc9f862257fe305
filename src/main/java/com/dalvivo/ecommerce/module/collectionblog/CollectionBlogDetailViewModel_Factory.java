/*
 * Produces CollectionBlogDetailViewModel instances in two phases. First a SavedStateHandle and a
 * UserPref go to the constructor. Then an ErrorUtils and three count use cases are written into
 * the new object by the member injectors of its base view models. Each of the six providers is
 * queried on every get() call, so each request yields a new, fully wired view model. create wraps
 * the providers; newInstance covers only the constructor step.
 */
package com.dalvivo.ecommerce.module.collectionblog;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.module.base.CountsCenterEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionBlogDetailViewModel_Factory implements Factory<CollectionBlogDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  /**
   * Stores the six providers without calling them, so no dependency is resolved until get runs.
   */
  public CollectionBlogDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
  }

  @Override
  public CollectionBlogDetailViewModel get() {
    // Construction must come first because the member injectors below need an existing instance to
    // write into. The object returned by newInstance alone has not yet received ErrorUtils or the
    // three use cases.
    CollectionBlogDetailViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    // ErrorUtils is written through the BaseStateEcommerceViewModel injector. The next three lines
    // use the CountsCenterEcommerceViewModel injector for the cart, chat and notification use
    // cases.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetTotalRedDotChatUseCase(instance, getTotalRedDotChatUseCaseProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetUnReadNotificationNumberUseCase(instance, getUnReadNotificationNumberUseCaseProvider.get());
    // The same four injections appear in
    // CollectionBlogDetailViewModel_MembersInjector.injectMembers, in the same order, so any
    // change to the injected members needs both places kept in step.
    return instance;
  }

  public static CollectionBlogDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    return new CollectionBlogDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider);
  }

  /**
   * Calls only the constructor, so a caller using this directly must perform the four member
   * injections itself, as get does.
   */
  public static CollectionBlogDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new CollectionBlogDetailViewModel(savedStateHandle, userPref);
  }
}
