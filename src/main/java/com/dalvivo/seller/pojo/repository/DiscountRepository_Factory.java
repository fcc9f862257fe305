/*
 * Supplies DiscountRepository objects to Dagger: the DiscountService provider stored at
 * construction is resolved in get(), and newInstance turns that service into a repository.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.DiscountService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DiscountRepository_Factory implements Factory<DiscountRepository> {
  private final Provider<DiscountService> discountServiceProvider;

  public DiscountRepository_Factory(Provider<DiscountService> discountServiceProvider) {
    this.discountServiceProvider = discountServiceProvider;
  }

  // Calls the provider each time, so a new repository is built per request, and the service it
  // receives is whatever the provider returns at that moment.
  @Override
  public DiscountRepository get() {
    return newInstance(discountServiceProvider.get());
  }

  public static DiscountRepository_Factory create(
      Provider<DiscountService> discountServiceProvider) {
    return new DiscountRepository_Factory(discountServiceProvider);
  }

  // Shared by get() and by callers that already have a DiscountService and need no provider.
  public static DiscountRepository newInstance(DiscountService discountService) {
    return new DiscountRepository(discountService);
  }
}
