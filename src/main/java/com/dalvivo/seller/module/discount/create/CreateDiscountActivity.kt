/*
 * Hosts the discount creation flow as a single container whose fragment is swapped each time the
 * view model emits a NavigateScreen value. The screen is started either empty, to create a
 * discount, or with a Discount parcelable, to edit one. On a fresh start the activity sends itself
 * the CreateDiscount screen. That screen shows the edit or create fragment, and the later steps
 * (target, type, display settings, products) each replace it with an animation.
 */
package com.dalvivo.seller.module.discount.create

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.seller.R
import com.dalvivo.modules.follow.DeepLinkActivity
import com.dalvivo.seller.databinding.ActivityCreateDiscountBinding
import com.dalvivo.seller.module.discount.create.add_product.AddDiscountProductFragment
import com.dalvivo.seller.module.discount.create.display_setting.DiscountDisplaySettingFragment
import com.dalvivo.seller.module.discount.create.target.DiscountTargetFragment
import com.dalvivo.seller.module.discount.create.type.DiscountTypeFragment
import com.dalvivo.seller.module.discount.edit.EditDiscountFragment
import com.dalvivo.seller.pojo.model.Discount

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateDiscountActivity : DeepLinkActivity<ActivityCreateDiscountBinding>() {

    /**
     * DISCOUNT is used both as the intent extra key and as the fragment argument key, so the edit
     * fragment receives the same key the caller set.
     */
    companion object {
        private const val DISCOUNT = "discount"
        /**
         * A null context makes this a no-op, because run is only reached through the safe call.
         */
        fun startActivity(context: Context?) {
            context?.run {
                val intent = Intent(context, CreateDiscountActivity::class.java)
                context.startActivity(intent)
            }
        }

        /**
         * The Discount goes into the intent as a parcelable under DISCOUNT, which the
         * CreateDiscount branch of the observer reads back.
         */
        fun startActivity(context: Context?, discount: Discount) {
            context?.run {
                val intent = Intent(context, CreateDiscountActivity::class.java)
                intent.putExtra(DISCOUNT, discount)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The by viewModels() delegate keeps this view model across configuration changes, so after
     * recreation the observer gets the last navigation value again instead of a new navigateTo
     * call.
     */
    private val viewModel: CreateDiscountViewModel by viewModels()

    override fun layoutId(): Int = R.layout.activity_create_discount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(this, true)
        setStatusBarColor(R.color.backgroundColorWhite)
        // Each emitted screen replaces whatever fragment sits in llParent, so the container holds
        // one step of the flow at a time.
        viewModel.navigateObs.observe(this, { screen ->
            when (screen) {
                CreateDiscountViewModel.NavigateScreen.CreateDiscount -> {
                    // An existing discount passed in the intent is edited; otherwise a new one is created
                    val discount = intent.getParcelableExtra<Discount>(DISCOUNT)
                    discount?.run {
                        // The first screen replaces without the animation flag that the other
                        // steps pass.
                        this@CreateDiscountActivity.smoothReplaceFragment(
                            R.id.llParent,
                            EditDiscountFragment::class.java,
                            Bundle().apply {
                                // this@run is the Discount from the intent, passed on to
                                // EditDiscountFragment in a new Bundle.
                                putParcelable(DISCOUNT, this@run)
                            }
                        )
                    } ?: this@CreateDiscountActivity.smoothReplaceFragment(
                        R.id.llParent,
                        CreateDiscountFragment::class.java
                    )
                }
                // From here on, each step is shown in the same container with animation = true.
                CreateDiscountViewModel.NavigateScreen.DiscountTarget -> {
                    this@CreateDiscountActivity.smoothReplaceFragment(
                        R.id.llParent,
                        DiscountTargetFragment::class.java,
                        animation = true
                    )
                }
                CreateDiscountViewModel.NavigateScreen.DiscountType -> {
                    this@CreateDiscountActivity.smoothReplaceFragment(
                        R.id.llParent,
                        DiscountTypeFragment::class.java,
                        animation = true
                    )
                }
                CreateDiscountViewModel.NavigateScreen.DisplaySetting -> {
                    this@CreateDiscountActivity.smoothReplaceFragment(
                        R.id.llParent,
                        DiscountDisplaySettingFragment::class.java,
                        animation = true
                    )
                }
                // Any NavigateScreen value not matched above falls to the empty else branch and
                // leaves the current fragment in place.
                CreateDiscountViewModel.NavigateScreen.AddProduct -> {
                    this@CreateDiscountActivity.smoothReplaceFragment(
                        R.id.llParent,
                        AddDiscountProductFragment::class.java,
                        animation = true
                    )
                }
                else -> {}
            }
        })
        // Runs only on a fresh start, not on recreation with a saved state, and comes after the
        // observer is registered so the first screen is handled here.
        if (savedInstanceState == null) {
            viewModel.navigateTo(CreateDiscountViewModel.NavigateScreen.CreateDiscount)
        }
    }

}
