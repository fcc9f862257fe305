/*
 * Declares the hook a component calls to inject a VerifyPhoneNumberActivity.
 */
package com.dalvivo.authentication.module.verify.phone;

public interface VerifyPhoneNumberActivity_GeneratedInjector {
  void injectVerifyPhoneNumberActivity(VerifyPhoneNumberActivity verifyPhoneNumberActivity);
}
