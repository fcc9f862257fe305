/*
 * One entry point that takes a SearchFragment to inject its dependencies.
 */
package com.dalvivo.modules.search.following;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
