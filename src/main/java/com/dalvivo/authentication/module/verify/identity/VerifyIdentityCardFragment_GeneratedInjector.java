/*
 * Declares the hook a component calls to inject a VerifyIdentityCardFragment.
 */
package com.dalvivo.authentication.module.verify.identity;

public interface VerifyIdentityCardFragment_GeneratedInjector {
  void injectVerifyIdentityCardFragment(VerifyIdentityCardFragment verifyIdentityCardFragment);
}
