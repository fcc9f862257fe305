/*
 * Lets a Dagger component inject dependencies into an InputPhoneNumberVerifyFragment instance.
 */
package com.dalvivo.authentication.module.verify.phone.input;

public interface InputPhoneNumberVerifyFragment_GeneratedInjector {
  void injectInputPhoneNumberVerifyFragment(InputPhoneNumberVerifyFragment inputPhoneNumberVerifyFragment);
}
