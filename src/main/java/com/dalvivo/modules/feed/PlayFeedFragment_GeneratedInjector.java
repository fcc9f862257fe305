/*
 * Interface with one method through which a PlayFeedFragment instance is handed over for
 * injection.
 */
package com.dalvivo.modules.feed;

public interface PlayFeedFragment_GeneratedInjector {
  void injectPlayFeedFragment(PlayFeedFragment playFeedFragment);
}
