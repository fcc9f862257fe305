/*
 * Declares the method through which a SearchFollowingUserFragment receives its dependencies.
 */
package com.dalvivo.modules.follow.following.search;

public interface SearchFollowingUserFragment_GeneratedInjector {
  void injectSearchFollowingUserFragment(SearchFollowingUserFragment Fragment);
}
