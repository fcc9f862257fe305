/*
 * Declares one method that takes a RegisterFragment, which a Dagger component implements to inject
 * that fragment.
 */
package com.dalvivo.authentication.module.register;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
