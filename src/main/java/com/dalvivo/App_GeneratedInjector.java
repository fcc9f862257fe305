/*
 * Interface with one method that takes an App to have its members injected.
 */
package com.dalvivo;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
