/*
 * Fills the injectable fields of an existing CountsCenterEcommerceViewModel as a Dagger
 * MembersInjector. The constructor stores four providers. Each injectMembers call takes one value
 * from each provider and writes it into the instance. The error-handling field is set through
 * BaseStateEcommerceViewModel_MembersInjector, and the three use-case fields are set through the
 * public static helpers below, which can also be called without an injector instance.
 */
package com.dalvivo.ecommerce.module.base;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountsCenterEcommerceViewModel_MembersInjector implements MembersInjector<CountsCenterEcommerceViewModel> {
  /**
   * A Provider is asked once per injectMembers call, so whether fields on two view models share an
   * object depends on the provider's binding, not on this class.
   */
  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  public CountsCenterEcommerceViewModel_MembersInjector(
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the MembersInjector
   * interface type, so callers depend only on that contract.
   */
  public static MembersInjector<CountsCenterEcommerceViewModel> create(
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    return new CountsCenterEcommerceViewModel_MembersInjector(errorUtilsProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider);
  }

  @Override
  public void injectMembers(CountsCenterEcommerceViewModel instance) {
    // errorUtils is declared on the base view model, so this call delegates to that class's
    // injector instead of writing the field here; the subclass fields follow.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    injectGetTotalRedDotChatUseCase(instance, getTotalRedDotChatUseCaseProvider.get());
    injectGetUnReadNotificationNumberUseCase(instance, getUnReadNotificationNumberUseCaseProvider.get());
  }

  public static void injectGetCartCountUseCase(CountsCenterEcommerceViewModel instance,
      GetCartCountUseCase getCartCountUseCase) {
    // Assigns the field directly, so the field must be visible from this package. No null check is
    // made, so a null argument leaves the field null.
    instance.getCartCountUseCase = getCartCountUseCase;
  }

  public static void injectGetTotalRedDotChatUseCase(CountsCenterEcommerceViewModel instance,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase) {
    instance.getTotalRedDotChatUseCase = getTotalRedDotChatUseCase;
  }

  public static void injectGetUnReadNotificationNumberUseCase(
      CountsCenterEcommerceViewModel instance,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase) {
    instance.getUnReadNotificationNumberUseCase = getUnReadNotificationNumberUseCase;
  }
}
