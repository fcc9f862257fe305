package com.dalvivo.ecommerce.module.review_manager.create;

/**
 * Generated injector interface for {@link CreateRatingFragment}.
 */
public interface CreateRatingFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the fragment's injected fields.
   */
  void injectCreateRatingFragment(CreateRatingFragment fragment);
}
