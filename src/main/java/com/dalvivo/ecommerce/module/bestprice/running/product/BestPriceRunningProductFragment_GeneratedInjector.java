/*
 * Declares the hook through which a BestPriceRunningProductFragment receives its injected fields.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product;

public interface BestPriceRunningProductFragment_GeneratedInjector {
  void injectBestPriceRunningProductFragment(BestPriceRunningProductFragment fragment);
}
