/*
 * Declares the method a component calls to inject a BBookFragment's fields.
 */
package com.dalvivo.modules.main.profile.bbook;

public interface BBookFragment_GeneratedInjector {
  void injectBBookFragment(BBookFragment bBookFragment);
}
