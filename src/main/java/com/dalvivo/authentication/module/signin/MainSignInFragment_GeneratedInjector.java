/*
 * Declares one method that takes a MainSignInFragment, which a Dagger component implements to
 * inject that fragment.
 */
package com.dalvivo.authentication.module.signin;

public interface MainSignInFragment_GeneratedInjector {
  void injectMainSignInFragment(MainSignInFragment mainSignInFragment);
}
