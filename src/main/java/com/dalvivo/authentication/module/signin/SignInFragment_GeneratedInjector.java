/*
 * Declares one method that takes a SignInFragment, which a Dagger component implements to inject
 * that fragment.
 */
package com.dalvivo.authentication.module.signin;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
