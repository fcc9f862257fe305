/*
 * Declares the hook the injector uses to fill the fragment's dependencies.
 */
package com.dalvivo.seller.module.verify.email.otp;

public interface VerifyInputOtpEmailFragment_GeneratedInjector {
  void injectVerifyInputOtpEmailFragment(VerifyInputOtpEmailFragment verifyInputOtpEmailFragment);
}
