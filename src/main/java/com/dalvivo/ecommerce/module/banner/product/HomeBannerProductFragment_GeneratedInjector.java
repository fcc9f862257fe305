/*
 * Declares the method through which Hilt injects dependencies into a HomeBannerProductFragment.
 */
package com.dalvivo.ecommerce.module.banner.product;

public interface HomeBannerProductFragment_GeneratedInjector {
  void injectHomeBannerProductFragment(HomeBannerProductFragment homeBannerProductFragment);
}
