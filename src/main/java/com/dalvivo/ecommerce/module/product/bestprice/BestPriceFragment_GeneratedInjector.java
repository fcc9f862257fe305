/*
 * Declares the one method Hilt calls to fill a BestPriceFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.product.bestprice;

public interface BestPriceFragment_GeneratedInjector {
  void injectBestPriceFragment(BestPriceFragment bestPriceFragment);
}
