/*
 * Abstract base for authentication activities that adds nothing to BaseActivity.
 */
package com.dalvivo.authentication.base

import com.dalvivo.core.ui.BaseActivity

abstract class BaseAuthenticationActivity : BaseActivity()
