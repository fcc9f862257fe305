/*
 * Declares the single method through which a StoreFragment instance receives its injected
 * dependencies.
 */
package com.dalvivo.modules.bbook.template.store;

public interface StoreFragment_GeneratedInjector {
    void injectStoreFragment(StoreFragment storeFragment);
}
