/*
 * Registers StoreViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule maps that string to the view model, and KeyModule adds the same string to the key
 * set; the two literals must stay identical.
 */
package com.dalvivo.modules.bbook.template.store;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreViewModel_HiltModules {
    /**
     * Private so the outer class is never instantiated; it only groups the nested modules.
     */
    private StoreViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @StringKey("com.dalvivo.modules.bbook.template.store.StoreViewModel")
        public abstract ViewModel binds(StoreViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provide() {
            // Must equal the StringKey on binds above for the lookup to resolve.
            return "com.dalvivo.modules.bbook.template.store.StoreViewModel";
        }
    }
}
