/*
 * Declares the one hook a component uses to inject a banner-detail fragment.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail;

public interface BannerDetailFragment_GeneratedInjector {
  void injectBannerDetailFragment(BannerDetailFragment bannerDetailFragment);
}
