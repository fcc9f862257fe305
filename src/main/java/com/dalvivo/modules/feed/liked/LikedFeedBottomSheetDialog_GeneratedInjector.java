/*
 * Declares a single method taking a LikedFeedBottomSheetDialog, for a component to implement.
 */
package com.dalvivo.modules.feed.liked;

public interface LikedFeedBottomSheetDialog_GeneratedInjector {
  void injectLikedFeedBottomSheetDialog(LikedFeedBottomSheetDialog likedFeedBottomSheetDialog);
}
