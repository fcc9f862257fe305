/*
 * Declares one method that injects dependencies into a given MenuReportBottomSheet instance.
 */
package com.dalvivo.modules.report.menu;

public interface MenuReportBottomSheet_GeneratedInjector {
  void injectMenuReportBottomSheet(MenuReportBottomSheet menuReportBottomSheet);
}
