/*
 * Declares one method that writes the injectable fields of a given TemplateTypeFragment; the
 * implementing component supplies the values.
 */
package com.dalvivo.modules.bbook.template;

public interface TemplateTypeFragment_GeneratedInjector {
  void injectTemplateTypeFragment(TemplateTypeFragment templateTypeFragment);
}
