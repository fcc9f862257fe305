/*
 * One entry point that takes a SearchExploreFragment to inject its dependencies.
 */
package com.dalvivo.modules.search.explore;

public interface SearchExploreFragment_GeneratedInjector {
  void injectSearchExploreFragment(SearchExploreFragment searchExploreFragment);
}
