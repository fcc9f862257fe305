/*
 * Declares one method that writes the injectable fields of a given TemplatesCarouselFragment; the
 * implementing component supplies the values.
 */
package com.dalvivo.modules.bbook.template.carousel;

public interface TemplatesCarouselFragment_GeneratedInjector {
  void injectTemplatesCarouselFragment(TemplatesCarouselFragment templatesCarouselFragment);
}
