package com.dalvivo.modules.bbook.template.carousel.pickgallery;

/**
 * Declares the single method through which a PickGalleryFragment instance receives its injected
 * dependencies.
 */
public interface PickGalleryFragment_GeneratedInjector {
    void injectPickGalleryFragment(PickGalleryFragment pickGalleryFragment);
}
