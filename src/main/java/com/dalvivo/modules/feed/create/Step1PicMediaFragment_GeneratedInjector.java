/*
 * Declares the hook a component implements to inject Step1PicMediaFragment.
 */
package com.dalvivo.modules.feed.create;

public interface Step1PicMediaFragment_GeneratedInjector {
  void injectStep1PicMediaFragment(Step1PicMediaFragment step1PicMediaFragment);
}
