/*
 * Declares the one method that injects dependencies into a HomeBannerVoucherActivity.
 */
package com.dalvivo.ecommerce.module.banner.voucher;

public interface HomeBannerVoucherActivity_GeneratedInjector {
  void injectHomeBannerVoucherActivity(HomeBannerVoucherActivity homeBannerVoucherActivity);
}
