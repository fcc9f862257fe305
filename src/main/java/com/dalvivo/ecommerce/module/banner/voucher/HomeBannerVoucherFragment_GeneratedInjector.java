/*
 * Declares the one method that injects dependencies into a HomeBannerVoucherFragment.
 */
package com.dalvivo.ecommerce.module.banner.voucher;

public interface HomeBannerVoucherFragment_GeneratedInjector {
  void injectHomeBannerVoucherFragment(HomeBannerVoucherFragment homeBannerVoucherFragment);
}
