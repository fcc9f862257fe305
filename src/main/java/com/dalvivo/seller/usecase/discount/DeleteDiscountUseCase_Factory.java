/*
 * Creates DeleteDiscountUseCase objects on request by pulling a UserPref and a DiscountRepository
 * from the stored providers on every get call and forwarding both, preferences first, through
 * newInstance to the constructor.
 */
package com.dalvivo.seller.usecase.discount;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.DiscountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteDiscountUseCase_Factory implements Factory<DeleteDiscountUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<DiscountRepository> discountRepositoryProvider;

  public DeleteDiscountUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * Providers are read on every call and nothing is cached, so repeated calls give separate use
   * case objects.
   */
  @Override
  public DeleteDiscountUseCase get() {
    return newInstance(userPrefProvider.get(), discountRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; none is called until get runs.
   */
  public static DeleteDiscountUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<DiscountRepository> discountRepositoryProvider) {
    return new DeleteDiscountUseCase_Factory(userPrefProvider, discountRepositoryProvider);
  }

  public static DeleteDiscountUseCase newInstance(UserPref userPref,
      DiscountRepository discountRepository) {
    return new DeleteDiscountUseCase(userPref, discountRepository);
  }
}
