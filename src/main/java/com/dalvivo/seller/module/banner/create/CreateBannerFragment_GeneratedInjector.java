/*
 * Declares the method that supplies CreateBannerFragment with its injected dependencies.
 */
package com.dalvivo.seller.module.banner.create;

public interface CreateBannerFragment_GeneratedInjector {
  void injectCreateBannerFragment(CreateBannerFragment createBannerFragment);
}
