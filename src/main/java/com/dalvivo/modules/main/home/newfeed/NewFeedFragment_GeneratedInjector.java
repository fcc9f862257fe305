/*
 * Declares the one method through which a NewFeedFragment receives its injected dependencies.
 */
package com.dalvivo.modules.main.home.newfeed;

public interface NewFeedFragment_GeneratedInjector {
  void injectNewFeedFragment(NewFeedFragment newFeedFragment);
}
