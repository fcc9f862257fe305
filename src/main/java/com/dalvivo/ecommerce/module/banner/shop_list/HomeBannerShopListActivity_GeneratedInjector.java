/*
 * Declares the method through which Hilt injects dependencies into a HomeBannerShopListActivity.
 */
package com.dalvivo.ecommerce.module.banner.shop_list;

public interface HomeBannerShopListActivity_GeneratedInjector {
  void injectHomeBannerShopListActivity(HomeBannerShopListActivity homeBannerShopListActivity);
}
