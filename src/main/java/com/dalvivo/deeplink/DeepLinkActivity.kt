package com.dalvivo.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalvivo.authentication.AuthDeepLinkModuleRegistry
import com.dalvivo.ecommerce.di.EcommerceDeepLinkModuleRegistry
import com.dalvivo.modules.main.AppDeepLinkModuleRegistry
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.seller.di.SellerDeepLinkModuleRegistry
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class DeepLinkActivity : AppCompatActivity() {
    /**
     * The activity only routes the link; finish() runs afterwards so it never stays on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleAppDeepLink()
        finish()
    }

    private fun handleAppDeepLink() {
        try {
            try {
                //Gather deeplink from various modules
                val registry = DeepLinkDelegate(
                    AuthDeepLinkModuleRegistry(),
                    AppDeepLinkModuleRegistry(),
                    EcommerceDeepLinkModuleRegistry(),
                    SellerDeepLinkModuleRegistry()
                )

                // The link is dispatched as it came: each query value is decoded once there, so
                // encoded separators and "+" reach the handlers as sent.
                intent.data?.let {
                    Timber.d("/// DeepLinkInApp: deepLink=${it}")
                }

                val result = registry.dispatchFrom(this, intent)
                if (result.isSuccessful) {
                    // A handled link skips the main-screen fallback below.
                    return
                }
            } catch (ex: Exception) {
                Timber.e("/// DeepLinkInApp: error=${ex.message}")
            }
        } catch (t: Throwable) {
            openMainActivity()
            throw t
        }
        // Fall back to the main screen when the deep link could not be dispatched
        openMainActivity()
    }

    private fun openMainActivity() {
        val intent = MainActivity.getIntent(this)
        // Clearing the task leaves the main screen as the sole root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
