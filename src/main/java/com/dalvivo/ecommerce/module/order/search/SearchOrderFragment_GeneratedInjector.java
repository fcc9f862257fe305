/*
 * Declares one hook that fills the injectable fields of a given SearchOrderFragment.
 */
package com.dalvivo.ecommerce.module.order.search;

public interface SearchOrderFragment_GeneratedInjector {
  void injectSearchOrderFragment(SearchOrderFragment searchOrderFragment);
}
