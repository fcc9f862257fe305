/*
 * Declares the one method a component calls to fill the fields of
 * InternationalProductByCategoryFragment.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

public interface InternationalProductByCategoryFragment_GeneratedInjector {
  void injectInternationalProductByCategoryFragment(
      InternationalProductByCategoryFragment internationalProductByCategoryFragment);
}
