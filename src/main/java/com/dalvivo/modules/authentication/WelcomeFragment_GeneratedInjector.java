/*
 * Interface with a single void method that takes a WelcomeFragment instance.
 */
package com.dalvivo.modules.authentication;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
