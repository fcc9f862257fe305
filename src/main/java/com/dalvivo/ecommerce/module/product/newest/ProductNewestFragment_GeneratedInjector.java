/*
 * Declares one method that fills the dependencies of a ProductNewestFragment.
 */
package com.dalvivo.ecommerce.module.product.newest;

public interface ProductNewestFragment_GeneratedInjector {
  void injectProductNewestFragment(ProductNewestFragment productNewestFragment);
}
