package com.dalvivo.modules.suggest;

/**
 * Declares a single injection method that receives a SuggestActivity instance.
 */
public interface SuggestActivity_GeneratedInjector {
  void injectSuggestActivity(SuggestActivity suggestActivity);
}
