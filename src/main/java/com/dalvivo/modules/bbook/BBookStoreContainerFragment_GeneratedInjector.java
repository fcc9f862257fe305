package com.dalvivo.modules.bbook;

/**
 * The component implements this to fill the injected fields of BBookStoreContainerFragment.
 */
public interface BBookStoreContainerFragment_GeneratedInjector {
  void injectBBookStoreContainerFragment(BBookStoreContainerFragment bBookStoreContainerFragment);
}
