/*
 * Declares the method a component calls to inject dependencies into a ReferralFragment.
 */
package com.dalvivo.modules.settings.referral;

public interface ReferralFragment_GeneratedInjector {
  void injectReferralFragment(ReferralFragment unsafeCastedFragment);
}
