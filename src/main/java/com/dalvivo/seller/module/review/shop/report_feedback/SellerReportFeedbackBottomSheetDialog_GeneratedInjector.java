/*
 * Declares the single method through which Hilt injects fields into a
 * SellerReportFeedbackBottomSheetDialog.
 */
package com.dalvivo.seller.module.review.shop.report_feedback;

public interface SellerReportFeedbackBottomSheetDialog_GeneratedInjector {
  void injectSellerReportFeedbackBottomSheetDialog(
      SellerReportFeedbackBottomSheetDialog sellerReportFeedbackBottomSheetDialog);
}
