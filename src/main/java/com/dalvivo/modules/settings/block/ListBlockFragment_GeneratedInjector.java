/*
 * Declares the hook through which the container fills a ListBlockFragment's fields.
 */
package com.dalvivo.modules.settings.block;

public interface ListBlockFragment_GeneratedInjector {
  void injectListBlockFragment(ListBlockFragment listBlockFragment);
}
