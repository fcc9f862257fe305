/*
 * Declares the method through which Hilt injects dependencies into a HomeBannerShopListFragment.
 */
package com.dalvivo.ecommerce.module.banner.shop_list;

public interface HomeBannerShopListFragment_GeneratedInjector {
  void injectHomeBannerShopListFragment(HomeBannerShopListFragment homeBannerShopListFragment);
}
