/*
 * Declares the one method that injects dependencies into a HomeBannerTopShopFragment.
 */
package com.dalvivo.ecommerce.module.banner.top_shop;

public interface HomeBannerTopShopFragment_GeneratedInjector {
  void injectHomeBannerTopShopFragment(HomeBannerTopShopFragment homeBannerTopShopFragment);
}
