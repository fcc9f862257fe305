/*
 * Declares one method through which a CreateCategoryFragment receives its injected dependencies.
 */
package com.dalvivo.seller.module.category.create;

public interface CreateCategoryFragment_GeneratedInjector {
  void injectCreateCategoryFragment(CreateCategoryFragment createCategoryFragment);
}
