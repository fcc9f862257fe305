/*
 * Declares one method through which a LikedFeedFragment gets its injected members.
 */
package com.dalvivo.modules.settings.history.liked;

public interface LikedFeedFragment_GeneratedInjector {
  void injectLikedFeedFragment(LikedFeedFragment likedFeedFragment);
}
