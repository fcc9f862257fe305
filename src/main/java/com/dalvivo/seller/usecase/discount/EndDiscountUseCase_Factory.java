/*
 * Supplies EndDiscountUseCase objects to the injector: each get call draws a UserPref and a
 * DiscountRepository from the two stored providers and passes them in that order through
 * newInstance into the constructor.
 */
package com.dalvivo.seller.usecase.discount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.DiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndDiscountUseCase_Factory implements Factory<EndDiscountUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  public EndDiscountUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * A fresh lookup on both providers happens on each call, and a new use case wraps whatever they
   * return.
   */
  @Override
  public EndDiscountUseCase get() {
    return newInstance(userPrefProvider.get(), discountRepositoryProvider.get());
  }

  public static EndDiscountUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new EndDiscountUseCase_Factory(userPrefProvider, discountRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, bypassing the providers; keep the
   * preferences-then-repository order.
   */
  public static EndDiscountUseCase newInstance(UserPref userPref,
      DiscountRepository discountRepository) {
    return new EndDiscountUseCase(userPref, discountRepository);
  }
}
