/*
 * Declares one method that injects dependencies into a given BestPriceRunningFragment.
 */
package com.dalvivo.ecommerce.module.bestprice.running;

public interface BestPriceRunningFragment_GeneratedInjector {
  void injectBestPriceRunningFragment(BestPriceRunningFragment bestPriceRunningFragment);
}
