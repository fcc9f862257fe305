/*
 * Declares the one method a component uses to inject a ProductTopSearchFragment.
 */
package com.dalvivo.ecommerce.module.home.topsearch;

public interface ProductTopSearchFragment_GeneratedInjector {
  void injectProductTopSearchFragment(ProductTopSearchFragment productTopSearchFragment);
}
