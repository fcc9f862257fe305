/*
 * Exposes the TemplatePickMediaViewModel key string as a Factory<String>. create returns one
 * shared, stateless instance that the JVM builds lazily the first time InstanceHolder is touched.
 * Both get and provide delegate to KeyModule.provide and throw if it yields null.
 */
package com.dalvivo.modules.bbook.template.carousel.medias;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplatePickMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static TemplatePickMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(TemplatePickMediaViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final TemplatePickMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplatePickMediaViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
