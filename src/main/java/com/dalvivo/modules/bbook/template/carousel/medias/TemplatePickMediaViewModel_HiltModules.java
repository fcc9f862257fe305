/*
 * Registers TemplatePickMediaViewModel with Hilt's view model lookup under its fully qualified
 * class name. BindsModule maps that string to the view model, and KeyModule adds the same string
 * to the key set; both strings must stay identical for the lookup to succeed.
 */
package com.dalvivo.modules.bbook.template.carousel.medias;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplatePickMediaViewModel_HiltModules {
    /**
     * Private so the outer class is never instantiated; it only groups the two nested modules.
     */
    private TemplatePickMediaViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @StringKey("com.dalvivo.modules.bbook.template.carousel.medias.TemplatePickMediaViewModel")
        public abstract ViewModel binds(TemplatePickMediaViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provide() {
            // Must equal the StringKey on binds above, character for character.
            return "com.dalvivo.modules.bbook.template.carousel.medias.TemplatePickMediaViewModel";
        }
    }
}
