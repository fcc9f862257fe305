/*
 * Declares the single hook through which a component injects the fields of a BLookFragment.
 */
package com.dalvivo.ecommerce.module.blook;

public interface BLookFragment_GeneratedInjector {
  void injectBLookFragment(BLookFragment blookFragment);
}
