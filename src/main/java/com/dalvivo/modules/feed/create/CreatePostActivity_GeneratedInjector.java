/*
 * Declares the hook a component implements to inject CreatePostActivity.
 */
package com.dalvivo.modules.feed.create;

public interface CreatePostActivity_GeneratedInjector {
  void injectCreatePostActivity(CreatePostActivity createPostActivity);
}
