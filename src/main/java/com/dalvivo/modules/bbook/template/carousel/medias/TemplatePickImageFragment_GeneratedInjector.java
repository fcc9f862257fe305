/*
 * Declares the single method through which a TemplatePickImageFragment instance receives its
 * injected dependencies.
 */
package com.dalvivo.modules.bbook.template.carousel.medias;

public interface TemplatePickImageFragment_GeneratedInjector {
    void injectTemplatePickImageFragment(TemplatePickImageFragment templatePickImageFragment);
}
