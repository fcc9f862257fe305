package com.dalvivo.modules.bbook.template.carousel.medias;

/**
 * Declares the single method through which a TemplatePickVideoFragment instance receives its
 * injected dependencies.
 */
public interface TemplatePickVideoFragment_GeneratedInjector {
    void injectTemplatePickVideoFragment(TemplatePickVideoFragment templatePickVideoFragment);
}
