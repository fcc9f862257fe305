/*
 * Declares the single hook that supplies a FeedDetailFragment with its dependencies.
 */
package com.dalvivo.modules.feed.detail;

public interface FeedDetailFragment_GeneratedInjector {
  void injectFeedDetailFragment(FeedDetailFragment feedDetailFragment);
}
