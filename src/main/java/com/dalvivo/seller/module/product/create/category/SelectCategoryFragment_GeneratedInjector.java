/*
 * Declares the hook through which a SelectCategoryFragment receives its injected dependencies.
 */
package com.dalvivo.seller.module.product.create.category;

public interface SelectCategoryFragment_GeneratedInjector {
  void injectSelectCategoryFragment(SelectCategoryFragment selectCategoryFragment);
}
