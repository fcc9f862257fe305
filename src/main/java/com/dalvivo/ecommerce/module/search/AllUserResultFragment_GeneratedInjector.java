/*
 * Declares one method that fills an AllUserResultFragment's injected fields.
 */
package com.dalvivo.ecommerce.module.search;

public interface AllUserResultFragment_GeneratedInjector {
  void injectAllUserResultFragment(AllUserResultFragment allUserResultFragment);
}
