/*
 * Declares the single method a component implements to inject InputSearchProductFragment.
 */
package com.dalvivo.ecommerce.module.search.input;

public interface InputSearchProductFragment_GeneratedInjector {
  void injectInputSearchProductFragment(InputSearchProductFragment inputSearchProductFragment);
}
