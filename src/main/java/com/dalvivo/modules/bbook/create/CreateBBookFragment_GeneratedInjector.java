/*
 * Declares one method that writes the injectable fields of a given CreateBBookFragment; the
 * implementing component supplies the values.
 */
package com.dalvivo.modules.bbook.create;

public interface CreateBBookFragment_GeneratedInjector {
  void injectCreateBBookFragment(CreateBBookFragment createBBookFragment);
}
