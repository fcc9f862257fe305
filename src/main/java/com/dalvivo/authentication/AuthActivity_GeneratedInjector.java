/*
 * Interface with one method that takes an AuthActivity to have its members injected.
 */
package com.dalvivo.authentication;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
