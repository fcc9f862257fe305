/*
 * Declares one method that takes an OnboardingFragment, for an implementing component to inject
 * it.
 */
package com.dalvivo.modules.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
