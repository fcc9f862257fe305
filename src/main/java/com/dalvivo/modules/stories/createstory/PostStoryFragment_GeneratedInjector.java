/*
 * Declares a single injection method that receives a PostStoryFragment instance.
 */
package com.dalvivo.modules.stories.createstory;

public interface PostStoryFragment_GeneratedInjector {
  void injectPostStoryFragment(PostStoryFragment postStoryFragment);
}
