/*
 * Declares one method that writes the injectable fields of a given BBookPlayFragment; the
 * implementing component supplies the values.
 */
package com.dalvivo.modules.bbook.play;

public interface BBookPlayFragment_GeneratedInjector {
  void injectBBookPlayFragment(BBookPlayFragment bBookPlayFragment);
}
