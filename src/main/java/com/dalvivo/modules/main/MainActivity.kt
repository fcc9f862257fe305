/*
 * Hosts the app's main screen: a bottom tab bar that swaps four page fragments inside one
 * container, a floating create menu, and the home popups. onCreate wires views and observers,
 * reads the launch intent, and asks MainViewModel to open the commerce tab. The view model answers
 * through LiveData observers that switch tabs, start screens, resolve shortened links or warn
 * about app versions. Tab changes go through onCheckFragmentContains, which hides the current
 * fragment, shows or adds the new one and repaints the bar. currentFragment and currentPageActive
 * record the visible page, and fabMenuOpening records the create menu's state for every caller.
 */
package com.dalvivo.modules.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.App
import com.dalvivo.R
import com.dalvivo.abtest.FirebaseAB
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.applyShadow
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getRootView
import com.dalvivo.common.ext.isEmptyOr
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.AppUtils
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addMonths
import com.dalvivo.common.widgets.RemindPushNotificationDialog
import com.dalvivo.common.widgets.WarningUpdateDialog
import com.dalvivo.ecommerce.module.blook.detail.BLookDetailFragment
import com.dalvivo.ecommerce.module.collectionblog.CollectionBlogDetailFragment
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail.TypeShortenLinkDetail
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.bbook.template.carousel.TemplatesCarouselFragment
import com.dalvivo.modules.feed.create.CreatePostActivity
import com.dalvivo.modules.main.profile.banner.collection.CollectionBannerDetailFragment
import com.dalvivo.modules.shared.dialogs.EventHomeBottomSheetDialog
import com.dalvivo.modules.shared.dialogs.EventHomeDialog
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.modules.shared.utils.PhoneUtils
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.stories.createstory.PostStoryFragment
import com.dalvivo.modules.user.UserProfileActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.shared.PaymentManager
import com.dalvivo.shared.models.ReferralGroupBuy
import com.dalvivo.utils.BackgroundMusicManager
import com.dalvivo.utils.then
import com.dalvivo.modules.base.BaseCommunityActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject
import timber.log.Timber

/**
 * Both deep link schemes open this screen, with or without an actionRequest path segment, which
 * handleCheckIntentAction reads.
 */
@DeepLink(value = ["shopapp://home", "shopapp://home/{actionRequest}", "bidu-app://home", "bidu-app://home/{actionRequest}"])
@AndroidEntryPoint
class MainActivity : BaseCommunityActivity(),
    App.ApplicationListener, MainActivityBridge {

    /**
     * Set only when the intent carries the launcher action. handleCheckVerifyAccount does nothing
     * while this is false.
     */
    private var isNeedCheckVerifyAccount = false
    private val viewModel: MainViewModel by viewModels()

    /**
     * Tracks whether the create menu is expanded. updateFabMenuStatus and its cancel listener
     * write it, and the fabMenu click toggles it.
     */
    var fabMenuOpening = false
    var guidelineShowed = false
    /**
     * Must be assigned in initialize before any of the lazy page fragments below is first read, or
     * their initializers throw.
     */
    private lateinit var mainPagerAdapter: MainPagerAdapter

    @Inject
    lateinit var fcmHelper: FcmHelper

    @Inject
    lateinit var firebaseAB: FirebaseAB

    @Inject
    lateinit var appUserManager: AppUserManager

    @Inject
    lateinit var backgroundManager: BackgroundMusicManager

    @Inject
    lateinit var featuresManager: FeaturesManager

    @Inject
    lateinit var paymentManager: PaymentManager

    /**
     * Each page is built by the adapter and then swapped for a fragment with the same class-name
     * tag if the fragment manager already holds one, so a recreated activity reuses restored pages
     * instead of stacking duplicates.
     */
    private val ecommerceFragment by lazy {
        restoredOr(mainPagerAdapter.createFragment(
            MainPagerAdapter.MainPage.PAGE_COMMERCE.position
        ))
    }
    private val communityFragment by lazy {
        restoredOr(mainPagerAdapter.createFragment(
            MainPagerAdapter.MainPage.PAGE_COMMUNITY.position
        ))
    }

    private val discoveryFragment by lazy {
        restoredOr(mainPagerAdapter.createFragment(
            MainPagerAdapter.MainPage.PAGE_DISCOVERY.position
        ))
    }
    private val profileFragment by lazy {
        restoredOr(mainPagerAdapter.createFragment(
            MainPagerAdapter.MainPage.PAGE_PROFILE.position
        ))
    }
    /**
     * The fragment now shown, hidden on the next tab change. It is null until the first page is
     * displayed.
     */
    private var currentFragment: Fragment? = null
    /**
     * The selected tab. When it is null, updateStatusBar highlights commerce.
     */
    private var currentPageActive: MainPagerAdapter.MainPage? = null

    /**
     * Registers this activity as the App's listener so it can receive reminder callbacks, creates
     * the adapter, then processes the intent, the version check and the token.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        (application as? App)?.applicationListener = this

        mainPagerAdapter = MainPagerAdapter(this)

        initBBookLottieButton()
        initUi()
        handleAppSocketManager()
        handleCheckIntentAction()
        handleCheckIntentExtra()
        handleCheckUpdateAppVersion()
        handleUpdateAccessToken(savedInstanceState)
    }

    private fun initUi() {
        ivFabButton.applyShadow(3, 0f, -2f, R.color.colorBlack10)
    }

    /** Register Event Click View  */
    private fun setEvenListener() {
        // Tab clicks only ask the view model. The actual switch happens in the onChangeTabObs
        // observer.
        clCommerce.setOnDelayClickListener { viewModel.requestOpenCommerce() }

        clCommunity.setOnDelayClickListener { viewModel.requestOpenCommunity() }

        clExplore.setOnDelayClickListener { viewModel.requestOpenExplore() }

        clProfile.setOnDelayClickListener { viewModel.requestOpenProfile() }

        // When posting is disabled by featuresManager, the create menu never opens.
        fabMenu.setOnDelayClickListener {
            if (!featuresManager.shouldEnablePosting()) {
                return@setOnDelayClickListener
            }
            updateFabMenuStatus(!fabMenuOpening)
        }

        // Each create action closes the menu after sending its request, so fabMenuOpening returns
        // to false.
        btMenu1.setOnDelayClickListener {
            viewModel.requestCreateBBook()
            updateFabMenuStatus(false)
        }

        btMenu2.setOnDelayClickListener {
            viewModel.requestCreatePost(true)
            updateFabMenuStatus(false)
        }

        btMenu3.setOnDelayClickListener {
            viewModel.requestCreatePost()
            updateFabMenuStatus(false)
        }

        btMenu4.setOnDelayClickListener {
            viewModel.requestCreateProduct()
            updateFabMenuStatus(false)
        }
    }

    private fun registerViewModelObs() {
        // Maps each tab state to its page. Unknown states are ignored.
        viewModel.onChangeTabObs.observe(this) {
            when (it) {
                is MainViewModel.ChangeTabState.TabCommerce -> {
                    onCheckFragmentContains(MainPagerAdapter.MainPage.PAGE_COMMERCE)
                }

                is MainViewModel.ChangeTabState.TabCommunity -> {
                    onCheckFragmentContains(MainPagerAdapter.MainPage.PAGE_COMMUNITY)
                }

                is MainViewModel.ChangeTabState.TabExplore -> {
                    onCheckFragmentContains(MainPagerAdapter.MainPage.PAGE_DISCOVERY)
                }

                is MainViewModel.ChangeTabState.TabProfile -> {
                    onCheckFragmentContains(MainPagerAdapter.MainPage.PAGE_PROFILE)
                }

                else -> {}
            }
        }

        viewModel.navigationObs.observe(this) {
            when (it) {
                is MainViewModel.NavigationState.OpenLogin -> {
                    openLogin()
                }

                is MainViewModel.NavigationState.OpenCreatePost -> {
                    // videoMode picks the video recorder over the photo picker. Only btMenu2 asks
                    // for video mode.
                    if (it.videoMode) {
                        CreatePostActivity.startRecordVideoActivity(this@MainActivity)
                    } else {
                        CreatePostActivity.startTakeImageActivity(this@MainActivity)
                    }
                }

                is MainViewModel.NavigationState.OpenCreateBBook -> {
                    // These screens are fragments hosted by IntentActivity through the class
                    // passed to getIntent.
                    val intent = IntentActivity
                        .getIntent(this@MainActivity, TemplatesCarouselFragment::class.java)
                    startActivity(intent)
                }

                is MainViewModel.NavigationState.OpenCreateStory -> {
                    val intent = IntentActivity
                        .getIntent(this@MainActivity, PostStoryFragment::class.java)
                    startActivity(intent)
                }

                is MainViewModel.NavigationState.OpenCreateProduct -> {
                    val intent = IntentActivity
                        .getIntent(this@MainActivity, CreateProductFragment::class.java)
                    startActivity(intent)
                }

                else -> {}
            }
        }

        viewModel.onHomeCommerceLoaderObs.observe(this) {
            onHandleShowHintGuideline()
            // With no tour to show, the launcher's verification check runs now; else when the tour ends.
            if (!appPref.guideline.mainHomeScreen) handleCheckVerifyAccount()
        }

        // Only the android block is read. First, if the server's error list contains this build,
        // the dialog is shown with the true flag. Otherwise, a build at or above min gets the
        // dialog with the false flag only when it is below max. A build below min gets the true
        // flag. For example, with min 131000 and max 131100 this build falls in the false-flag
        // branch. A null min or max falls back to whatever getDefault returns.
        viewModel.onCheckUpdateAppVersionObs.observe(this) { response ->
            response.android?.run {
                // 131036 is the version code of this build
                val errors = (error ?: emptyList()).any { it == 131036L }
                when {
                    error.isNotNullOrEmpty() && errors -> {
                        WarningUpdateDialog(
                            this@MainActivity,
                            message?.title,
                            message?.content.orEmpty(),
                            true,
                        ) {
                            AppUtils.openAppInPlayStore(this@MainActivity, "com.shopapp")
                        }.show()
                    }

                    // When the build is at or above both min and max, no dialog is shown.
                    131036L >= min.getDefault() -> {
                        if (131036L < max.getDefault()) {
                            WarningUpdateDialog(
                                this@MainActivity,
                                message?.title,
                                message?.content.orEmpty(),
                                false,
                            ) {
                                AppUtils.openAppInPlayStore(this@MainActivity, "com.shopapp")
                            }.show()
                        }
                    }

                    else -> {
                        WarningUpdateDialog(
                            this@MainActivity,
                            message?.title,
                            message?.content.orEmpty(),
                            true,
                        ) {
                            AppUtils.openAppInPlayStore(this@MainActivity, "com.shopapp")
                        }.show()
                    }
                }
            }
        }

        // Resolves a shortened link to its target screen. Each target reads its own extra key, so
        // the key strings here must match those screens. Types not listed are dropped.
        viewModel.onRequestShortLinkObs.observe(this) {
            when (it.typeShortenLinkDetail) {
                TypeShortenLinkDetail.PRODUCT -> {
                    ProductDetailActivity.startActivity(this@MainActivity, it.id)
                }

                TypeShortenLinkDetail.USER -> {
                    // The third argument tells the profile screen which side to open on:
                    // "community" for users, "commerce" for shops.
                    UserProfileActivity.startActivity(
                        this@MainActivity,
                        it.id,
                        "community",
                    )
                }

                TypeShortenLinkDetail.SHOP_EXPLORE, TypeShortenLinkDetail.SHOP -> {
                    UserProfileActivity.startActivity(
                        this@MainActivity,
                        it.id,
                        "commerce",
                    )
                }

                TypeShortenLinkDetail.BANNER_PRODUCT, TypeShortenLinkDetail.BANNER_VOUCHER, TypeShortenLinkDetail.BANNER -> {
                    startActivity(
                        IntentActivity.getIntent(this@MainActivity, BannerDetailFragment::class.java)
                            .putExtra("banner-id", it.id),
                    )
                }

                TypeShortenLinkDetail.BANNER_COLLECTION -> {
                    val intent = IntentActivity.getIntent(this@MainActivity, CollectionBannerDetailFragment::class.java)
                    intent.putExtra("banner_id", it.id)
                    intent.putExtra("extra-back-to-user-id", it.userId)
                    startActivity(intent)
                }

                // The referral is stored in paymentManager before the product screen starts. The
                // product id, referral id and order room id come from the same link.
                TypeShortenLinkDetail.GROUP_BUY -> {
                    Timber.d("/// ReferralGroupBuy: productId=${it.id}")
                    Timber.d("/// ReferralGroupBuy: referralId=${it.referralId}")
                    Timber.d("/// ReferralGroupBuy: orderRoomId=${it.orderRoomId}")
                    paymentManager.setReferralGroupBuy(
                        ReferralGroupBuy(it.id, it.referralId, it.orderRoomId),
                    )
                    ProductDetailActivity.startActivity(this@MainActivity, it.id)
                }

                TypeShortenLinkDetail.B_LOOK -> {
                    startActivity(
                        IntentActivity.getIntent(this@MainActivity, BLookDetailFragment::class.java)
                            .putExtra("B-Look-Id", it.id),
                    )
                }

                TypeShortenLinkDetail.COLLECTION -> {
                    CollectionBlogDetailFragment.open(it.id, it.title, this@MainActivity)
                }

                else -> {}
            }
        }

        // Opens a product handed in through EXTRA_PRODUCT_ID.
        viewModel.onRequestOpenProductObs.observe(this) {
            ProductDetailActivity.startActivity(this@MainActivity, it)
        }
    }

    /**
     * Selecting the already active tab does nothing, so a page's onShow and onHide are not
     * repeated. Otherwise the old fragment gets onHide and is hidden in its own commit, and the
     * new one is displayed. Only then is currentPageActive updated and the bar repainted.
     */
    private fun onCheckFragmentContains(page: MainPagerAdapter.MainPage) {
        if (currentPageActive == page) {
            return
        }
        currentFragment?.let {
            (it as? MainActivityLifeCycle)?.onHide()
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
        when (page) {
            MainPagerAdapter.MainPage.PAGE_COMMERCE -> {
                displayFragment(ecommerceFragment)
            }

            MainPagerAdapter.MainPage.PAGE_COMMUNITY -> {
                displayFragment(communityFragment)
            }

            MainPagerAdapter.MainPage.PAGE_DISCOVERY -> {
                displayFragment(discoveryFragment)
            }

            MainPagerAdapter.MainPage.PAGE_PROFILE -> {
                displayFragment(profileFragment)
            }
        }
        currentPageActive = page
        updateStatusBar()
    }

    /** A page restored with the activity is found by its tag; otherwise the new one is used. */
    private fun restoredOr(fragment: Fragment): Fragment =
        supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) ?: fragment

    /**
     * A fragment already in the manager under its class-name tag is shown. Otherwise it is added
     * to containerMain with that tag, which is the tag restoredOr looks up later. Each page
     * therefore needs a distinct class, or two pages would share one tag.
     */
    private fun displayFragment(fragment: Fragment) {
        val pageTag = fragment.javaClass.simpleName
        val isResultFindFragment =
            supportFragmentManager.findFragmentByTag(pageTag) != null
        val transaction = supportFragmentManager.beginTransaction()
        with(transaction) {
            if (isResultFindFragment) {
                show(fragment)
            } else {
                add(R.id.containerMain, fragment, pageTag)
            }
        }
        currentFragment = fragment
        (fragment as? MainActivityLifeCycle)?.onShow()
        transaction.commit()
    }

    private fun handleCheckUpdateAppVersion() {
        viewModel.requestCheckAppVersion()
    }

    /**
     * A deep link may ask for login or the launcher flow. A plain intent can only ask for the
     * launcher flow, through EXTRA_ACTION_REQUEST. Any other value is ignored.
     */
    private fun handleCheckIntentAction() {
        when {
            intent.getBooleanExtra("is_deep_link_flag", false) -> {
                // "actionRequest" is the path parameter of the deep link
                when (intent.extras?.getString("actionRequest")) {
                    ACTION_LOGIN -> {
                        openLogin()
                    }

                    ACTION_LAUNCHER -> {
                        isNeedCheckVerifyAccount = true
                    }
                }
            }

            intent.getStringExtra(EXTRA_ACTION_REQUEST) == ACTION_LAUNCHER -> {
                isNeedCheckVerifyAccount = true
            }
        }
    }

    /**
     * Both extras are handled when both are present: the short link is resolved and the product is
     * opened.
     */
    private fun handleCheckIntentExtra() {
        if (intent.getStringExtra(EXTRA_SHORTEN_LINK) != null) {
            val shortenLink = intent.getStringExtra(EXTRA_SHORTEN_LINK) ?: return
            viewModel.requestGetShortLink(shortenLink)
        }
        if (intent.getStringExtra(EXTRA_PRODUCT_ID) != null) {
            val productId = intent.getStringExtra(EXTRA_PRODUCT_ID) ?: return
            viewModel.requestOpenProduct(productId)
        }
    }

    /**
     * The push token is fetched asynchronously. If fcmHelper wants it sent, it goes to the server
     * with the device id. Otherwise, on a fresh start with no saved state, commerce is requested
     * again.
     */
    private fun handleUpdateAccessToken(savedInstanceState: Bundle?) {
        this@MainActivity.fcmHelper.getToken { token ->
            if (fcmHelper.shouldUpdateToken(token)) {
                viewModel.requestUpdateToken(
                    token,
                    PhoneUtils.getDeviceID(this@MainActivity),
                )
            } else {
                if (savedInstanceState == null) {
                    viewModel.requestOpenCommerce()
                }
            }
        }
    }

    /**
     * The App's socket manager runs only for a logged-in user and is removed otherwise.
     */
    private fun handleAppSocketManager() {
        if (appUserManager.isLogged()) {
            (application as? App)?.initAppSocketManager()
        } else {
            (application as? App)?.removeAppSocketManager()
        }
    }

    /**
     * Runs only for a launcher start with a logged-in user whose data is available. A user with
     * both the ID card and the phone verified sees the interest picker once. Otherwise the
     * need-verification prompt is shown.
     */
    private fun handleCheckVerifyAccount() {
        if (isNeedCheckVerifyAccount && appUserManager.isLogged()) {
            appUserManager.getUser()?.let {
                if (it.idCardVerified && it.phoneVerified) {
                    if (!it.isInterestShowed()) {
                        openSuggestInterest()
                    }
                } else {
                    onShowNeedVerifyAccount(it)
                }
            }
        }
    }

    private fun initBBookLottieButton() {
        btMenu1.playAnimation()
    }

    /**
     * Two independent remote-config popups, which can both show. The first shows only when its
     * value is not empty and not the literal "null".
     */
    private fun requestCheckPopupLottie() {
        // condition display popup 1
        firebaseAB.popupLottieEnable().then {
            val popUpValue = firebaseAB.popupLottieValue()
            if (popUpValue.isNotEmpty() && popUpValue != "null") {
                val eventHomeDialog = EventHomeDialog(this@MainActivity, popUpValue)
                eventHomeDialog.show()
            }
        }

        // condition display popup 2
        firebaseAB.configHomePopupEnable().then {
            val popUpValue = firebaseAB.configHomePopupValue()
            // Invalid JSON yields null and nothing is shown. A missing key or a wrong type throws
            // inside runCatching, which also skips the dialog. All five keys are therefore
            // required.
            val jsonObject: JSONObject? = runCatching { JSONObject(popUpValue) }.getOrNull()
            runCatching {
                if (jsonObject != null) {
                    val json = jsonObject.getString("json")
                    val action = jsonObject.getString("action")
                    val type = jsonObject.getString("type")
                    val id = jsonObject.getString("id")
                    val autoClose = jsonObject.getBoolean("auto_close")
                    if (!isEmptyOr(json, "null")) {
                        val dialog = EventHomeBottomSheetDialog(
                            json,
                            action,
                            type,
                            id,
                            autoClose,
                        )
                        dialog.show(supportFragmentManager, EventHomeBottomSheetDialog::class.simpleName)
                    }
                }
            }
        }
    }

    /**
     * A logged-out user resuming on the discovery or profile tab is sent back to commerce. The
     * commerce and community tabs are allowed without login.
     */
    private fun onCheckUserLogged() {
        val isContainLoginFragment = currentPageActive == MainPagerAdapter.MainPage.PAGE_COMMERCE ||
            currentPageActive == MainPagerAdapter.MainPage.PAGE_COMMUNITY

        if (!appUserManager.isLogged() && !isContainLoginFragment) {
            viewModel.requestOpenCommerce()
        }
    }

    /**
     * Paints the bottom tab bar, not the system status bar. All four tabs are first reset to their
     * inactive icons and colors, then only the active tab is highlighted. Commerce covers both its
     * own case and a null page.
     */
    private fun updateStatusBar() {
        ivCommerce.setImageResource(R.drawable.ic_ecommerce_inactive)
        tvCommerce.setTextColor(ContextCompat.getColor(this, R.color.colorSilver))
        ivCommunity.setImageResource(R.drawable.ic_home)
        tvCommunity.setTextColor(ContextCompat.getColor(this, R.color.colorSilver))
        ivExplore.setImageResource(R.drawable.ic_explore)
        tvExplore.setTextColor(ContextCompat.getColor(this, R.color.colorSilver))
        ivProfile.setImageResource(R.drawable.ic_profile)
        tvProfile.setTextColor(ContextCompat.getColor(this, R.color.colorSilver))
        when (currentPageActive) {
            MainPagerAdapter.MainPage.PAGE_COMMUNITY -> {
                ivCommunity.setImageResource(R.drawable.ic_home_active)
                tvCommunity.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorGrayCod))
            }

            MainPagerAdapter.MainPage.PAGE_DISCOVERY -> {
                ivExplore.setImageResource(R.drawable.ic_explore_active)
                tvExplore.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorGrayCod))
            }

            MainPagerAdapter.MainPage.PAGE_PROFILE -> {
                ivProfile.setImageResource(R.drawable.ic_profile_active)
                tvProfile.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorGrayCod))
            }

            else -> {
                ivCommerce.setImageResource(R.drawable.ic_ecommerce_active)
                tvCommerce.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorGrayCod))
            }
        }
    }

    //region Overridden from parent class

    override fun isCommunityActive(): Boolean {
        // Reading communityFragment builds the lazy page if it was not built yet. The comparison
        // is still false in that case, because currentFragment is another page.
        return currentFragment != null && currentFragment == communityFragment
    }

    override fun layoutId() = R.layout.activity_main

    /**
     * initialize must come first because it assigns mainPagerAdapter and reads the intent.
     * Observers are registered before the first tab request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialize(savedInstanceState)
        setEvenListener()
        registerViewModelObs()
        viewModel.requestOpenCommerce()
        viewModel.registerMainScreenLoadedObs()
        viewModel.registerRequestChangeTabObs()

        // home popups are only shown when not opened from a shortened link
        if (intent.getStringExtra(EXTRA_SHORTEN_LINK) == null) {
            requestCheckPopupLottie()
        }
    }

    /**
     * Every resume rechecks the login rule and the push reminder. It also collapses the create
     * menu with zero duration, so the menu is closed without a visible animation.
     */
    override fun onResume() {
        super.onResume()
        onCheckUserLogged()

        requestShowRemindPushNotificationPopup()
        updateFabMenuStatus(false, 0)
    }

    /**
     * The listener is cleared only if it still points to this instance, so a newer MainActivity
     * that registered itself keeps its callback.
     */
    override fun onDestroy() {
        (application as? App)?.run {
            if (applicationListener === this@MainActivity) applicationListener = null
        }
        super.onDestroy()
    }

    /**
     * Back pops the fragment back stack first. On any tab other than commerce it returns to
     * commerce. On commerce, the first press shows a toast and a second press within 2000 ms
     * exits. After that, mRunnable resets the flag.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                super.onBackPressed()
            }

            currentPageActive != MainPagerAdapter.MainPage.PAGE_COMMERCE -> {
                viewModel.requestOpenCommerce()
            }

            else -> {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                doubleBackToExitPressedOnce = true
                val message = getString(R.string.back_to_exit)
                showToast(message)
                mHandler.postDelayed(mRunnable, 2000)
            }
        }
    }
    //endregion

    //region Implementation ApplicationListener
    override fun onRequestRemindPushNotificationPopup() {
        onShowRemindPushNotificationPopup()
    }
    //endregion

    //region PRIVATE FUNC

    private var doubleBackToExitPressedOnce = false
    /**
     * Shows the reminder on resume only while the App's flag is on.
     * setRemindPushNotificationNextTime turns the flag off.
     */
    private fun requestShowRemindPushNotificationPopup() {
        (application as? App)?.run {
            if (remindPushNotificationEnable) {
                onShowRemindPushNotificationPopup()
            }
        }
    }

    /**
     * Both dialog actions postpone the next reminder. The first action also opens the system
     * notification settings.
     */
    private fun onShowRemindPushNotificationPopup() {
        // only while the root view is visible
        if (getRootView(this).visibility == View.VISIBLE) {
            RemindPushNotificationDialog(
                this,
                {
                    AppUtils.openSettingNotification(this)
                    setRemindPushNotificationNextTime()
                },
                { setRemindPushNotificationNextTime() },
            ).show()
        }
    }

    /** Postpone the push notification reminder by one month.  */
    private fun setRemindPushNotificationNextTime() {
        (application as? App)?.run {
            // Clearing the flag first keeps the reminder from appearing again in this process. The
            // stored time is now plus one month, for example a reminder dismissed on the 10th
            // becomes due on the 10th of the next month.
            remindPushNotificationEnable = false
        }

        appPref.setRemindPushNotificationNextTime(
            addMonths(
                DateTimeUtils.getCurrentDate(),
                1,
            ).time,
        )
    }

    /**
     * Main-thread handler used only to reset the double-back flag after its 2000 ms window.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mRunnable = Runnable {
        doubleBackToExitPressedOnce = false
    }

    /**
     * Read once per activity. The create menu uses it to choose smaller heights for one
     * manufacturer's devices.
     */
    private val manufacturer = Build.MANUFACTURER

    /**
     * Animates the menu background height and the plus icon's rotation over durationAnimation ms,
     * which is 260 ms by default and 0 on resume. Heights are in dp converted to pixels: the
     * collapsed menu is 55 or 60 dp. The expanded menu is 195 or 210 dp, or 245 or 260 dp for
     * sellers, whose fourth button needs room. For example, a non-seller opening on another device
     * goes from 60 to 210 dp while the icon rotates from 0 to 45 degrees. Closing runs the same
     * values in reverse.
     */
    fun updateFabMenuStatus(
        opening: Boolean,
        durationAnimation: Long = 260,
    ) {
        fabMenuOpening = opening

        val startHeightAnimation = if (opening) {
            if (manufacturer == "samsung") {
                55f.toPx(this)
            } else {
                60f.toPx(this)
            }
        } else {
            if (manufacturer == "samsung") {
                if (viewModel.isUserSellerRole()) {
                    245f.toPx(this)
                } else {
                    195f.toPx(this)
                }
            } else {
                if (viewModel.isUserSellerRole()) {
                    260f.toPx(this)
                } else {
                    210f.toPx(this)
                }
            }
        }

        val endHeightAnimation = if (opening) {
            if (manufacturer == "samsung") {
                if (viewModel.isUserSellerRole()) {
                    245f.toPx(this)
                } else {
                    195f.toPx(this)
                }
            } else {
                if (viewModel.isUserSellerRole()) {
                    260f.toPx(this)
                } else {
                    210f.toPx(this)
                }
            }
        } else {
            if (manufacturer == "samsung") {
                55f.toPx(this)
            } else {
                60f.toPx(this)
            }
        }

        val rotationAnimationFrom = if (opening) 0f else 45f
        val rotationAnimationTo = if (opening) 45f else 0f

        val valueHeightAnimator = ValueAnimator.ofInt(startHeightAnimation, endHeightAnimation)
        val valueRotationAnimator = ValueAnimator.ofFloat(rotationAnimationFrom, rotationAnimationTo)

        valueHeightAnimator.duration = durationAnimation
        valueRotationAnimator.duration = durationAnimation

        // Each frame looks up menuBackground and reassigns its layout params, so the new height
        // triggers a layout pass.
        valueHeightAnimator.addUpdateListener {
            val value = valueHeightAnimator.animatedValue as Int
            val layoutParams = findViewById<View>(R.id.menuBackground).layoutParams
            layoutParams.height = value
            findViewById<View>(R.id.menuBackground).layoutParams = layoutParams
        }

        valueRotationAnimator.addUpdateListener {
            val value = valueRotationAnimator.animatedValue as Float
            findViewById<ImageView>(R.id.ivFabMenu).rotation = value
        }

        valueHeightAnimator.addListener(object : Animator.AnimatorListener {
            // Buttons stay hidden while the height changes, so they are not shown inside a
            // background that is still too small.
            override fun onAnimationStart(animation: Animator) {
                btMenu1.setVisible(false)
                btMenu2.setVisible(false)
                btMenu3.setVisible(false)
                btMenu4.setVisible(false)
            }

            // On cancel, the stored state is flipped back to the opposite of the requested one,
            // and the buttons follow that value.
            override fun onAnimationCancel(animation: Animator) {
                fabMenuOpening = opening.not()
                btMenu1.setVisible(fabMenuOpening)
                btMenu2.setVisible(fabMenuOpening)
                btMenu3.setVisible(fabMenuOpening)

                if (viewModel.isUserSellerRole()) {
                    btMenu4.setVisible(fabMenuOpening)
                } else {
                    btMenu4.setVisible(false)
                }
            }

            // The first three buttons follow the final state. btMenu4, the create-product action,
            // is shown only for seller accounts.
            override fun onAnimationEnd(animation: Animator) {
                btMenu1.setVisible(fabMenuOpening)
                btMenu2.setVisible(fabMenuOpening)
                btMenu3.setVisible(fabMenuOpening)

                if (viewModel.isUserSellerRole()) {
                    btMenu4.setVisible(fabMenuOpening)
                } else {
                    btMenu4.setVisible(false)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        valueRotationAnimator.addListener(object : Animator.AnimatorListener {
            // The icon view is disabled for the length of the rotation and re-enabled on end or
            // cancel.
            override fun onAnimationStart(animation: Animator) {
                ivFabMenu.isEnabled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                ivFabMenu.isEnabled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                ivFabMenu.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        valueHeightAnimator.start()
        valueRotationAnimator.start()
    }

    /**
     * Called when the main-screen tour finishes. It records the tour as shown and then runs the
     * verification check that was deferred while the tour was pending.
     */
    fun onShowedGuidelineMainScreen() {
        viewModel.requestShowedGuidelineMainScreen()
        handleCheckVerifyAccount()
    }

    /**
     * Remote-config lookup exposed through the activity's parent, answered by firebaseAB.
     */
    override fun getStringConfigValue(param: String): String {
        return firebaseAB.getStringConfigByKey(param)
    }
    //endregion

    companion object {

        /**
         * Extra keys and actions read by handleCheckIntentAction and handleCheckIntentExtra.
         * Senders must use these exact strings.
         */
        const val EXTRA_ACTION_REQUEST = "extra-action-request"
        const val ACTION_LOGIN = "action-login"
        const val ACTION_LAUNCHER = "action-launcher"

        const val EXTRA_SHORTEN_LINK = "extra-shorten-link"

        const val EXTRA_PRODUCT_ID = "extra-product-id"

        /**
         * Builds a plain intent with no extras, so neither the launcher check nor a link or
         * product is triggered.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
