/*
 * Declares one method that fills the injectable fields of a given
 * ProductHomeSuggestCollectionFragment.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow;

public interface ProductHomeSuggestCollectionFragment_GeneratedInjector {
  void injectProductHomeSuggestCollectionFragment(
      ProductHomeSuggestCollectionFragment productHomeSuggestCollectionFragment);
}
