/*
 * Declares the method through which Hilt injects dependencies into a FilterSearchDialog.
 */
package com.dalvivo.seller.module.product.filter;

public interface FilterSearchDialog_GeneratedInjector {
  void injectFilterSearchDialog(FilterSearchDialog filterSearchDialog);
}
