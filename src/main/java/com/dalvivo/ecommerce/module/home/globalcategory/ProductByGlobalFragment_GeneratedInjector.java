/*
 * Declares the single method a component uses to inject ProductByGlobalFragment.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

public interface ProductByGlobalFragment_GeneratedInjector {
  void injectProductByGlobalFragment(ProductByGlobalFragment productByGlobalFragment);
}
