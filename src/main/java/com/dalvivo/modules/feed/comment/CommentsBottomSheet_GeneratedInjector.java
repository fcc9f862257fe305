/*
 * Declares the hook a component implements to inject CommentsBottomSheet's fields.
 */
package com.dalvivo.modules.feed.comment;

public interface CommentsBottomSheet_GeneratedInjector {
  void injectCommentsBottomSheet(CommentsBottomSheet commentsBottomSheet);
}
