/*
 * Declares the single method a Dagger component implements to inject fields into an
 * InputBottomSheetFragment.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom;

public interface InputBottomSheetFragment_GeneratedInjector {
  void injectInputBottomSheetFragment(InputBottomSheetFragment inputBottomSheetFragment);
}
