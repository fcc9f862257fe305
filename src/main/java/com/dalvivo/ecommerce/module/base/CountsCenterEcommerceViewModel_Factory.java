/*
 * Builds a CountsCenterEcommerceViewModel on each get call. newInstance passes the saved state
 * handle and user preference to the constructor, and then four fields are set. The error utility
 * goes through BaseStateEcommerceViewModel_MembersInjector, because the instance is accepted as a
 * BaseStateEcommerceViewModel. The cart count, chat red dot total and unread notification number
 * use cases go through CountsCenterEcommerceViewModel_MembersInjector.
 */
package com.dalvivo.ecommerce.module.base;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountsCenterEcommerceViewModel_Factory implements Factory<CountsCenterEcommerceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  /**
   * Holds six providers; none is asked for a value until get runs.
   */
  public CountsCenterEcommerceViewModel_Factory(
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
  public CountsCenterEcommerceViewModel get() {
    // The constructor receives only the two values it needs up front; the other four dependencies
    // are not yet present while the constructor body runs.
    CountsCenterEcommerceViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    // The error utility is written first, before the three fields set through
    // CountsCenterEcommerceViewModel_MembersInjector.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetTotalRedDotChatUseCase(instance, getTotalRedDotChatUseCaseProvider.get());
    // After this write all six dependencies are in place: two from the constructor and four from
    // fields.
    CountsCenterEcommerceViewModel_MembersInjector.injectGetUnReadNotificationNumberUseCase(instance, getUnReadNotificationNumberUseCaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static CountsCenterEcommerceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    return new CountsCenterEcommerceViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider);
  }

  /**
   * Gives a bare instance; a direct caller must also run both injectors' static methods, or the
   * four fields stay unset.
   */
  public static CountsCenterEcommerceViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new CountsCenterEcommerceViewModel(savedStateHandle, userPref);
  }
}
