/*
 * Declares the single hook a component uses to inject ReportDialog's fields.
 */
package com.dalvivo.ecommerce.module.report;

public interface ReportDialog_GeneratedInjector {
  void injectReportDialog(ReportDialog reportDialog);
}
