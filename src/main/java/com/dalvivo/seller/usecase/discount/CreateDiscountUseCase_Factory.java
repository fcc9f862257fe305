/*
 * Builds CreateDiscountUseCase objects for dependency injection: get asks the UserPref provider
 * and the DiscountRepository provider for one value each and passes them through newInstance to
 * the constructor. Unlike the chat factories, preferences come before the repository.
 */
package com.dalvivo.seller.usecase.discount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.DiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDiscountUseCase_Factory implements Factory<CreateDiscountUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  public CreateDiscountUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * Argument order here must match newInstance: preferences first, then repository. Each call
   * returns a new use case.
   */
  @Override
  public CreateDiscountUseCase get() {
    return newInstance(userPrefProvider.get(), discountRepositoryProvider.get());
  }

  public static CreateDiscountUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new CreateDiscountUseCase_Factory(userPrefProvider, discountRepositoryProvider);
  }

  /**
   * Lets a caller holding both dependencies build the use case without providers.
   */
  public static CreateDiscountUseCase newInstance(UserPref userPref,
      DiscountRepository discountRepository) {
    return new CreateDiscountUseCase(userPref, discountRepository);
  }
}
