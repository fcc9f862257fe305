/*
 * Declares the hook a component implements to inject VideoPickerFragment.
 */
package com.dalvivo.modules.feed.create;

public interface VideoPickerFragment_GeneratedInjector {
  void injectVideoPickerFragment(VideoPickerFragment videoPickerFragment);
}
