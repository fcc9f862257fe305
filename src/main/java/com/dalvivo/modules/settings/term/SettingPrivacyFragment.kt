/*
 * Shows a settings screen with two privacy-policy items, each opening an in-app web page titled
 * with the condition string, and reuses the term settings layout. When the view is created it sets
 * the status bar icon color and a white status bar background, then wires the back arrow and both
 * items. Whether the social network item is visible depends on the injected FeaturesManager flag.
 * Hilt injects that flag before onViewCreated runs, as it does for any AndroidEntryPoint fragment.
 */
package com.dalvivo.modules.settings.term

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.modules.web_support.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingPrivacyFragment : BaseViewFragment() {

    /**
     * Filled in by Hilt. It is read only to decide whether the social network item is shown.
     */
    @Inject
    lateinit var featuresManager: FeaturesManager

    override fun layoutId(): Int = R.layout.fragment_setting_term

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The layout is shared with SettingTermFragment, so the title is set here to tell the two
        // screens apart.
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.condition)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Goes through the activity's back dispatcher so registered back callbacks run, and
            // does nothing if the fragment is no longer attached.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.itemECommerce).setOnDelayClickListener {
            WebViewActivity.open(requireContext(), "https://store.example/mobile/thuong-mai/chinh-sach-bao-mat-thong-tin", getString(R.string.condition))
        }
        // The item is shown only when shouldBlockTermSocial is false.
        requireView().findViewById<TextView>(R.id.itemSocialNetwork).setVisible(!featuresManager.shouldBlockTermSocial)
        requireView().findViewById<TextView>(R.id.itemSocialNetwork).setOnDelayClickListener {
            WebViewActivity.open(requireContext(), "https://store.example/legaldoc/privacy", getString(R.string.condition))
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return a new instance of fragment SettingPrivacyFragment.
         */
        @JvmStatic
        fun newInstance() = SettingPrivacyFragment().apply {
            // Gives the fragment an empty but non-null arguments Bundle.
            arguments = Bundle()
        }
    }
}
