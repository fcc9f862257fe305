/*
 * Declares one hook that takes a HomeCommerceFragment for dependency injection.
 */
package com.dalvivo.ecommerce.module.home;

public interface HomeCommerceFragment_GeneratedInjector {
  void injectHomeCommerceFragment(HomeCommerceFragment homeCommerceFragment);
}
