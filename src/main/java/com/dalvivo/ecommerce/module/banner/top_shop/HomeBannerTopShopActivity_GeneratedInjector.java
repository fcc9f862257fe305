/*
 * Declares the one method that injects dependencies into a HomeBannerTopShopActivity.
 */
package com.dalvivo.ecommerce.module.banner.top_shop;

public interface HomeBannerTopShopActivity_GeneratedInjector {
  void injectHomeBannerTopShopActivity(HomeBannerTopShopActivity homeBannerTopShopActivity);
}
