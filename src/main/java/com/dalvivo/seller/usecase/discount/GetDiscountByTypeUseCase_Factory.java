/*
 * Produces GetDiscountByTypeUseCase objects for dependency injection by asking the UserPref and
 * DiscountRepository providers for one value each at every get call and passing both through
 * newInstance to the constructor, preferences before the repository.
 */
package com.dalvivo.seller.usecase.discount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.DiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDiscountByTypeUseCase_Factory implements Factory<GetDiscountByTypeUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  public GetDiscountByTypeUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * No value is stored between calls, so each call queries both providers again and returns a new
   * use case object.
   */
  @Override
  public GetDiscountByTypeUseCase get() {
    return newInstance(userPrefProvider.get(), discountRepositoryProvider.get());
  }

  public static GetDiscountByTypeUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new GetDiscountByTypeUseCase_Factory(userPrefProvider, discountRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies and need no provider.
   */
  public static GetDiscountByTypeUseCase newInstance(UserPref userPref,
      DiscountRepository discountRepository) {
    return new GetDiscountByTypeUseCase(userPref, discountRepository);
  }
}
