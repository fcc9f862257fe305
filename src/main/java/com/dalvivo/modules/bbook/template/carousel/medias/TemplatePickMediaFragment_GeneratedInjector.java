/*
 * Declares the single method through which a TemplatePickMediaFragment instance receives its
 * injected dependencies.
 */
package com.dalvivo.modules.bbook.template.carousel.medias;

public interface TemplatePickMediaFragment_GeneratedInjector {
    void injectTemplatePickMediaFragment(TemplatePickMediaFragment templatePickMediaFragment);
}
