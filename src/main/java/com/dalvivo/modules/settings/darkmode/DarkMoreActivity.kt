/*
 * Hosts DarkModeFragment inside the clParent container and replaces recreate with a
 * finish-and-restart that uses a fade.
 */
package com.dalvivo.modules.settings.darkmode

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvivo.R
import dagger.hilt.android.AndroidEntryPoint
import com.dalvivo.core.ui.BaseActivity

@AndroidEntryPoint
class DarkMoreActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_dark_more

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a fragment restored from saved state is replaced by a
        // new one.
        supportFragmentManager.beginTransaction().replace(findViewById<ConstraintLayout>(R.id.clParent).id, DarkModeFragment()).commit()
    }

    override fun recreate() {
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Restarting with the same intent brings the screen back with its original extras.
        startActivity(intent)
        overridePendingTransition(0, 0)
    }
}
