/*
 * Declares the one method that injects members into a BuyerLiveStreamPagerFragment instance.
 */
package com.dalvivo.ecommerce.module.live_stream.view_list_stream;

public interface BuyerLiveStreamPagerFragment_GeneratedInjector {
  void injectBuyerLiveStreamPagerFragment(BuyerLiveStreamPagerFragment buyerLiveStreamPagerFragment);
}
