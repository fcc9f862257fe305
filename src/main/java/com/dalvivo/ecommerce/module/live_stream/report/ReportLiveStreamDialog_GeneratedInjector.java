/*
 * Declares the one method that injects members into a ReportLiveStreamDialog.
 */
package com.dalvivo.ecommerce.module.live_stream.report;

public interface ReportLiveStreamDialog_GeneratedInjector {
  void injectReportLiveStreamDialog(ReportLiveStreamDialog reportLiveStreamDialog);
}
