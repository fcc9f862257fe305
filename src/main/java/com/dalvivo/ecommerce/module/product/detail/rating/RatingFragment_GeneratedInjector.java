/*
 * Declares how a RatingFragment receives its injected members.
 */
package com.dalvivo.ecommerce.module.product.detail.rating;

public interface RatingFragment_GeneratedInjector {
  void injectRatingFragment(RatingFragment ratingFragment);
}
