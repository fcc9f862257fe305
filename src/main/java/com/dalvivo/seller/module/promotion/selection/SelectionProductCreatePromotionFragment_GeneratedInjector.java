/*
 * Declares one method that takes a SelectionProductCreatePromotionFragment and injects its
 * dependencies into it.
 */
package com.dalvivo.seller.module.promotion.selection;

public interface SelectionProductCreatePromotionFragment_GeneratedInjector {
  void injectSelectionProductCreatePromotionFragment(
      SelectionProductCreatePromotionFragment selectionProductCreatePromotionFragment);
}
