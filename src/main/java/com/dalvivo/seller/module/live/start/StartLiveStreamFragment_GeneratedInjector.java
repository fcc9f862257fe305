/*
 * Declares one method that takes a StartLiveStreamFragment for member injection.
 */
package com.dalvivo.seller.module.live.start;

public interface StartLiveStreamFragment_GeneratedInjector {
  void injectStartLiveStreamFragment(StartLiveStreamFragment startLiveStreamFragment);
}
