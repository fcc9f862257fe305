/*
 * Shows three theme rows (light, night, system) and marks the stored choice with a tinted check
 * drawable at the row's right edge. Tapping a row saves its mode string in AppPref, applies it
 * through ThemeHelper and moves the check. It then starts MainActivity and finishes the host
 * activity. The strings "light", "dark" and "default" must match between the initial check and the
 * click handlers.
 */
package com.dalvivo.modules.settings.darkmode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.R
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.ThemeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class DarkModeFragment : BaseCommunityFragment() {

    @Inject
    lateinit var appPref: AppPref

    override fun layoutId(): Int = R.layout.fragment_dark_mode

    /**
     * This is lazy because the lookups need the view to exist; its first use is in removeChecked,
     * which only runs from a click after onViewCreated.
     */
    private val actionViews: List<TextView> by lazy {
        listOf(
            requireView().findViewById(R.id.tvLightMode),
            requireView().findViewById(R.id.tvNightMode),
            requireView().findViewById(R.id.tvSystem),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // A stored value other than these three strings leaves every row unchecked.
        when (appPref.darkModeState) {
            "dark" -> setChecked(requireView().findViewById(R.id.tvNightMode))
            "light" -> setChecked(requireView().findViewById(R.id.tvLightMode))
            "default" -> setChecked(requireView().findViewById(R.id.tvSystem))
        }

        requireView().findViewById<TextView>(R.id.tvLightMode).let {
            it.setOnClickListener {
                applyThemeMode(requireView().findViewById(R.id.tvLightMode), "light")
            }
        }
        requireView().findViewById<TextView>(R.id.tvNightMode).let {
            it.setOnClickListener { applyThemeMode(requireView().findViewById(R.id.tvNightMode), "dark") }
        }
        requireView().findViewById<TextView>(R.id.tvSystem).let {
            it.setOnClickListener { applyThemeMode(requireView().findViewById(R.id.tvSystem), "default") }
        }
        requireView().findViewById<ImageView>(R.id.ivBack).let {
            it.setOnClickListener { activity?.finish() }
        }
    }

    private fun applyThemeMode(view: TextView, mode: String) {
        // The choice is saved before the theme is applied and the activity finishes, so it is
        // already stored when the screen closes.
        appPref.darkModeState = mode
        ThemeHelper.applyTheme(mode)
        // Clearing all three rows before setting one keeps at most one check visible.
        removeChecked()
        setChecked(view)
        startActivity(Intent(requireContext(), MainActivity::class.java))
        activity?.finish()
    }

    private fun setChecked(tv: TextView) {
        val checkImage = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white)
        // If getDrawable returns null, the tint is skipped and the row gets no end drawable.
        checkImage?.setTint(ContextCompat.getColor(requireContext(), R.color.colorGrayCod))

        // Only the right slot is set, and the bounds come from the drawable's intrinsic size.
        tv.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            checkImage,
            null
        )
    }

    private fun removeChecked() {
        actionViews.onEach {
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
