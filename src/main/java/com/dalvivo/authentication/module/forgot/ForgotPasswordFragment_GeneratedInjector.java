/*
 * Declares one method that takes a ForgotPasswordFragment, which a Dagger component implements to
 * inject that fragment.
 */
package com.dalvivo.authentication.module.forgot;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
