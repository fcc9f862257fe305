/*
 * Fills the field-injected dependencies of an already constructed CollectionBlogDetailViewModel:
 * an ErrorUtils and the cart-count, chat red-dot and unread-notification use cases. It holds one
 * provider for each. On injectMembers it asks each provider for a value and passes it to the
 * static setter of the matching base view-model injector. Constructor arguments such as
 * SavedStateHandle and UserPref are not handled here.
 */
package com.dalvivo.ecommerce.module.collectionblog;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.module.base.CountsCenterEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionBlogDetailViewModel_MembersInjector implements MembersInjector<CollectionBlogDetailViewModel> {
  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  public CollectionBlogDetailViewModel_MembersInjector(Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers and not on this class.
   */
  public static MembersInjector<CollectionBlogDetailViewModel> create(
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider) {
    return new CollectionBlogDetailViewModel_MembersInjector(errorUtilsProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider);
  }

  /**
   * Works on an instance that already exists. Each call queries all four providers again, so
   * repeated calls overwrite the fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(CollectionBlogDetailViewModel instance) {
    // ErrorUtils is set first, via the BaseStateEcommerceViewModel injector, and then the three
    // use cases via the CountsCenterEcommerceViewModel injector. This matches the order in the
    // factory's get, so both paths wire the instance the same way.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetTotalRedDotChatUseCase(instance, getTotalRedDotChatUseCaseProvider.get());
    CountsCenterEcommerceViewModel_MembersInjector.injectGetUnReadNotificationNumberUseCase(instance, getUnReadNotificationNumberUseCaseProvider.get());
  }
}
