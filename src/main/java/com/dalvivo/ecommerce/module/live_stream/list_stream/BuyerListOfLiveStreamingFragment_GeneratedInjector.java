/*
 * Declares the hook through which the dependency graph fills a BuyerListOfLiveStreamingFragment's
 * injected fields.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream;

public interface BuyerListOfLiveStreamingFragment_GeneratedInjector {
  void injectBuyerListOfLiveStreamingFragment(
      BuyerListOfLiveStreamingFragment buyerListOfLiveStreamingFragment);
}
