/*
 * Holds the chosen language key and publishes it through two events. fetchData reads the stored
 * key, falling back to Vietnamese when none is saved, and posts it. changeAppLanguage saves a new
 * key and then posts it.
 */
package com.dalvivo.modules.settings.language

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import javax.inject.Inject

class SettingLanguageViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val languagePref: LanguagePref,
) : BaseCommunityViewModel(savedStateHandle) {
  val appLanguageState: SingleLiveEvent<String> = SingleLiveEvent()
  val changeAppLanguageState: SingleLiveEvent<String> = SingleLiveEvent()

  /**
   * Stays Vietnamese until fetchData replaces it with the stored key.
   */
  var currentLanguage: String = AppLanguage.VIETNAMESE.key

  fun fetchData() {
    val appLanguage = languagePref.getAppLanguage() ?: AppLanguage.VIETNAMESE.key
    currentLanguage = appLanguage
    appLanguageState.postValue(appLanguage)
  }

  fun changeAppLanguage(language: AppLanguage) {
    // Passing the current key saves nothing and posts nothing.
    if(language.key != currentLanguage) {
      currentLanguage = language.key
      languagePref.setAppLanguageValue(language.key)
      changeAppLanguageState.postValue(language.key)
    }
  }
}
