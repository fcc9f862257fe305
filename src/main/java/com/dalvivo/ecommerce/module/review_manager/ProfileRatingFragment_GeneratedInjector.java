package com.dalvivo.ecommerce.module.review_manager;

/**
 * Generated injector interface for {@link ProfileRatingFragment}.
 */
public interface ProfileRatingFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the fragment's injected fields.
   */
  void injectProfileRatingFragment(ProfileRatingFragment fragment);
}
