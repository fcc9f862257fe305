/*
 * Declares the method through which Hilt injects dependencies into a HomeBannerProductActivity.
 */
package com.dalvivo.ecommerce.module.banner.product;

public interface HomeBannerProductActivity_GeneratedInjector {
  void injectHomeBannerProductActivity(HomeBannerProductActivity homeBannerProductActivity);
}
