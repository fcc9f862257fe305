/*
 * Declares the method through which Hilt injects dependencies into an InputSearchProductFragment.
 */
package com.dalvivo.seller.module.product.search;

public interface InputSearchProductFragment_GeneratedInjector {
  void injectInputSearchProductFragment(InputSearchProductFragment inputSearchProductFragment);
}
