/*
 * Declares the hook a component calls to inject a VerifyPhoneNumberFragment.
 */
package com.dalvivo.authentication.module.verify.phone;

public interface VerifyPhoneNumberFragment_GeneratedInjector {
  void injectVerifyPhoneNumberFragment(VerifyPhoneNumberFragment verifyPhoneNumberFragment);
}
