/*
 * Declares the one method a component uses to inject a BuyerLiveStreamFragment.
 */
package com.dalvivo.ecommerce.module.live_stream;

public interface BuyerLiveStreamFragment_GeneratedInjector {
  void injectBuyerLiveStreamFragment(BuyerLiveStreamFragment buyerLiveStreamFragment);
}
