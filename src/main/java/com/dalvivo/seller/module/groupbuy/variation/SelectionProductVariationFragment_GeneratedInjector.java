/*
 * Declares the hook through which a Hilt component injects fields into
 * SelectionProductVariationFragment.
 */
package com.dalvivo.seller.module.groupbuy.variation;

public interface SelectionProductVariationFragment_GeneratedInjector {
  void injectSelectionProductVariationFragment(SelectionProductVariationFragment selectionProductVariationFragment);
}
