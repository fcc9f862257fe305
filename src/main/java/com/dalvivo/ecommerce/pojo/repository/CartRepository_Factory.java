/*
 * Dagger factory for CartRepository. The stored CartService provider is resolved inside get(), and
 * the service goes to newInstance, which calls the constructor. Because of this, each get()
 * produces a separate CartRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.CartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRepository_Factory implements Factory<CartRepository> {
  private final Provider<CartService> cartServiceProvider;

  public CartRepository_Factory(Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  @Override
  public CartRepository get() {
    return newInstance(cartServiceProvider.get());
  }

  public static CartRepository_Factory create(Provider<CartService> cartServiceProvider) {
    return new CartRepository_Factory(cartServiceProvider);
  }

  public static CartRepository newInstance(CartService cartService) {
    return new CartRepository(cartService);
  }
}
