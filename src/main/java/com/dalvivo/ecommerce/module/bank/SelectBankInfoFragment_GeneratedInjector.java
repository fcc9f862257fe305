/*
 * Declares one method that injects dependencies into a SelectBankInfoFragment.
 */
package com.dalvivo.ecommerce.module.bank;

public interface SelectBankInfoFragment_GeneratedInjector {
  void injectSelectBankInfoFragment(SelectBankInfoFragment selectBankInfoFragment);
}
