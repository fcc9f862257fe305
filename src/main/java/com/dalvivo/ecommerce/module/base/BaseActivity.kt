package com.dalvivo.ecommerce.module.base

/**
 * The shop activities' base: content from layoutId(), the app's language, showToast (see
 * com.dalvivo.core.ui.BaseActivity).
 */
abstract class BaseActivity : com.dalvivo.core.ui.BaseActivity()
