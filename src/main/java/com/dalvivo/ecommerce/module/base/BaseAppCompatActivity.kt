package com.dalvivo.ecommerce.module.base

import com.dalvivo.core.ui.BaseActivity

/**
 * An AppCompat activity with content from layoutId() and the app's language (see BaseActivity).
 */
abstract class BaseAppCompatActivity : BaseActivity()
