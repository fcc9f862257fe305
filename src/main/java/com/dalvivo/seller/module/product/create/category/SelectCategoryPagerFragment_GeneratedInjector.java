/*
 * Declares the hook through which a SelectCategoryPagerFragment receives its injected
 * dependencies.
 */
package com.dalvivo.seller.module.product.create.category;

public interface SelectCategoryPagerFragment_GeneratedInjector {
  void injectSelectCategoryPagerFragment(SelectCategoryPagerFragment selectCategoryPagerFragment);
}
