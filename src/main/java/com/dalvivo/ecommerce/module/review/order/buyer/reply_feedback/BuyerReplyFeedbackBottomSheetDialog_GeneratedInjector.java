/*
 * Declares one hook that injects dependencies into a BuyerReplyFeedbackBottomSheetDialog instance.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback;

public interface BuyerReplyFeedbackBottomSheetDialog_GeneratedInjector {
  void injectBuyerReplyFeedbackBottomSheetDialog(
      BuyerReplyFeedbackBottomSheetDialog buyerReplyFeedbackBottomSheetDialog);
}
