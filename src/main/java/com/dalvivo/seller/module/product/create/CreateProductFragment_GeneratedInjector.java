/*
 * Declares the single method a Hilt component implements to inject a CreateProductFragment.
 */
package com.dalvivo.seller.module.product.create;

public interface CreateProductFragment_GeneratedInjector {
  void injectCreateProductFragment(CreateProductFragment createProductFragment);
}
