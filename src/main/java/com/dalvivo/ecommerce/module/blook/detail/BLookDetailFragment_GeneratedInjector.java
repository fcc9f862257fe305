/*
 * Declares the single hook through which a component injects the fields of a BLookDetailFragment.
 */
package com.dalvivo.ecommerce.module.blook.detail;

public interface BLookDetailFragment_GeneratedInjector {
  void injectBLookDetailFragment(BLookDetailFragment blookDetailFragment);
}
