/*
 * Declares one method that writes the injectable fields of a given DownloadedTypeFragment; the
 * implementing component supplies the values.
 */
package com.dalvivo.modules.bbook.template;

public interface DownloadedTypeFragment_GeneratedInjector {
  void injectDownloadedTypeFragment(DownloadedTypeFragment downloadedTypeFragment);
}
