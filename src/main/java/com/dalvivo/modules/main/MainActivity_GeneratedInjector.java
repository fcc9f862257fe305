/*
 * Declares the method through which a MainActivity receives its injected fields.
 */
package com.dalvivo.modules.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
