/*
 * Declares the single method through which Hilt injects fields into a
 * SellerReplyFeedbackBottomSheetDialog.
 */
package com.dalvivo.seller.module.review.shop.reply_feedback;

public interface SellerReplyFeedbackBottomSheetDialog_GeneratedInjector {
  void injectSellerReplyFeedbackBottomSheetDialog(
      SellerReplyFeedbackBottomSheetDialog sellerReplyFeedbackBottomSheetDialog);
}
