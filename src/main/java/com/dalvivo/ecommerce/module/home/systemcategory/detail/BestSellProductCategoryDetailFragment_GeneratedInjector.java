/*
 * Declares the one method a component uses to inject dependencies into a
 * BestSellProductCategoryDetailFragment.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail;

public interface BestSellProductCategoryDetailFragment_GeneratedInjector {
  void injectBestSellProductCategoryDetailFragment(
      BestSellProductCategoryDetailFragment bestSellProductCategoryDetailFragment);
}
