/*
 * Builds UpdateDiscountUseCase objects on request: the factory holds a UserPref provider and a
 * DiscountRepository provider, and its get method takes one value from each and hands them,
 * preferences first, through newInstance to the constructor.
 */
package com.dalvivo.seller.usecase.discount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.DiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDiscountUseCase_Factory implements Factory<UpdateDiscountUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  public UpdateDiscountUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * Both providers are read again on every call, so each result is a separate use case.
   */
  @Override
  public UpdateDiscountUseCase get() {
    return newInstance(userPrefProvider.get(), discountRepositoryProvider.get());
  }

  public static UpdateDiscountUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new UpdateDiscountUseCase_Factory(userPrefProvider, discountRepositoryProvider);
  }

  /**
   * Lets a caller with ready dependencies build the use case without providers, using the same
   * argument order as the constructor.
   */
  public static UpdateDiscountUseCase newInstance(UserPref userPref,
      DiscountRepository discountRepository) {
    return new UpdateDiscountUseCase(userPref, discountRepository);
  }
}
