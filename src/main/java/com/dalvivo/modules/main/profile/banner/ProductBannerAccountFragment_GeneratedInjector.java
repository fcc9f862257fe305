/*
 * Declares the hook through which a ProductBannerAccountFragment receives its injected fields.
 */
package com.dalvivo.modules.main.profile.banner;

public interface ProductBannerAccountFragment_GeneratedInjector {
  void injectProductBannerAccountFragment(ProductBannerAccountFragment productBannerAccountFragment);
}
