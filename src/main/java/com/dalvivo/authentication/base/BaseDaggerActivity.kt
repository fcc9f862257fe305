package com.dalvivo.authentication.base

/**
 * Base of the injected activities of this package; it keeps the language handling of
 * MultiLanguageActivity.
 */
abstract class BaseDaggerActivity : MultiLanguageActivity()
