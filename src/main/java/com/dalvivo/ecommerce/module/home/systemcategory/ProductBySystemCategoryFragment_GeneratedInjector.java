/*
 * One-method contract for a component to inject a ProductBySystemCategoryFragment's fields.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

public interface ProductBySystemCategoryFragment_GeneratedInjector {
  void injectProductBySystemCategoryFragment(
      ProductBySystemCategoryFragment productBySystemCategoryFragment);
}
