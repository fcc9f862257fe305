/*
 * Declares one method that injects dependencies into a given BestPriceManagerFragment.
 */
package com.dalvivo.ecommerce.module.bestprice;

public interface BestPriceManagerFragment_GeneratedInjector {
  void injectBestPriceManagerFragment(BestPriceManagerFragment bestPriceManagerFragment);
}
