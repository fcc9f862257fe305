/*
 * Declares the one hook a component implements to inject InputSearchProductV2Fragment.
 */
package com.dalvivo.ecommerce.module.search.input;

public interface InputSearchProductV2Fragment_GeneratedInjector {
  void injectInputSearchProductV2Fragment(
      InputSearchProductV2Fragment inputSearchProductV2Fragment);
}
