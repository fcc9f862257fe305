/*
 * Declares one method through which a CategoryManagerFragment receives its injected dependencies.
 */
package com.dalvivo.seller.module.category.manager;

public interface CategoryManagerFragment_GeneratedInjector {
  void injectCategoryManagerFragment(CategoryManagerFragment categoryManagerFragment);
}
