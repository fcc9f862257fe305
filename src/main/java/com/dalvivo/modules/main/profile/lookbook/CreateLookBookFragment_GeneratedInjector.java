/*
 * Declares the single method through which a CreateLookBookFragment receives its injected
 * dependencies.
 */
package com.dalvivo.modules.main.profile.lookbook;

public interface CreateLookBookFragment_GeneratedInjector {
  void injectCreateLookBookFragment(CreateLookBookFragment createLookBookFragment);
}
