/*
 * Declares one method that takes an InputReportBottomSheet, for an implementing component to
 * inject it.
 */
package com.dalvivo.modules.report.input;

public interface InputReportBottomSheet_GeneratedInjector {
  void injectInputReportBottomSheet(InputReportBottomSheet inputReportBottomSheet);
}
