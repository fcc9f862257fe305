/*
 * Declares the single hook that supplies a FeedDetailActivity with its dependencies.
 */
package com.dalvivo.modules.feed.detail;

public interface FeedDetailActivity_GeneratedInjector {
  void injectFeedDetailActivity(FeedDetailActivity feedDetailActivity);
}
