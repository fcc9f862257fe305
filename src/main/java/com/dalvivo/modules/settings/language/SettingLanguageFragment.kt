/*
 * Shows a three-option language picker whose radio icons reflect the language the view model
 * holds, and applies a new choice. When the view is created it observes two view-model events,
 * then calls fetchData, which posts the saved language to setUi. Tapping a different language
 * opens a confirmation dialog. After the view model saves the new key, the second event sets the
 * locale on the host activity and opens the home deep link.
 */
package com.dalvivo.modules.settings.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.R
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.modules.base.MultiLanguageActivity
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_setting_language.*
import java.util.Locale
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class SettingLanguageFragment : BaseCommunityFragment() {
  companion object {
    @JvmStatic
    fun newInstance(): SettingLanguageFragment {
      return SettingLanguageFragment()
    }
  }

  private val viewModel: SettingLanguageViewModel by viewModels()

  override fun layoutId(): Int {
    return R.layout.fragment_setting_language
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setStatusBarIconColor(this, true)
    activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }

    // Both observers use the view lifecycle, so they stop receiving events once the view is
    // destroyed, even if the fragment itself lives on.
    viewModel.appLanguageState.observe(viewLifecycleOwner, appLanguageStateObj)
    viewModel.changeAppLanguageState.observe(viewLifecycleOwner, changeAppLanguageStateObj)

    // Called after the observers are attached, so the saved language it posts reaches setUi.
    viewModel.fetchData()

    ivBack.setOnClickListener {
      activity?.onBackPressed()
    }

    itemVietnamese.setOnClickListener {
      onChangeLanguage(AppLanguage.VIETNAMESE)
    }

    itemKorean.setOnClickListener {
      onChangeLanguage(AppLanguage.KOREAN)
    }

    itemEnglish.setOnClickListener {
      onChangeLanguage(AppLanguage.ENGLISH)
    }
  }

  private fun onChangeLanguage(language: AppLanguage) {
    // Picking the language already in use does nothing and opens no dialog. The view model repeats
    // this check, so the key is saved only when it really changes.
    if (language.key != viewModel.currentLanguage) {
      ConfirmDialog(
        requireContext(),
        message = getString(R.string.are_you_sure_you_want_changed_setting_language),
        positiveText = getString(R.string.ok),
        negativeText = getString(R.string.cancel),
        action = {
          viewModel.changeAppLanguage(language)
        },
        cancel = {
        }).show()
    }
  }

  private val appLanguageStateObj = Observer<String> {
    setUi(it)
  }

  /**
   * Runs only after the view model has saved a new key. It updates the icons, then maps the key to
   * a locale; for example, the Korean key gives ko_KR.
   */
  private val changeAppLanguageStateObj = Observer<String> {
    setUi(it)
    val locale = when {
      it == AppLanguage.VIETNAMESE.key -> {
        Locale("vi", "VN")
      }
      it == AppLanguage.ENGLISH.key -> {
        Locale("en", "US")
      }
      it == AppLanguage.KOREAN.key -> {
        Locale("ko", "KR")
      }
      else -> {
        Locale("vi", "VN")
      }
    }

    //  Set new language
    (activity as MultiLanguageActivity).setLanguage(locale)
    // Once the host activity has the new locale, the home deep link opens with NEW_TASK and
    // CLEAR_TOP so the screens are rebuilt in that language.
    val intent = DeepLinkInApp.getIntentDeepLink("home")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
  }

  /**
   * Marks exactly one of the three radio icons as selected. A key that matches none of them leaves
   * every icon as it was.
   */
  private fun setUi(language: String) {
    if (language == AppLanguage.VIETNAMESE.key) {
        ivCheckedVietnamese.imageDrawable(R.drawable.ic_radio_button_selected)
        ivCheckedKorean.imageDrawable(R.drawable.ic_radio_button_un_selected)
        ivCheckedEnglish.imageDrawable(R.drawable.ic_radio_button_un_selected)
      } else if (language == AppLanguage.KOREAN.key) {
        ivCheckedVietnamese.imageDrawable(R.drawable.ic_radio_button_un_selected)
        ivCheckedKorean.imageDrawable(R.drawable.ic_radio_button_selected)
        ivCheckedEnglish.imageDrawable(R.drawable.ic_radio_button_un_selected)
      } else if (language == AppLanguage.ENGLISH.key) {
        ivCheckedVietnamese.imageDrawable(R.drawable.ic_radio_button_un_selected)
        ivCheckedKorean.imageDrawable(R.drawable.ic_radio_button_un_selected)
        ivCheckedEnglish.imageDrawable(R.drawable.ic_radio_button_selected)
      }
  }
}
