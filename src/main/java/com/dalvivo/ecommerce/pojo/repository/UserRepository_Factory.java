/*
 * Supplies UserRepository objects to Dagger from two providers, one for UserService and one for
 * EcommerceService. get resolves both at call time, and newInstance passes them to the constructor
 * in that order.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.EcommerceService;
import com.dalvivo.ecommerce.pojo.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<EcommerceService> ecommerceServiceProvider;

  public UserRepository_Factory(Provider<UserService> userServiceProvider,
      Provider<EcommerceService> ecommerceServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.ecommerceServiceProvider = ecommerceServiceProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates arguments left to right, so the UserService provider is queried before the
    // EcommerceService one. If the first throws, the second is never called.
    return newInstance(userServiceProvider.get(), ecommerceServiceProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserService> userServiceProvider,
      Provider<EcommerceService> ecommerceServiceProvider) {
    return new UserRepository_Factory(userServiceProvider, ecommerceServiceProvider);
  }

  /**
   * Argument order must match the UserRepository constructor: user service first, e-commerce
   * service second.
   */
  public static UserRepository newInstance(UserService userService,
      EcommerceService ecommerceService) {
    return new UserRepository(userService, ecommerceService);
  }
}
