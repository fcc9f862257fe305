/*
 * Declares the method a component calls to inject dependencies into a ReferralActivity.
 */
package com.dalvivo.modules.settings.referral;

public interface ReferralActivity_GeneratedInjector {
  void injectReferralActivity(ReferralActivity unsafeCastedActivity);
}
