/*
 * Declares the method a Dagger component implements to fill a TopProductFragment's injected
 * fields.
 */
package com.dalvivo.ecommerce.module.product.ranking;

public interface TopProductFragment_GeneratedInjector {
  void injectTopProductFragment(TopProductFragment topProductFragment);
}
