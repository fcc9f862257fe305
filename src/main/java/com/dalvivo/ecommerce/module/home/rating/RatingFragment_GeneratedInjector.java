/*
 * Declares one method that fills the injectable fields of a given RatingFragment.
 */
package com.dalvivo.ecommerce.module.home.rating;

public interface RatingFragment_GeneratedInjector {
  void injectRatingFragment(RatingFragment ratingFragment);
}
