/*
 * Declares the component hook that injects dependencies into a CartFragment.
 */
package com.dalvivo.ecommerce.module.cart;

public interface CartFragment_GeneratedInjector {
  void injectCartFragment(CartFragment cartFragment);
}
