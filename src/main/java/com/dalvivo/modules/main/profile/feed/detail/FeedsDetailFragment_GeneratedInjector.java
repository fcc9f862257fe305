/*
 * Declares the single method through which a FeedsDetailFragment receives its injected
 * dependencies.
 */
package com.dalvivo.modules.main.profile.feed.detail;

public interface FeedsDetailFragment_GeneratedInjector {
  void injectFeedsDetailFragment(FeedsDetailFragment feedsDetailFragment);
}
