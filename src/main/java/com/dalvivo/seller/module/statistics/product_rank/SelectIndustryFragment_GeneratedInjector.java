/*
 * Declares one method that supplies dependencies to a SelectIndustryFragment instance.
 */
package com.dalvivo.seller.module.statistics.product_rank;

public interface SelectIndustryFragment_GeneratedInjector {
  void injectSelectIndustryFragment(SelectIndustryFragment selectIndustryFragment);
}
