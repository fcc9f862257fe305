package com.dalvivo.ecommerce.module.review_manager.list;

/**
 * Generated injector interface for {@link UnratedListFragment}.
 */
public interface UnratedListFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the fragment's injected fields.
   */
  void injectUnratedListFragment(UnratedListFragment fragment);
}
