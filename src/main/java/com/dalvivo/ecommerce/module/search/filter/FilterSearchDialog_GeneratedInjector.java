/*
 * Declares the method through which the Hilt component injects a FilterSearchDialog's fields.
 */
package com.dalvivo.ecommerce.module.search.filter;

public interface FilterSearchDialog_GeneratedInjector {
  void injectFilterSearchDialog(FilterSearchDialog filterSearchDialog);
}
