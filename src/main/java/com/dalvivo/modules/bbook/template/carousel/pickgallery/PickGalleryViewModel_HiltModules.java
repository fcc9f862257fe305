/*
 * Registers PickGalleryViewModel with Hilt's view model lookup under its fully qualified class
 * name. BindsModule maps that string to the view model, and KeyModule adds the same string to the
 * key set, so the two literals must always match.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickGalleryViewModel_HiltModules {
    /**
     * Private so the outer class is never instantiated; it only groups the two nested modules.
     */
    private PickGalleryViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @StringKey("com.dalvivo.modules.bbook.template.carousel.pickgallery.PickGalleryViewModel")
        public abstract ViewModel binds(PickGalleryViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provide() {
            // Must equal the StringKey on binds above, or the view model cannot be found.
            return "com.dalvivo.modules.bbook.template.carousel.pickgallery.PickGalleryViewModel";
        }
    }
}
