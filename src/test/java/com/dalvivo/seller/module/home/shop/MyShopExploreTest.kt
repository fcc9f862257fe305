/*
 * Two tests share open(), which registers a seller, opens the explore fragment in IntentActivity
 * and returns it after letting startup work run. One test asks the view model to open the detail
 * of a voucher id that is not found and checks that the sheet shows its error view without the
 * loading view. The other feeds the banner row an empty value and then two image paths, and checks
 * that tapping the row opens no SelectBottomSheetFragment.
 */
package com.dalvivo.seller.module.home.shop

import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.home.voucher.MyVoucherDetailDialog
import com.dalvivo.seller.pojo.model.Voucher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The seller's own shop page (explore tab): its middle banner row and the voucher detail sheet it opens.
 */
@RunWith(RobolectricTestRunner::class)
class MyShopExploreTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Called first by each test; the device id and token are set before the activity is built,
     * because the screen loads with that token.
     */
    private fun open(): MyShopExploreFragment {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("se"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, MyShopExploreFragment::class.java)).setup().get()
        // The condition never holds, so this call only lets the looper run for the span its
        // argument sets.
        idleUntil(300) { false }
        // first() throws if no MyShopExploreFragment was added.
        return activity.supportFragmentManager.fragments.filterIsInstance<MyShopExploreFragment>().first()
    }

    @Test
    fun aVoucherDetailThatFailsToLoadShowsItsErrorWithoutTheSpinner() {
        val fragment = open()
        // A voucher removed since the list showed it: its detail no longer loads.
        fragment.viewModel.onOpenVoucherDetail(Voucher(id = "0123456789abcdef01234567"))
        // The sheet is looked up by its class's simple name as the tag; the lookup yields null
        // until the sheet has a view.
        val sheet = { (fragment.childFragmentManager.findFragmentByTag(MyVoucherDetailDialog::class.simpleName) as? DialogFragment)?.view }
        idleUntil { sheet()?.findViewById<View>(R.id.viewError)?.isVisible == true }

        assertTrue(sheet()!!.findViewById<View>(R.id.viewError).isVisible)
        assertFalse(sheet()!!.findViewById<View>(R.id.viewLoading).isVisible)
    }

    @Test
    fun aBannerRowOnceEmptyDoesNotOfferAnUploadWhenTappedWithABanner() {
        val fragment = open()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvMyShopExplore)
        val adapter = list.adapter as MyShopExploreAdapter
        // No banner yet, then two uploads (as the upload's answer updates the row).
        listOf(null, "/sdcard/banner-1.jpg", "/sdcard/banner-2.jpg").forEach {
            adapter.updateItemMyShopExploreBanner(it)
            idleUntil(1_000) { false }
        }
        // Adapter position 0 is treated as the banner row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil(300) { false }

        // With no SelectBottomSheetFragment among the child fragments, the tap offered no upload
        // choice.
        assertTrue(fragment.childFragmentManager.fragments.none { it is SelectBottomSheetFragment })
    }
}
