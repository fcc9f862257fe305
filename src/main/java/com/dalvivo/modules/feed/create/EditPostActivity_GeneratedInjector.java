/*
 * Declares the hook a component implements to inject EditPostActivity.
 */
package com.dalvivo.modules.feed.create;

public interface EditPostActivity_GeneratedInjector {
  void injectEditPostActivity(EditPostActivity editPostActivity);
}
