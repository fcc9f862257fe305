/*
 * Interface with a single void method that takes a WelcomeSignInActivity instance.
 */
package com.dalvivo.modules.authentication;

public interface WelcomeSignInActivity_GeneratedInjector {
  void injectWelcomeSignInActivity(WelcomeSignInActivity welcomeSignInActivity);
}
