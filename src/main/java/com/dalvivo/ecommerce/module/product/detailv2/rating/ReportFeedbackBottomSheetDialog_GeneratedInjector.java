/*
 * Declares the hook a Hilt component calls to inject the dependencies of
 * ReportFeedbackBottomSheetDialog.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

public interface ReportFeedbackBottomSheetDialog_GeneratedInjector {
  void injectReportFeedbackBottomSheetDialog(ReportFeedbackBottomSheetDialog reportFeedbackBottomSheetDialog);
}
