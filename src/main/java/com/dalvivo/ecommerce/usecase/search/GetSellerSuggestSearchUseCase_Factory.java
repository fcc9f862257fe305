/*
 * Creates GetSellerSuggestSearchUseCase objects from a HomeRepository provider. The provider is
 * kept from construction and resolved on every get. newInstance builds the use case from the
 * result, so repeated calls return distinct objects.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSellerSuggestSearchUseCase_Factory implements Factory<GetSellerSuggestSearchUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetSellerSuggestSearchUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetSellerSuggestSearchUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  /**
   * Static alternative to the public constructor; both leave the provider unresolved until get.
   */
  public static GetSellerSuggestSearchUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetSellerSuggestSearchUseCase_Factory(homeRepositoryProvider);
  }

  public static GetSellerSuggestSearchUseCase newInstance(HomeRepository homeRepository) {
    return new GetSellerSuggestSearchUseCase(homeRepository);
  }
}
