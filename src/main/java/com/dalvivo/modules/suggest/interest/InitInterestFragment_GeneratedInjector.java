package com.dalvivo.modules.suggest.interest;

/**
 * Declares a single injection method that receives an InitInterestFragment instance.
 */
public interface InitInterestFragment_GeneratedInjector {
  void injectInitInterestFragment(InitInterestFragment initInterestFragment);
}
