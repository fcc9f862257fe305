/*
 * Declares one method that supplies dependencies to a VerifyInputEmailFragment instance.
 */
package com.dalvivo.seller.module.verify.email.input;

public interface VerifyInputEmailFragment_GeneratedInjector {
  void injectVerifyInputEmailFragment(VerifyInputEmailFragment verifyInputEmailFragment);
}
