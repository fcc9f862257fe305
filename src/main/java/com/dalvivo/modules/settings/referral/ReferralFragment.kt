/*
 * Shows the user's referral offer. On view creation it wires the back, copy and share buttons,
 * observes the view model's referral state, then asks for the referral code. Both a successful and
 * a failed load set the banner image and build a Firebase short dynamic link that carries the code
 * as a ref query parameter; a failed load uses an empty Referral. The resulting short link is kept
 * in refLink, which every copy and share handler reads, so those buttons do nothing until a link
 * request has succeeded.
 */
package com.dalvivo.modules.settings.referral

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.dalvivo.R
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.ResizeImageView
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.pojo.model.Referral
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.common.ext.triadOperator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dalvivo.modules.base.BaseCommunityFragment

@AndroidEntryPoint
class ReferralFragment : BaseCommunityFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * This is written only by a successful short-link request; a failed request leaves it as it
     * was.
     */
    private var refLink: String? = null
    private val viewModel: ReferralViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initEventListener()
        registerViewModelObs()
        // This is called on every onViewCreated, so a recreated view requests the code again.
        viewModel.getReferralCode()
    }

    private fun registerViewModelObs() {
        viewModel.getReferralCodeObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ReferralViewModel.GetReferralCodeState.Loading -> {
                    showLoading()
                }
                is ReferralViewModel.GetReferralCodeState.Error -> {
                    hideLoading()
                    // A failed load still builds a banner and a link, from an empty Referral, so
                    // the code and image come from that object's defaults.
                    updateImageBanner(Referral())
                    createRefLink(Referral())
                }
                is ReferralViewModel.GetReferralCodeState.Success -> {
                    hideLoading()
                    updateImageBanner(state.referral)
                    createRefLink(state.referral)
                }
            }
        })
    }

    private fun updateImageBanner(referral: Referral) {
        val ivBanner = requireView().findViewById<ResizeImageView>(R.id.ivBanner)
        val imageBannerURL = getImageBannerURL(referral)
        ivBanner.loadImageBanner(imageBannerURL)
    }

    private fun getImageBannerURL(referral: Referral): String {
        val imageReferral = referral.getImagesByLanguage(getCurrentAppLanguage(appLanguagePref))
        // The detail image is preferred, then the mobile one, then empty text. For example,
        // detail=null and mobile="m.jpg" gives "m.jpg".
        return imageReferral.detail ?: imageReferral.mobile ?: ""
    }

    private fun createRefLink(referral: Referral) {
        val code = referral.code ?: ""
        val imageBannerURL = getImageBannerURL(referral)
        // The request is asynchronous, and its listeners may run after the view is gone, so
        // displayRefLink reaches views through the nullable view rather than requireView.
        val dynamicLink = Firebase.dynamicLinks.shortLinkAsync {
            // The raw code goes into the ref query, so code ABC gives ref=ABC.
            link = Uri.parse("https://share.shopapp.example/?ref=$code")
            domainUriPrefix = "https://share.shopapp.example"
            androidParameters("com.bidu") {
                minimumVersion = 1
            }
            iosParameters("com.goldburger.fashionapp.bidu") {
                appStoreId = "YOUR_APP_STORE_ID"
                minimumVersion = "1.0.0"
            }
            socialMetaTagParameters {
                title = getString(R.string.refer_friends)
                description = getString(R.string.description_referral_app)
                // The preview image in shared posts is the same banner URL chosen for the screen.
                imageUrl = Uri.parse(imageBannerURL)
            }
        }
        dynamicLink.addOnSuccessListener {
            refLink = it.shortLink.toString()
            // The link text is shown only when code.isNotEmptySpace() holds, but refLink is stored
            // either way, so copy and share still work when no text is shown.
            displayRefLink(refLink ?: "", code.isNotEmptySpace())
        }.addOnFailureListener {
            // On failure the text is cleared and refLink keeps its previous value, which is null
            // unless an earlier request succeeded.
            displayRefLink()
        }
    }

    /**
     * The default arguments give the failure case. The text is chosen through triadOperator from
     * isHaveLink, and the copy icon is made visible in both outcomes.
     */
    private fun displayRefLink(refLink: String = "", isHaveLink: Boolean = false) {

        view?.findViewById<TextView>(R.id.tvLinkShareCode)?.text =
            triadOperator(isHaveLink, refLink, "")

        view?.findViewById<ImageView>(R.id.ivCopyLinkShare)?.show()
    }

    /**
     * Every handler goes through setOnDelayClickListener, and all except back act only when
     * refLink is non-null. The social buttons differ only in the package name passed to
     * ShareUtils.shareTextSocialMedia.
     */
    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // This copies the short link and confirms with a toast; before a link exists, neither
        // happens.
        requireView().findViewById<ImageView>(R.id.ivCopyLinkShare).setOnDelayClickListener {
            refLink?.let {
                requireContext().copyToClipboard(it)
                showToast(getString(R.string.copyed_success))
            }
        }

        // This shares the link through a general text share with no target package.
        requireView().findViewById<ImageView>(R.id.icShareMore).setOnDelayClickListener {
            refLink?.let { ShareUtils.shareText(requireContext(), it) }
        }

        requireView().findViewById<ImageView>(R.id.icShareFacebook).setOnDelayClickListener {
            refLink?.let {
                ShareUtils.shareTextSocialMedia(
                    requireContext(), it, "com.facebook.katana"
                )
            }
        }

        requireView().findViewById<ImageView>(R.id.icShareInstagram).setOnDelayClickListener {
            refLink?.let {
                ShareUtils.shareTextSocialMedia(
                    requireContext(), it, "com.instagram.android"
                )
            }
        }

        requireView().findViewById<ImageView>(R.id.icShareZalo).setOnDelayClickListener {
            refLink?.let {
                ShareUtils.shareTextSocialMedia(requireContext(), it, "com.zing.zalo")
            }
        }

        requireView().findViewById<ImageView>(R.id.icShareTwitter).setOnDelayClickListener {
            refLink?.let {
                ShareUtils.shareTextSocialMedia(requireContext(), it, "com.twitter.android")
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_referral
}
