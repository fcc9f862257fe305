/*
 * Declares the single method through which a component injects a ProductOverviewActivity.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

public interface ProductOverviewActivity_GeneratedInjector {
  void injectProductOverviewActivity(ProductOverviewActivity productOverviewActivity);
}
