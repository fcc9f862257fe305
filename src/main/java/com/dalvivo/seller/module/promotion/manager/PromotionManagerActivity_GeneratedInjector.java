/*
 * Declares one method that takes a PromotionManagerActivity and injects its dependencies into it.
 */
package com.dalvivo.seller.module.promotion.manager;

public interface PromotionManagerActivity_GeneratedInjector {
  void injectPromotionManagerActivity(PromotionManagerActivity promotionManagerActivity);
}
