/*
 * Declares how a ProductDetailActivity receives its injected members.
 */
package com.dalvivo.ecommerce.module.product.detail;

public interface ProductDetailActivity_GeneratedInjector {
  void injectProductDetailActivity(ProductDetailActivity productDetailActivity);
}
