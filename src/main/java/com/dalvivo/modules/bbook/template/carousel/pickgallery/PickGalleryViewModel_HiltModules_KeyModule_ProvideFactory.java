/*
 * Exposes the PickGalleryViewModel key string as a Factory<String>. create always returns the
 * single stateless instance that InstanceHolder builds lazily on first access. get and provide
 * both return KeyModule.provide's string and throw if it is null.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PickGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PickGalleryViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final PickGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickGalleryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
