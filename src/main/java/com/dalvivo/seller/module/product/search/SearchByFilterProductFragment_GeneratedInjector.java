/*
 * Declares the method through which Hilt injects dependencies into a
 * SearchByFilterProductFragment.
 */
package com.dalvivo.seller.module.product.search;

public interface SearchByFilterProductFragment_GeneratedInjector {
  void injectSearchByFilterProductFragment(
      SearchByFilterProductFragment searchByFilterProductFragment);
}
