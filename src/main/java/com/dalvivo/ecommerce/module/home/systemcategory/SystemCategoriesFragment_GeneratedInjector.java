/*
 * One-method contract for a component to inject a SystemCategoriesFragment's fields.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

public interface SystemCategoriesFragment_GeneratedInjector {
  void injectSystemCategoriesFragment(SystemCategoriesFragment systemCategoriesFragment);
}
