/*
 * Lets Dagger obtain GetInternationalProductsUseCase objects. A HomeRepository provider is kept in
 * a final field, and get() resolves it on each call and wraps the repository in a newly
 * constructed use case through newInstance.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInternationalProductsUseCase_Factory implements Factory<GetInternationalProductsUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetInternationalProductsUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetInternationalProductsUseCase get() {
    // Two calls return two separate objects, even if the repository they wrap is shared.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetInternationalProductsUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetInternationalProductsUseCase_Factory(homeRepositoryProvider);
  }

  public static GetInternationalProductsUseCase newInstance(HomeRepository homeRepository) {
    return new GetInternationalProductsUseCase(homeRepository);
  }
}
