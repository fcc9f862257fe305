/*
 * Declares the method a Dagger component implements to inject fields into a StoryDisplayFragment.
 */
package com.dalvivo.modules.shared.storyview.screen;

public interface StoryDisplayFragment_GeneratedInjector {
  void injectStoryDisplayFragment(StoryDisplayFragment storyDisplayFragment);
}
