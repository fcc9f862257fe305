/*
 * Declares the hook the injector uses to fill the fragment's dependencies.
 */
package com.dalvivo.seller.module.verify.phone.input;

public interface VerifyInputPhoneFragment_GeneratedInjector {
  void injectVerifyInputPhoneFragment(VerifyInputPhoneFragment verifyInputPhoneFragment);
}
