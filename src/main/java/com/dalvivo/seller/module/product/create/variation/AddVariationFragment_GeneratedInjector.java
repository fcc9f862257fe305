/*
 * Declares one method taking an AddVariationFragment, which an injecting component implements to
 * fill that fragment's injected fields.
 */
package com.dalvivo.seller.module.product.create.variation;

public interface AddVariationFragment_GeneratedInjector {
  void injectAddVariationFragment(AddVariationFragment addVariationFragment);
}
