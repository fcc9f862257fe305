/*
 * Declares the one method Hilt calls to fill an AlmostFullProductFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product;

public interface AlmostFullProductFragment_GeneratedInjector {
  void injectAlmostFullProductFragment(AlmostFullProductFragment almostFullProductFragment);
}
