/*
 * Declares the hook through which a BestPriceInComingFragment receives its injected fields.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming;

public interface BestPriceInComingFragment_GeneratedInjector {
  void injectBestPriceInComingFragment(BestPriceInComingFragment fragment);
}
