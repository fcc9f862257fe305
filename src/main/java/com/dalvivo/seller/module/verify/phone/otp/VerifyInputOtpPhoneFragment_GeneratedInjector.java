/*
 * Declares the hook the injector uses to fill the fragment's dependencies.
 */
package com.dalvivo.seller.module.verify.phone.otp;

public interface VerifyInputOtpPhoneFragment_GeneratedInjector {
  void injectVerifyInputOtpPhoneFragment(VerifyInputOtpPhoneFragment verifyInputOtpPhoneFragment);
}
