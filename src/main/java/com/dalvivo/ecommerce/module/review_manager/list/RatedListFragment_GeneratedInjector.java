package com.dalvivo.ecommerce.module.review_manager.list;

/**
 * Generated injector interface for {@link RatedListFragment}.
 */
public interface RatedListFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the fragment's injected fields.
   */
  void injectRatedListFragment(RatedListFragment fragment);
}
