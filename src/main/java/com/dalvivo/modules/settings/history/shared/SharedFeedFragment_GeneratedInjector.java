/*
 * Declares one method through which a SharedFeedFragment gets its injected members.
 */
package com.dalvivo.modules.settings.history.shared;

public interface SharedFeedFragment_GeneratedInjector {
  void injectSharedFeedFragment(SharedFeedFragment sharedFeedFragment);
}
