/*
 * Declares the one method a Dagger component calls to fill a ShopFeedbackFragment's injected
 * members.
 */
package com.dalvivo.ecommerce.module.shop.feedback;

public interface ShopFeedbackFragment_GeneratedInjector {
  void injectShopFeedbackFragment(ShopFeedbackFragment shopFeedbackFragment);
}
