/*
 * Shows a settings screen with two terms-and-conditions items, each opening an in-app web page
 * titled with the term string. When the view is created it sets the status bar icon color and a
 * white status bar background, sets the title, and wires the back arrow and both items. The social
 * network item's visibility follows the injected FeaturesManager flag, which Hilt provides before
 * onViewCreated.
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
class SettingTermFragment : BaseViewFragment() {

    /**
     * Filled in by Hilt. It is only consulted for the social network item's visibility.
     */
    @Inject
    lateinit var featuresManager: FeaturesManager

    override fun layoutId(): Int = R.layout.fragment_setting_term

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // The layout is also used by SettingPrivacyFragment, so the title distinguishes this
        // screen.
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.term)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Calls the activity's back handling directly. The safe call skips it when the
            // fragment has no activity.
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.itemECommerce).setOnDelayClickListener {
            WebViewActivity.open(requireContext(), "https://store.example/mobile/thuong-mai/quy-che", getString(R.string.term))
        }
        // The item is visible only when shouldBlockTermSocial is false.
        requireView().findViewById<TextView>(R.id.itemSocialNetwork).setVisible(!featuresManager.shouldBlockTermSocial)
        requireView().findViewById<TextView>(R.id.itemSocialNetwork).setOnDelayClickListener {
            WebViewActivity.open(requireContext(), "https://store.example/legaldoc/termandcondition", getString(R.string.term))
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return a new instance of fragment SettingTermFragment.
         */
        @JvmStatic
        fun newInstance() = SettingTermFragment().apply {
            // Gives the fragment an empty but non-null arguments Bundle.
            arguments = Bundle()
        }
    }
}
