/*
 * Declares one method that injects dependencies into a SelectionProductGroupBuyFragment instance.
 */
package com.dalvivo.seller.module.groupbuy.selection;

public interface SelectionProductGroupBuyFragment_GeneratedInjector {
  void injectSelectionProductGroupBuyFragment(
      SelectionProductGroupBuyFragment selectionProductGroupBuyFragment);
}
