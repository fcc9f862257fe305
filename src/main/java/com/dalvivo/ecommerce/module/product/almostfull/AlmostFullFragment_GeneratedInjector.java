/*
 * Declares the method a component calls to inject fields into an AlmostFullFragment.
 */
package com.dalvivo.ecommerce.module.product.almostfull;

public interface AlmostFullFragment_GeneratedInjector {
  void injectAlmostFullFragment(AlmostFullFragment almostFullFragment);
}
