/*
 * Declares the method a Dagger component implements to inject fields into a StoryViewActivity.
 */
package com.dalvivo.modules.shared.storyview.screen;

public interface StoryViewActivity_GeneratedInjector {
  void injectStoryViewActivity(StoryViewActivity storyViewActivity);
}
