/*
 * Builds SettingLanguageViewModel instances from two providers, a SavedStateHandle and a
 * LanguagePref. The providers are kept from construction, and get() pulls one value from each to
 * call the constructor. The static create() and newInstance() methods offer the same steps to code
 * holding providers or finished values.
 */
package com.dalvivo.modules.settings.language;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingLanguageViewModel_Factory implements Factory<SettingLanguageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  public SettingLanguageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LanguagePref> languagePrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.languagePrefProvider = languagePrefProvider;
  }

  /**
   * Each call asks both providers again and returns a new view model, with arguments in
   * constructor order.
   */
  @Override
  public SettingLanguageViewModel get() {
    return newInstance(savedStateHandleProvider.get(), languagePrefProvider.get());
  }

  public static SettingLanguageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LanguagePref> languagePrefProvider) {
    return new SettingLanguageViewModel_Factory(savedStateHandleProvider, languagePrefProvider);
  }

  public static SettingLanguageViewModel newInstance(SavedStateHandle savedStateHandle,
      LanguagePref languagePref) {
    return new SettingLanguageViewModel(savedStateHandle, languagePref);
  }
}
