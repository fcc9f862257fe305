/*
 * Declares the hook a component calls to inject a VerifyIdentityCardActivity.
 */
package com.dalvivo.authentication.module.verify.identity;

public interface VerifyIdentityCardActivity_GeneratedInjector {
  void injectVerifyIdentityCardActivity(VerifyIdentityCardActivity verifyIdentityCardActivity);
}
