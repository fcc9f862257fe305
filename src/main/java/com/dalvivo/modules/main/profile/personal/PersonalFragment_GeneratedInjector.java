/*
 * Declares the entry point through which a Dagger component injects a PersonalFragment.
 */
package com.dalvivo.modules.main.profile.personal;

public interface PersonalFragment_GeneratedInjector {
  void injectPersonalFragment(PersonalFragment personalFragment);
}
