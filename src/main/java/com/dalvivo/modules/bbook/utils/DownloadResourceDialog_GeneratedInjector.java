/*
 * Declares one callback that injects dependencies into a DownloadResourceDialog.
 */
package com.dalvivo.modules.bbook.utils;

public interface DownloadResourceDialog_GeneratedInjector {
  void injectDownloadResourceDialog(DownloadResourceDialog downloadResourceDialog);
}
