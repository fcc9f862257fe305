/*
 * Declares the single method a component calls to fill this fragment's injected fields.
 */
package com.dalvivo.ecommerce.module.home.custom_collection;

public interface ProductHomeCustomCollectionFragment_GeneratedInjector {
  void injectProductHomeCustomCollectionFragment(
      ProductHomeCustomCollectionFragment productHomeCustomCollectionFragment);
}
