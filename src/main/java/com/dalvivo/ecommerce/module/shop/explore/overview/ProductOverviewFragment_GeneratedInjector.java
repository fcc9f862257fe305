/*
 * Declares the single method through which a component injects a ProductOverviewFragment.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

public interface ProductOverviewFragment_GeneratedInjector {
  void injectProductOverviewFragment(ProductOverviewFragment productOverviewFragment);
}
